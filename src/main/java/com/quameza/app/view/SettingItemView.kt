/*
 * A settings row that reads its title, description and right-side mode from XML attributes. In
 * arrow mode the whole row is clickable, and clicks and long clicks go to the public lambda
 * properties. In switch mode the right image is clickable and reports the requested toggled state
 * through onSwitchClick, while the caller sets the shown state with setSwitchState.
 */
package com.quameza.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quameza.app.R
import app.platform.hide

/**
自定义设置item
 */
class SettingItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    var tvDescribe: TextView? = null
    var ivRight: ImageView? = null
    init {
        val rootView = inflate(context, R.layout.setting_item_view,  this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        val isRightArrow = typedArray.getBoolean(R.styleable.SettingItemView_switch_item_right_arrow, false)
        val isRightSwitch = typedArray.getBoolean(R.styleable.SettingItemView_switch_item_right_switch, false)
        val title = typedArray.getString(R.styleable.SettingItemView_switch_item_title)
        val describe = typedArray.getString(R.styleable.SettingItemView_switch_item_describe)
        typedArray.recycle()

        val tvTitle = rootView.findViewById<TextView>(R.id.tv_title)
        tvDescribe = rootView.findViewById(R.id.tv_describe)
        ivRight = rootView.findViewById(R.id.iv_right)

        if (!title.isNullOrEmpty()) {
            tvTitle?.text = title
        }
        if (describe.isNullOrEmpty()) {
            tvDescribe?.hide()
        } else {
            tvDescribe?.text = describe
        }
        ivRight?.apply {
            // The arrow takes precedence when both attributes are true. With neither attribute,
            // the image is left unchanged.
            if (isRightArrow) {
                setImageResource(R.drawable.home_menu_arr)
            } else if (isRightSwitch) {
                setImageResource(R.drawable.switch_item_unselect)
                setOnClickListener {
                    // This passes the opposite of the current selected state but does not change
                    // it. The listener must call setSwitchState for the view to flip.
                    onSwitchClick.invoke(!isSwitchOn())
                }
            }
        }
        if (isRightArrow) {
            findViewById<View>(R.id.con_root).run {
                setOnClickListener {
                    onClickListener.invoke()
                }
                setOnLongClickListener {
                    onLongClickListener.invoke()
                    // Returning false leaves the long click unconsumed.
                    false
                }
            }
        } else {
            findViewById<View>(R.id.con_root)?.isClickable = false
        }
    }
    private fun isSwitchOn() = ivRight?.isSelected ?: false

    fun setSwitchState(isOn: Boolean) {
        ivRight?.isSelected = isOn
    }

    /**
     * The listeners are read when the event fires, so assigning them after construction still
     * takes effect.
     */
    var onClickListener: () -> Unit = {}
    var onLongClickListener: () -> Unit = {}
    var onSwitchClick: (Boolean) -> Unit = {}
}
