package app.widget

import android.content.Context
import android.widget.RemoteViews
import lib.core.manager.IManager

/**
 * Each widget manager registers its data source and builds its RemoteViews.
 */
interface WidgetContract : IManager {

    fun register(context: Context)

    fun updateAll(ids: IntArray)

    fun supports(type: WidgetType): Boolean

    fun getType(): WidgetType

    fun createViews(): RemoteViews

}
