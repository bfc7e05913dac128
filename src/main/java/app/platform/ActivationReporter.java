/*
 * Sends one analytics event of type "conversion" and action "activation", with the app's package
 * name under "package" in its extra data, or null when no Application is given.
 */
package app.platform;

import android.app.Application;

import base.utils.JsonUtils;
import sdk.base.utils.Analytics;

import org.json.JSONObject;

/**
 * Reports the install activation as a conversion event.
 */
public final class ActivationReporter {

    private ActivationReporter() {
    }

    public static void report(Application app) {
        JSONObject extra = new JSONObject();
        JsonUtils.put(extra, "package", app == null ? null : app.getPackageName());
        Analytics.trackEvent("conversion", "activation", extra);
    }
}
