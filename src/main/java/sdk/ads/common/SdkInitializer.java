package sdk.ads.common;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

import adsdk.ads.impl.network.adapter.PlaceholderNetwork;

/**
 * Starts the ad network SDKs (here the stand-in network of stubs/) and reports each platform name
 * to the InitRegistry callbacks once its SDK is up.
 */
public final class SdkInitializer {

    private static final Set<String> STARTED = new HashSet<>();
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * False before init. The names are reported later, on the main thread.
     */
    public static boolean start(String... platforms) {
        if (application == null) {
            return false;
        }
        PlaceholderNetwork.initialize(application, () -> {
            for (String platform : platforms) {
                STARTED.add(platform);
                InitRegistry.report(platform, true);
            }
        });
        return true;
    }

    public static boolean isStarted(String platform) {
        return STARTED.contains(platform);
    }
}
