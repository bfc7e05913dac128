package sdk.ads.platform;

import android.app.Application;

import sdk.ads.common.InitRegistry;
import sdk.ads.common.SdkInitializer;
import sdk.ads.service.mediation.api.InitCallback;

/**
 * Starts the Mintegral SDK; "mintegral" is reported to the callback once it is up.
 */
public final class MintegralHelper {

    public static boolean init(Application app, InitCallback callback) {
        InitRegistry.register(callback);
        return SdkInitializer.start("mintegral");
    }

    public static boolean isInitialized() {
        return SdkInitializer.isStarted("mintegral");
    }

    /**
     * The test unit of a format, used in test mode.
     */
    public static String getUnitId(String format) {
        return "mintegral_test_" + format;
    }
}
