/*
 * Sends one splash start event to Analytics with the launch type and a scene string that may be
 * null.
 */
package app.analytics

import sdk.base.utils.Analytics
import base.utils.JsonUtils
import org.json.JSONObject

object SplashTracker {

    fun logStart(
        type: String,
        scene: String?
    ) {
        val json = JSONObject()
        JsonUtils.put(json, "type", type)
        JsonUtils.put(json, "scene", scene)
        Analytics.track("splash", "start", json)
    }
}
