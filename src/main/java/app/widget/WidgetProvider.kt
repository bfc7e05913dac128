/*
 * Base class for home-screen widgets that reports add and delete events tagged with the subclass's
 * trackerType key. It keeps one preference entry per widget id. Because onUpdate runs repeatedly
 * for the same widgets, this entry makes it report add only the first time an id appears, and
 * onDeleted clears the entry.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import sdk.base.utils.Analytics
import base.utils.JsonUtils
import base.utils.PrefsUtils
import org.json.JSONObject

abstract class WidgetProvider : AppWidgetProvider() {
    abstract val trackerType: WidgetType

    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Removing the key lets a later onUpdate with the same id report add again. One delete
        // event is sent per id.
        appWidgetIds.forEach { id ->
            PrefsUtils.remove("widget_id_$id")
            val json = JSONObject()
            JsonUtils.put(json, "type", trackerType.key)
            Analytics.track("widget", "delete", json)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds.forEach { id ->
            // 未记录过的小组件视为新添加：上报 add 事件并记录其类型
            val exist = PrefsUtils.getString("widget_id_$id")
            if (exist.isNullOrEmpty()) {
                val json = JSONObject()
                JsonUtils.put(json, "type", trackerType.key)
                Analytics.track("widget", "add", json)
                PrefsUtils.putString("widget_id_$id", trackerType.key)
            }
        }
    }

}
