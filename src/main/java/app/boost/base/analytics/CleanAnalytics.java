/*
 * Sends junk-clean events to the shared tracker; scan completion carries no extras, while an
 * optimize click carries its source under "from".
 */
package app.boost.base.analytics;

import base.utils.JsonUtils;
import sdk.base.utils.Analytics;

import org.json.JSONObject;

/**
 * Junk clean events, under the event name "clean".
 */
public final class CleanAnalytics {

    /**
     * No instances; all members are static.
     */
    private CleanAnalytics() {
    }

    public static void logScanDone() {
        Analytics.trackEvent("clean", "scan_done", null);
    }

    public static void logOptimizeClick(String from) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "from", from);
        Analytics.trackEvent("clean", "optimize_click", json);
    }
}
