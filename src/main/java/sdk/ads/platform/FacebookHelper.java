package sdk.ads.platform;

import android.app.Application;

import sdk.ads.common.InitRegistry;
import sdk.ads.common.SdkInitializer;
import sdk.ads.service.mediation.api.InitCallback;

/**
 * Starts the Meta Audience Network SDK; "facebook" is reported to the callback once it is up.
 */
public final class FacebookHelper {

    public static boolean init(Application app, InitCallback callback) {
        InitRegistry.register(callback);
        return SdkInitializer.start("facebook");
    }

    public static boolean isInitialized() {
        return SdkInitializer.isStarted("facebook");
    }

    /**
     * The unit as a test placement of its format, used in test mode.
     */
    public static String getPlacementId(String format, String adUnitId) {
        return "facebook_test_" + format + "#" + adUnitId;
    }
}
