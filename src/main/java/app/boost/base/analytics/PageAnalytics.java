package app.boost.base.analytics;

import base.utils.JsonUtils;
import sdk.base.utils.Analytics;

import org.json.JSONObject;

/**
 * Feature page events: a feature's scan or animation started and completed, and how long its page
 * stayed open, under the event name "page".
 */
public final class PageAnalytics {

    private PageAnalytics() {
    }

    public static void logStart(String type, String from) {
        log("start", type, from);
    }

    public static void logComplete(String type, String from) {
        log("complete", type, from);
    }

    public static void logDuration(int seconds) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "seconds", seconds);
        Analytics.trackEvent("page", "stay", json);
    }

    public static void trackPageOpen() {
        Analytics.trackEvent("page", "open", null);
    }

    private static void log(String action, String type, String from) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "type", type);
        JsonUtils.put(json, "from", from);
        Analytics.trackEvent("page", action, json);
    }
}
