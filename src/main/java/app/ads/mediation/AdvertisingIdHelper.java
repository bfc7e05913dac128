package app.ads.mediation;

import android.app.Application;

import sdk.ads.common.InitRegistry;
import sdk.ads.common.SdkInitializer;
import sdk.ads.service.mediation.api.InitCallback;

/**
 * Starts the advertising-id SDK; "advertising_id" is reported to the callback once it is up.
 */
public final class AdvertisingIdHelper {

    public static boolean init(Application app, InitCallback callback) {
        InitRegistry.register(callback);
        return SdkInitializer.start("advertising_id");
    }

    public static boolean isInitialized() {
        return SdkInitializer.isStarted("advertising_id");
    }
}
