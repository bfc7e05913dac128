/*
 * logInfo writes "scene pkg: message" to logcat under the tag "Scene", with an optional throwable.
 * logEvent sends an analytics event named by type and action, with scene and pkg in its JSON data.
 */
package app.scene.lifecycle;

import android.util.Log;

import base.utils.JsonUtils;
import sdk.base.utils.Analytics;

import org.json.JSONObject;

public final class SceneLog {

    private SceneLog() {
    }

    public static void logInfo(String message, String pkg, String scene, Throwable error) {
        Log.i("Scene", scene + " " + pkg + ": " + message, error);
    }

    /**
     * One analytics event per display step, e.g. ("show", "pull_alert", "pull_boost", pkg).
     */
    public static void logEvent(String action, String type, String scene, String pkg) {
        JSONObject data = new JSONObject();
        JsonUtils.put(data, "scene", scene);
        JsonUtils.put(data, "pkg", pkg);
        Analytics.trackEvent(type, action, data);
    }
}
