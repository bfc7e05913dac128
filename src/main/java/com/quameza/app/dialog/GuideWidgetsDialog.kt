/*
 * Shows a non-cancelable dialog that sends the user to the widgets screen. canShow decides from
 * stored preferences and ScanModel.widgetGuideCount whether the dialog is due. onCreate marks it as
 * shown, so after its first creation canShow stays false while that preference is kept. onStart
 * sets the window to 90% of the screen width.
 */
package com.quameza.app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import cm.logic.component.CMDialog
import com.quameza.app.R
import com.quameza.app.databinding.DialogGuideWidgetsBinding
import com.quameza.app.main.widgets.WidgetsActivity
import sdk.base.utils.Analytics
import base.utils.JsonUtils
import base.utils.PrefsUtils
import sdk.base.utils.screenWidth
import module.main.app.logic.AppContext
import app.scan.model.ScanModel
import org.json.JSONObject

class GuideWidgetsDialog(val activity: AppCompatActivity) :
    CMDialog(activity, R.style.TransparentDialog) {

    companion object {
        const val SHOW_WIDGET_COUNT = "show_widget_count"

        /**
         * Logs its inputs, then returns true only if the dialog was never created,
         * widgetGuideCount is nonzero and the stored count has reached widgetGuideCount. For
         * example, with widgetGuideCount 3 a count of 2 gives false and 3 gives true. A
         * widgetGuideCount of 0 always blocks it.
         */
        @JvmStatic
        fun canShow(): Boolean {
            val scanModel = AppContext.getService(ScanModel::class.java)
            val json = JSONObject()
            JsonUtils.put(json, "hasShowed", hasShowed())
            JsonUtils.put(json, "config showWidgetGuideCount", scanModel.widgetGuideCount)
            JsonUtils.put(json, "showWidgetCount()", showWidgetCount())
            Analytics.logEvent("widget", "canShow", json)
            return !hasShowed() && scanModel.widgetGuideCount != 0 && showWidgetCount() >= scanModel.widgetGuideCount
        }

        @JvmStatic
        fun hasShowed(): Boolean {
            return PrefsUtils.getBoolean("has_show_widget_dialog")
        }

        @JvmStatic
        fun showWidgetCount(): Int {
            return PrefsUtils.getInt(SHOW_WIDGET_COUNT, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vb = DialogGuideWidgetsBinding.inflate(layoutInflater)
        setContentView(vb.root)
        vb.ivClose.setOnClickListener {
            Analytics.logEvent("widget_dialog", "close", null)
            dismiss()
        }
        vb.tvAction.setOnClickListener {
            Analytics.logEvent("widget_dialog", "click", null)
            WidgetsActivity.start(activity, "dialog")
            dismiss()
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The flag is set on creation rather than on a button tap, so canShow stays false
        // afterwards even if the user only closes the dialog.
        PrefsUtils.putBoolean("has_show_widget_dialog", true)
        Analytics.logEvent("widget_dialog", "show", null)
    }

    override fun onStart() {
        super.onStart()
        val window = window ?: return
        val layoutParams = window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The transparent window background leaves only the layout's own drawing visible. The
        // width is 90% of the screen, for example 972 px on a 1080 px wide screen.
        layoutParams.width = (screenWidth(window.context) * 0.9f).toInt()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }
}
