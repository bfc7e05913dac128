package app.analytics

import core.event.util.EventTracker
import core.event.util.JsonUtils
import org.json.JSONObject

object SplashTracker {

    /**
     * scene may be null and is handed to JsonUtils.put as is.
     */
    fun logStart(
        type: String,
        scene: String?
    ) {
        val json = JSONObject()
        JsonUtils.put(json, "type", type)
        JsonUtils.put(json, "scene", scene)
        EventTracker.track("splash", "start", json)
    }
}
