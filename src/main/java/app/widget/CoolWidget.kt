/*
 * Shows the battery temperature in degrees Celsius in a single-item widget. A receiver attached by
 * register stores each reading from ACTION_BATTERY_CHANGED in the temperature field and calls
 * refreshWidgets. createViews reads that field for the text, the highlight and the bar. Before the
 * first broadcast, the field holds 37.0.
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

class CoolWidget : BaseWidgetMgr(), WidgetContract {

    private var temperature = 37.0

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                // EXTRA_TEMPERATURE is in tenths of a degree, so 312 becomes 31.2, and a missing
                // extra gives 0.0. The local name shadows the field, which is why the next line
                // needs this@CoolWidget.
                val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0
                this@CoolWidget.temperature = temperature
            }
            refreshWidgets()
        }
    }

    override fun register(context: Context) {
        try {
            context.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getType() = WidgetType.COOL

    override fun createViews(): RemoteViews {
        val context = AppContext.getContext()
        val coolData = buildIcon(getType(), temperature)

        //构造RemoteViews对象
        val views = RemoteViews(context.packageName, R.layout.widget_item_sbc)
        //更新标题
        views.setTextViewText(R.id.tv_title, getStringById(R.string.cpu_cool_down_low))
        //更新数据
        val content = SpannableString("${temperature}℃")
        // The text comes from Double.toString, so a whole reading shows as "31.0℃", and the
        // highlighted number must match that same string.
        TextStyler.setTextSize(content, "℃", 13)
        //高亮显示指定文字
        highlightKeyword(content, "${temperature}", 1)
        views.setTextViewText(R.id.tv_content, content)
        //更新进度条
        views.setImageViewBitmap(
            R.id.iv_bar,
            createBarBitmap((temperature / 100.0).toFloat(), coolData.getColor())
        )
        //更新按钮事件
        views.setOnClickPendingIntent(R.id.tv_title, createPendingIntent(getType()))
        return views
    }

}
