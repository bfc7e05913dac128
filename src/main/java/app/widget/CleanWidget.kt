/*
 * Shows used and total memory from BoostInfo.memoryUsage as "used/total" text plus a usage bar in
 * a single-item widget. It is redrawn through refreshWidgets on a 10000 ms timer that register
 * starts with no initial delay.
 */
package app.widget

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.widget.RemoteViews
import module.main.app.logic.AppContext
import app.boost.util.BoostInfo
import app.boost.util.SizeFormatter
import app.boost.util.getStringById
import app.platform.createTimer
import com.quameza.app.R
import com.quameza.app.core.widget.BaseWidgetMgr
import lib.common.utils.TextStyler

class CleanWidget : BaseWidgetMgr(), WidgetContract {

    override fun register(context: Context) {
        createTimer(initDelay = 0, period = 10000L) {
            refreshWidgets()
        }
    }

    override fun getType() = WidgetType.CLEAN

    override fun createViews(): RemoteViews {
        val context = AppContext.getContext()
        val memoryUsage = BoostInfo.memoryUsage(context)
        // memoryUsage is read as a pair: index 0 is the used amount and index 1 is the total, and
        // both go through SizeFormatter.
        val usage = memoryUsage[0]
        val total = memoryUsage[1]

        val views = RemoteViews(context.packageName, R.layout.widget_item_sbc)
        // Percentage of memory in use, e.g. 3 used of 8 total gives 37.5; the bar divides it by
        // 100 again to get 0.375.
        val value = usage * 100.0 / total
        val cleanData = buildIcon(WidgetType.CLEAN, value)

        views.setTextViewText(R.id.tv_title, getStringById(R.string.widget_item_clean))
        val usedArr = SizeFormatter.format(usage)
        val allArr = SizeFormatter.format(total)
        // SizeFormatter.format gives a number part at index 0 and a second part at index 1; the
        // number is highlighted and the second part is set to size 13.
        val usedText = SpannableString(usedArr[0] + usedArr[1])
        highlightKeyword(usedText, usedArr[0], 1)
        TextStyler.setTextSize(usedText, usedArr[1], 13)

        val slashText = SpannableString("/")
        highlightKeyword(slashText, "/", 1)

        val totalText = SpannableString(allArr[0] + allArr[1])
        highlightKeyword(totalText, allArr[0], 1)
        TextStyler.setTextSize(totalText, allArr[1], 13)

        views.setTextViewText(R.id.tv_content, SpannableStringBuilder().append(usedText).append(slashText).append(totalText))

        views.setImageViewBitmap(
            R.id.iv_bar,
            createBarBitmap((value / 100).toFloat(), cleanData.getColor())
        )

        views.setOnClickPendingIntent(R.id.tv_title, createPendingIntent(getType()))
        return views
    }

}
