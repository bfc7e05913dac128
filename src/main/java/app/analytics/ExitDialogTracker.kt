/*
 * Reports exit-dialog and cleaner events to Analytics. Each method builds a fresh JSONObject,
 * fills it through JsonUtils and passes it with a category and an action to Analytics.track. No
 * state is kept, so the methods can be called in any order.
 */
package app.analytics

import clean.category.CleanCategory
import sdk.base.utils.Analytics
import base.utils.JsonUtils
import org.json.JSONObject

object ExitDialogTracker {
    @JvmStatic
    fun logShow(from: String?, type: CleanCategory, location: String) {
        val json = JSONObject()
        JsonUtils.put(json, "from", from)
        JsonUtils.put(json, "type", type.key)
        JsonUtils.put(json, "location", location)
        Analytics.track("exit_dialog", "show", json)
    }

    @JvmStatic
    fun logExit(from: String?, type: CleanCategory, location: String) {
        val json = JSONObject()
        JsonUtils.put(json, "from", from)
        JsonUtils.put(json, "type", type.key)
        JsonUtils.put(json, "location", location)
        Analytics.track("exit_dialog", "exit", json)
    }
    /**
     * Logs under the cleaner category instead of exit_dialog, and sends no location.
     */
    @JvmStatic
    fun logCleanerStart(from: String?, type: CleanCategory) {
        val json = JSONObject()
        JsonUtils.put(json, "from", from)
        JsonUtils.put(json, "type", type.key)
        Analytics.track("cleaner", "start", json)
    }

}
