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

/**
 * Spans on the first occurrence of a keyword in a SpannableString; a missing keyword is ignored.
 */
object TextStyler {

    /** colorRes: a colour resource. */
    @JvmStatic
    fun colorize(text: SpannableString, context: Context, keyword: String, colorRes: Int) =
        span(text, keyword, ForegroundColorSpan(ContextCompat.getColor(context, colorRes)))

    @JvmStatic
    fun bold(text: SpannableString, keyword: String, style: Int = Typeface.BOLD) = span(text, keyword, StyleSpan(style))

    /** sizeDp: text size in dp. */
    @JvmStatic
    fun setTextSize(text: SpannableString, keyword: String, sizeDp: Int) = span(text, keyword, AbsoluteSizeSpan(sizeDp, true))

    internal fun span(text: SpannableString, keyword: String, what: Any) {
        val start = text.toString().indexOf(keyword)
        if (keyword.isEmpty() || start < 0) return
        text.setSpan(what, start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Makes the first occurrence of text a link in the given colour that runs onClick.
 */
fun SpannableString.setClickSpan(color: Int, text: String, onClick: () -> Unit) =
    TextStyler.span(this, text, object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
        }
    })
