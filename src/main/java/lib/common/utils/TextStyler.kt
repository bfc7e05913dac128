package lib.common.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.quameza.app.R

/**
 * Spans on occurrences of a keyword in a SpannableString, from the first; a missing keyword is ignored.
 */
object TextStyler {

    /** Gives the first count occurrences the app's accent colour. */
    @JvmStatic
    fun colorize(text: SpannableString, context: Context, keyword: String, count: Int) =
        span(text, keyword, count) { ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)) }

    /** Sets the first count occurrences in bold. */
    @JvmStatic
    fun bold(text: SpannableString, keyword: String, count: Int = 1) = span(text, keyword, count) { StyleSpan(Typeface.BOLD) }

    /** sizeDp: text size in dp. */
    @JvmStatic
    fun setTextSize(text: SpannableString, keyword: String, sizeDp: Int) = span(text, keyword) { AbsoluteSizeSpan(sizeDp, true) }

    internal fun span(text: SpannableString, keyword: String, count: Int = 1, what: () -> Any) {
        var start = if (keyword.isEmpty()) -1 else text.indexOf(keyword)
        for (i in 0 until count) {
            if (start < 0) return
            text.setSpan(what(), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(keyword, start + keyword.length)
        }
    }
}

/**
 * Makes the first occurrence of text a link in the given colour that runs onClick.
 */
fun SpannableString.setClickSpan(color: Int, text: String, onClick: () -> Unit) =
    TextStyler.span(this, text) { object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
        }
    } }
