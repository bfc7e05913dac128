/*
 * Lists the widget kinds, each with a key string, a pull tag and the AppWidgetProvider class that
 * hosts it. Each widget class returns one constant from getType and passes constants to buildIcon
 * and createPendingIntent. PhoneStateWidget uses four of them for its sections.
 */
package app.widget

import android.appwidget.AppWidgetProvider
import com.quameza.app.main.widgets.BatteryWidgetProvider
import com.quameza.app.main.widgets.BoostWidgetProvider
import com.quameza.app.main.widgets.CleanWidgetProvider
import com.quameza.app.main.widgets.CoolWidgetProvider
import com.quameza.app.main.widgets.PhoneStateWidgetProvider

enum class WidgetType(val key: String, val pullTag: String, val providerClass: Class<out AppWidgetProvider>) {

    PHONE_STATE("widget_phone_state", "", PhoneStateWidgetProvider::class.java),
    BOOST("widget_boost", "pull_boost", BoostWidgetProvider::class.java),
    CLEAN("widget_clean", "pull_clean", CleanWidgetProvider::class.java),
    COOL("widget_cool", "pull_cool", CoolWidgetProvider::class.java),
    BATTERY("widget_battery", "pull_battery", BatteryWidgetProvider::class.java);

}
