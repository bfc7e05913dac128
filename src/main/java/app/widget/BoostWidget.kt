/*
 * Shows the memory ratio from BoostInfo.memoryUsageRatio as a percent in a single-item widget. It
 * is redrawn through refreshWidgets on a timer that register starts with initial delay 0 and a
 * 10000 ms period.
 */
package app.widget

import android.content.Context
import android.text.SpannableString
import android.widget.RemoteViews
import module.main.app.logic.AppContext
import app.boost.util.BoostInfo
import app.boost.util.getStringById
import app.platform.createTimer
import com.quameza.app.R
import com.quameza.app.core.widget.BaseWidgetMgr
import lib.common.utils.TextStyler

class BoostWidget : BaseWidgetMgr(), WidgetContract {

    override fun register(context: Context) {
        createTimer(initDelay = 0, period = 10000L) {
            refreshWidgets()
        }
    }

    override fun getType() = WidgetType.BOOST

    override fun createViews(): RemoteViews {
        val context = AppContext.getContext()
        val data = BoostInfo.memoryUsageRatio(context)
        // The ratio is used as a 0..1 fraction: 0.634 gives the text "63%" (toInt truncates), 63.4
        // to buildIcon and 0.634 to the bar.
        val boostData = buildIcon(getType(), data * 100)

        //构造RemoteViews对象
        val views = RemoteViews(context.packageName, R.layout.widget_item_sbc)
        //更新标题
        views.setTextViewText(R.id.tv_title, getStringById(R.string.chargeLock))
        //更新数据
        val percent = "${(data * 100).toInt()}%"
        val suffix = getStringById(R.string.todo)
        val content = SpannableString(percent + suffix)
        // Only the suffix string is set to size 13, while the percent part is highlighted
        // separately.
        TextStyler.setTextSize(content, suffix, 13)
        //高亮显示指定文字
        highlightKeyword(content, percent, 1)
        views.setTextViewText(R.id.tv_content, content)
        //更新进度条
        views.setImageViewBitmap(
            R.id.iv_bar,
            createBarBitmap(data.toFloat(), boostData.getColor())
        )
        //更新按钮事件
        views.setOnClickPendingIntent(R.id.tv_title, createPendingIntent(getType()))
        return views
    }

}
