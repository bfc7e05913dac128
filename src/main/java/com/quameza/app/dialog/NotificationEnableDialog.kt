/*
 * Gates and shows a non-cancelable prompt that asks the user to turn on notification cleaning. The
 * static canShow check combines a stored shown flag and a stored show count with a threshold read
 * from ScanModel, and logs the values it read. Once shown, onCreate wires two buttons: confirm
 * inverts the NotificationService clean setting and runs the callback passed to the constructor,
 * while cancel only dismisses. onStart then sets the window's background and size.
 */
package com.quameza.app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import module.main.app.logic.AppContext
import app.booster.core.manager.notification.NotificationService
import app.scan.model.ScanModel
import cm.logic.component.CMDialog
import com.quameza.app.R
import com.quameza.app.databinding.DialogNotificationCleanEnableBinding
import sdk.base.utils.screenWidth
import sdk.base.utils.Analytics
import base.utils.JsonUtils
import base.utils.PrefsUtils
import org.json.JSONObject

/**
 * 通知开启引导弹窗
 */
open class NotificationEnableDialog(mActivity: AppCompatActivity, callback: () -> Unit) :
    CMDialog(mActivity, R.style.AppDialogTheme) {
    /**
     * Preference keys used by the static checks; this class only reads them, so any code that sets
     * the flag or raises the count must write to these same keys.
     */
    companion object {
        const val EVENT_NOTIFICATION_DIALOG = "notification_dialog"

        const val HAS_SHOW_NOTIFICATION = "has_show_notification"
        const val SHOW_NOTIFICATION_COUNT = "show_notification_count"

        /**
         * 获取弹窗显示状态
         */
        @JvmStatic
        fun hasShowed(): Boolean {
            return PrefsUtils.getBoolean(HAS_SHOW_NOTIFICATION)
        }

        /**
         * 获取弹窗显示次数
         */
        @JvmStatic
        fun showNotificationCount(): Int {
            // Defaults to 0 when the key has never been written, so a fresh install starts below
            // any non-zero threshold.
            return PrefsUtils.getInt(SHOW_NOTIFICATION_COUNT, 0)
        }

        /**
         * 是否可以显示弹窗
         */
        @JvmStatic
        fun canShow(): Boolean {
            val scanModel = AppContext.get(ScanModel::class.java)
            // This JSON is only logged; it has no effect on the value canShow returns.
            val json = JSONObject()
            JsonUtils.put(json, "hasShowed", hasShowed())
            JsonUtils.put(json, "config showWidgetGuideCount", scanModel.widgetGuideCount)
            JsonUtils.put(json, "showWidgetCount()", showNotificationCount())

            Analytics.log("widget", "canShow", json)

            // Shows only if never shown before, notificationCleanerCount is non-zero and the stored
            // count has reached notificationCleanerCount. For example, notificationCleanerCount 3
            // with count 3 gives true, but count 2 gives false.
            return !hasShowed() && scanModel.notificationCleanerCount != 0 && showNotificationCount() >= scanModel.notificationCleanerCount
        }
    }

    /**
     * Mutable properties, so the activity or callback can be replaced after construction; the
     * callback runs only on confirm.
     */
    var mContext: AppCompatActivity = mActivity
    var mCallback: () -> Unit = callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogNotificationCleanEnableBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnCancel.setOnClickListener {
            Analytics.log(EVENT_NOTIFICATION_DIALOG, "show", null)
            this.dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            Analytics.log(EVENT_NOTIFICATION_DIALOG, "click", null)
            val config = AppContext.get(NotificationService::class.java)
            // Inverts the current value rather than setting it, so confirming while cleaning is
            // already on turns it off.
            config.isCleanEnabled = !config.isCleanEnabled
            // The callback runs after the setting changes and before dismiss, so it sees the new
            // value.
            mCallback()
            dismiss()
        }
        // Neither back nor an outside tap closes the dialog; only the two buttons dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        Analytics.log(EVENT_NOTIFICATION_DIALOG, "show", null)
    }

    override fun onStart() {
        super.onStart()
        // Returns early when the dialog has no window.
        val window = window ?: return
        val windowParams = window.attributes

        // A transparent background keeps the theme's window background from showing around the
        // inflated layout.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is 90% of the screen width; for example, a screen 1080 px wide gives 972 px.
        windowParams.width = (screenWidth(window.context) * 0.9f).toInt()
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = windowParams
    }
}
