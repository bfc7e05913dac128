/*
 * Reports widget pin events to Analytics. The category comes from widgetName, which always returns
 * the private constant.
 */
package app.analytics

import sdk.base.utils.Analytics
import base.utils.JsonUtils
import org.json.JSONObject

object WidgetTracker {
    private const val WIDGET_NAME = "widget"

    val widgetName: String
        get() = WIDGET_NAME

    fun logPin(type: String, action: String) {
        val json = JSONObject()
        JsonUtils.put(json, "type", type)
        JsonUtils.put(json, "action", action)
        Analytics.track(widgetName, "pin", json)
    }
}
