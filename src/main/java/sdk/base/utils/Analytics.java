package sdk.base.utils;

import android.util.Log;

import org.json.JSONObject;

/**
 * The app's event log: every event, page and duration is written to the Android log under the tag
 * "Analytics" (there is no analytics server). track, log, logEvent, logCommEvent and report are
 * the names the callers use for trackEvent.
 */
public final class Analytics {

    public static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void trackEvent(String event, String action, JSONObject extra) {
        Log.i(TAG, event + " " + action + (extra == null ? "" : " " + extra));
    }

    public static void track(String event, String action, JSONObject extra) {
        trackEvent(event, action, extra);
    }

    public static void log(String event, String action, JSONObject extra) {
        trackEvent(event, action, extra);
    }

    public static void logEvent(String event, String action, JSONObject extra) {
        trackEvent(event, action, extra);
    }

    public static void logCommEvent(String event, String action, JSONObject extra) {
        trackEvent(event, action, extra);
    }

    public static void report(String event, String action, JSONObject extra) {
        trackEvent(event, action, extra);
    }

    public static void trackPage(String page) {
        Log.i(TAG, "page " + page);
    }

    public static void trackDuration(String page, long millis) {
        Log.i(TAG, "duration " + page + " " + millis);
    }

    public static void flush() {
        // the log is written at once: nothing is buffered
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
