/*
 * Component contract for one widget: a registration hook taking a Context, a WidgetType identity,
 * RemoteViews creation, and handling of update and pin requests.
 */
package app.widget

import android.content.Context
import android.widget.RemoteViews
import adsdk.base.component.api.Component

interface WidgetContract : Component {

    fun register(context: Context)

    fun onUpdate(appWidgetIds: IntArray)

    fun requestPinWidget(type: WidgetType): Boolean

    fun getType(): WidgetType

    fun createViews(): RemoteViews

}
