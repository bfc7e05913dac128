package app.ads.mediation;

import android.app.Application;

import sdk.ads.common.InitRegistry;
import sdk.ads.common.SdkInitializer;
import sdk.ads.service.mediation.api.InitCallback;

/**
 * Starts the AdMob SDK; "admob" is reported to the callback once it is up.
 */
public final class AdMobHelper {

    public static boolean init(Application app, InitCallback callback) {
        InitRegistry.register(callback);
        return SdkInitializer.start("admob");
    }

    public static boolean isInitialized() {
        return SdkInitializer.isStarted("admob");
    }

    /**
     * The test unit of a format, used in test mode.
     */
    public static String getAdUnitId(String format) {
        return "admob_test_" + format;
    }
}
