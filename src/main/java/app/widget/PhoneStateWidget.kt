/*
 * Builds the large widget, which combines the time and date with four sections: memory ratio,
 * memory size, battery temperature and battery level. One receiver, attached by register, listens
 * for the minute tick, clock changes and battery changes. Battery intents update the cached level,
 * charging state and temperature, and every intent received calls refreshWidgets. createViews
 * reads the memory figures fresh on each call and the battery fields as last stored. Each section
 * gets its own icon, ring bitmap and click action for its WidgetType.
 */
package app.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.widget.RemoteViews
import module.main.app.logic.AppContext
import app.boost.util.BoostInfo
import app.boost.util.SizeFormatter
import app.boost.util.getStringById
import com.quameza.app.R
import com.quameza.app.core.widget.BaseWidgetMgr
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PhoneStateWidget : BaseWidgetMgr(), WidgetContract {

    private var temperature = 37.0
    private var level = 0
    private var charging = false

    private val receiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
                charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                val rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1)
                // Integer percentage, e.g. raw 45 on scale 50 gives 4500/50 = 90; a missing level
                // extra gives 0.
                level = rawLevel * 100 / scale
                // Converts tenths of a degree to degrees, so 295 becomes 29.5.
                val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0
                this@PhoneStateWidget.temperature = temperature
            }
            refreshWidgets()
        }
    }

    override fun register(context: Context) {
        try {
            val filter = IntentFilter()
            // ACTION_TIME_TICK arrives once a minute, which keeps the HH:mm text current; a
            // registration failure is printed and swallowed.
            filter.addAction(Intent.ACTION_TIME_TICK)
            filter.addAction(Intent.ACTION_TIME_CHANGED)
            filter.addAction(Intent.ACTION_BATTERY_CHANGED)
            context.registerReceiver(receiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getType() = WidgetType.PHONE_STATE

    override fun createViews(): RemoteViews {
        val context = AppContext.getContext()

        //构造RemoteViews对象
        val views = RemoteViews(context.packageName, R.layout.widget_big)

        //设置时间
        val time = getTime()
        views.setTextViewText(R.id.tv_time, time)

        //设置星期
        val date = getDate()
        views.setTextViewText(R.id.tv_week, date)

        val data = BoostInfo.memoryUsageRatio(context)
        //更新标题
        views.setTextViewText(R.id.tv_boost_title, "${(data * 100).toInt()}%${getStringById(R.string.todo)}")
        val boostData = buildIcon(WidgetType.BOOST, data * 100)
        views.setImageViewResource(R.id.iv_boost, boostData.getIcon())
        //更新进度条
        views.setImageViewBitmap(
            R.id.iv_boost_bar,
            this.createRingBitmap(data.toFloat(), boostData.getColor())
        )

        //设置点击跳转到加速页面
        views.setOnClickPendingIntent(R.id.ll_boost, createPendingIntent(WidgetType.BOOST))

        val memoryUsage = BoostInfo.memoryUsage(context)
        val usage = memoryUsage[0]
        val total = memoryUsage[1]
        // Unlike CleanWidget, this value is a 0..1 fraction, so buildIcon gets value * 100 and the
        // ring gets the fraction itself: 3 of 8 gives 37.5 and 0.375.
        val value = usage * 1.0 / total

        //设置内存使用率
        val size = SizeFormatter.format(usage)
        val totalSize = SizeFormatter.format(total)
        views.setTextViewText(R.id.tv_clean_title, "${size[0]}${size[1]}/${totalSize[0]}${totalSize[1]}")

        val cleanData = buildIcon(WidgetType.CLEAN, value * 100)
        views.setImageViewResource(R.id.iv_clean, cleanData.getIcon())
        views.setImageViewBitmap(
            R.id.iv_clean_bar,
            this.createRingBitmap(value.toFloat(), cleanData.getColor())
        )
        views.setOnClickPendingIntent(R.id.ll_clean, createPendingIntent(WidgetType.CLEAN))

        val temperatureData = buildIcon(WidgetType.COOL, temperature)
        // Locale.ENGLISH with %.1f gives one decimal place with a dot as the mark, so 29.5 shows
        // as "29.5℃" whatever the device locale.
        val formatTemperature = String.format(Locale.ENGLISH, "%.1f℃", temperature)
        views.setTextViewText(R.id.tv_temp_title, formatTemperature)
        views.setImageViewResource(R.id.iv_temp, temperatureData.getIcon())
        // temperature / 100f is already a Double, so toFloat narrows it: 29.5 gives 0.295 for the
        // ring.
        views.setImageViewBitmap(
            R.id.iv_temp_bar,
            this.createRingBitmap((temperature / 100f).toFloat(), temperatureData.getColor())
        )
        views.setOnClickPendingIntent(R.id.ll_cpu_cool_down, createPendingIntent(WidgetType.COOL))

        val batteryData = buildIcon(WidgetType.BATTERY, level.toDouble())
        views.setTextViewText(R.id.tv_lock_title, "$level%")
        views.setImageViewResource(R.id.iv_lock, batteryData.getIcon())
        views.setImageViewBitmap(
            R.id.iv_lock_bar,
            this.createRingBitmap(level.toFloat() / 100, batteryData.getColor())
        )
        //更新按钮事件
        views.setOnClickPendingIntent(R.id.ll_charge, createPendingIntent(WidgetType.BATTERY))
        return views
    }

    private fun getDate(): String {
        val date = Date(System.currentTimeMillis())
        // Weekday, month, day and year in the device's default locale, read at call time.
        val dateFormat = SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault())
        return dateFormat.format(date)
    }

    private fun getTime(): String {
        // Hours in 24-hour form and minutes, in the default locale.
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        return timeFormat.format(Date())
    }

}
