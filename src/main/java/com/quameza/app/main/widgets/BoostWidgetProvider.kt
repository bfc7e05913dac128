/*
 * Widget provider for the BOOST widget type: on each update the base provider runs first, then the
 * same widget ids go on to the widget contract.
 */
package com.quameza.app.main.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import module.main.app.logic.AppContext
import app.widget.WidgetContract
import app.widget.WidgetType
import app.widget.WidgetProvider

class BoostWidgetProvider : WidgetProvider() {
    override val trackerType = WidgetType.BOOST

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The contract is fetched anew on every update.
        AppContext.getContract(WidgetContract::class.java, 1).onUpdate(appWidgetIds)
    }
}
