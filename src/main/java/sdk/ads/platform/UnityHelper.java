package sdk.ads.platform;

import android.app.Application;

import sdk.ads.common.InitRegistry;
import sdk.ads.common.SdkInitializer;
import sdk.ads.service.mediation.api.InitCallback;

/**
 * Starts the Unity Ads SDK; "unity" is reported to the callback once it is up.
 */
public final class UnityHelper {

    public static boolean init(Application app, InitCallback callback) {
        InitRegistry.register(callback);
        return SdkInitializer.start("unity");
    }

    public static boolean isInitialized() {
        return SdkInitializer.isStarted("unity");
    }
}
