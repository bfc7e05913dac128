/*
 * Shows the battery charge as a percentage in a single-item widget. A receiver attached by
 * register stores each new level in a field and calls refreshWidgets. createViews later reads that
 * field to build the title, the highlighted percent text, the bar and the click action. Until the
 * first battery broadcast arrives, level stays 0.
 */
package app.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.text.SpannableString
import android.widget.RemoteViews
import module.main.app.logic.AppContext
import app.boost.util.getStringById
import com.quameza.app.R
import com.quameza.app.core.widget.BaseWidgetMgr
import lib.common.utils.TextStyler

class BatteryWidget : BaseWidgetMgr(), WidgetContract {

    private var level = 0

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                val rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1)
                // Scales the raw reading to 0..100 with integer division, e.g. raw 3 on scale 7
                // gives 300/7 = 42; a missing level extra reads as 0.
                level = rawlevel * 100 / scale
            }
            refreshWidgets()
        }
    }

    override fun register(context: Context) {
        try {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_BATTERY_CHANGED)
            // A registration failure is printed and swallowed, and level then stays 0.
            context.registerReceiver(batteryReceiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getType() = WidgetType.BATTERY

    override fun createViews(): RemoteViews {
        val context = AppContext.getContext()
        // buildIcon gets the level as a Double percentage, and only its color is used here, for
        // the bar.
        val batteryData = buildIcon(getType(), level.toDouble())

        //构造RemoteViews对象
        val views = RemoteViews(context.packageName, R.layout.widget_item_sbc)
        //更新标题
        views.setTextViewText(R.id.tv_title, getStringById(R.string.widget_item_battery))
        //更新数据
        val content = SpannableString("$level%")
        TextStyler.setTextSize(content, "%", 13)
        //高亮显示指定文字
        highlightKeyword(content, level.toString(), 1)
        views.setTextViewText(R.id.tv_content, content)
        //更新进度条
        views.setImageViewBitmap(
            R.id.iv_bar,
            createBarBitmap(level / 100f, batteryData.getColor())
        )
        //更新按钮事件
        views.setOnClickPendingIntent(R.id.tv_title, createPendingIntent(getType()))
        return views
    }

}
