/*
 * Both methods pass straight to Analytics.trackEvent with the fixed event name: the scan-complete
 * action carries no extra data, and the clean-click action wraps its source in a JSON object under
 * "from".
 */
package engine.booster.core.analytics;

import base.utils.JsonUtils;
import sdk.base.utils.Analytics;

import org.json.JSONObject;

/**
 * Memory boost events, under the event name "boost".
 */
public final class BoostEvent {

    private BoostEvent() {
    }

    public static void logScanComplete() {
        Analytics.trackEvent("boost", "scan_complete", null);
    }

    public static void logCleanClick(String from) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "from", from);
        Analytics.trackEvent("boost", "clean_click", json);
    }
}
