/*
 * Builds a horizontal bar in code: a square back button, then a bold title that takes the rest of
 * the width.
 */
package com.quameza.app.view

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import sdk.base.utils.dpToPx

/**
 * Title bar with a back arrow. The arrow calls the toolbar listener, or the host activity's back
 * handling when none is set.
 */
class MyToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface ToolbarListener {
        fun onBack()
    }

    private var listener: ToolbarListener? = null
    private val tvTitle = TextView(context)

    var title: CharSequence?
        get() = tvTitle.text
        set(value) {
            tvTitle.text = value
        }

    init {
        gravity = Gravity.CENTER_VERTICAL
        // 48 dp converted to pixels and used for both sides of the button, so it stays square.
        val size = dpToPx(context, 48f)
        addView(ImageView(context).apply {
            setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            scaleType = ImageView.ScaleType.CENTER
            // onBack returns Unit, so the Elvis fallback runs only when no listener is set. If the
            // context is not an Activity, the tap does nothing.
            setOnClickListener { listener?.onBack() ?: (context as? Activity)?.onBackPressed() }
        }, LayoutParams(size, size))
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        tvTitle.setTypeface(null, Typeface.BOLD)
        // Zero width with weight 1 lets the title fill whatever space the button leaves.
        addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setToolbarListener(listener: ToolbarListener?) {
        this.listener = listener
    }
}
