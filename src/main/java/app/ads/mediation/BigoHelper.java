package app.ads.mediation;

import android.app.Application;

import sdk.ads.common.InitRegistry;
import sdk.ads.common.SdkInitializer;
import sdk.ads.service.mediation.api.InitCallback;

/**
 * Starts the Bigo SDK; "bigo" is reported to the callback once it is up.
 */
public final class BigoHelper {

    public static boolean init(Application app, InitCallback callback) {
        InitRegistry.register(callback);
        return SdkInitializer.start("bigo");
    }

    public static boolean isInitialized() {
        return SdkInitializer.isStarted("bigo");
    }

    /**
     * The test unit of a format, used in test mode.
     */
    public static String getAppId(String format) {
        return "bigo_test_" + format;
    }
}
