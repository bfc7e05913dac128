package sdk.ads.platform;

import android.app.Application;

import sdk.ads.common.InitRegistry;
import sdk.ads.common.SdkInitializer;
import sdk.ads.service.mediation.api.InitCallback;

/**
 * Starts the Vungle SDK; "vungle" is reported to the callback once it is up.
 */
public final class VungleHelper {

    public static boolean init(Application app, InitCallback callback) {
        InitRegistry.register(callback);
        return SdkInitializer.start("vungle");
    }

    public static boolean isInitialized() {
        return SdkInitializer.isStarted("vungle");
    }
}
