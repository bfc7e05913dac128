/*
 * Reports popup events (show, click, close and exit) to Analytics under the popup category. All
 * four methods send the same two fields, the trigger string and the scene's key, and differ only
 * in the action name. Nothing is kept between calls, so any order of calls is accepted.
 */
package app.analytics

import clean.category.CleanCategory
import sdk.base.utils.Analytics
import base.utils.JsonUtils
import org.json.JSONObject

object PopupTracker {

    fun logShow(
        trigger: String,
        scene: CleanCategory
    ) {
        val json = JSONObject()
        JsonUtils.put(json, "trigger", trigger)
        // The scene is sent as its key string, not as the CleanCategory object itself.
        JsonUtils.put(json, "scene", scene.key)
        Analytics.track("popup", "show", json)
    }

    fun logClick(
        trigger: String,
        scene: CleanCategory
    ) {
        val json = JSONObject()
        JsonUtils.put(json, "trigger", trigger)
        JsonUtils.put(json, "scene", scene.key)
        Analytics.track("popup", "click", json)
    }

    fun logClose(
        trigger: String,
        scene: CleanCategory
    ) {
        val json = JSONObject()
        JsonUtils.put(json, "trigger", trigger)
        JsonUtils.put(json, "scene", scene.key)
        Analytics.track("popup", "close", json)
    }

    fun logExit(
        trigger: String,
        scene: CleanCategory
    ) {
        val json = JSONObject()
        JsonUtils.put(json, "trigger", trigger)
        JsonUtils.put(json, "scene", scene.key)
        Analytics.track("popup", "exit", json)
    }
}
