/*
 * Shows a non-cancelable dialog that asks for notification-access permission. canShow gates it on
 * stored preferences and ScanModel.notificationCleanerCount. onCreate records the dialog as shown
 * and connects the action button to RequestPermissionActivity; mCallback runs only if the
 * permission is granted. Permission-guide events for show, apply and success are all tagged with the mFrom
 * origin.
 */
package com.quameza.app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import cm.logic.component.CMDialog
import com.quameza.app.R
import com.quameza.app.databinding.DialogNotificationCleanerBinding
import com.quameza.app.main.permission.RequestPermissionActivity
import sdk.base.utils.Analytics
import base.utils.JsonUtils
import base.utils.PrefsUtils
import sdk.base.utils.screenWidth
import module.main.app.NotificationState
import module.main.app.logic.AppContext
import app.scan.model.ScanModel
import app.permission.PermissionType
import app.analytics.PermissionGuideTracker
import core.app.main.stats.PermissionReporter
import org.json.JSONObject

open class NotificationDialog(
    mActivity: AppCompatActivity,
    from: String,
    callback: () -> Unit,
) : CMDialog(mActivity, R.style.TransparentDialog) {

    /**
     * The constructor values are kept in mutable properties and read inside the click handler, so
     * a caller or subclass can replace the activity, callback or origin before the action button
     * is tapped.
     */
    var mContext: AppCompatActivity = mActivity
    var mCallback: () -> Unit = callback
    var mFrom: String = from

    companion object {
        const val SHOW_NOTIFICATION_COUNT = "show_notification_count"
        const val HAS_SHOW_NOTIFICATION = "has_show_notification"
        const val EVENT_NOTIFICATION_DIALOG = "notification_dialog"

        /**
         * Returns true only when the dialog was never created, notificationCleanerCount is nonzero
         * and the stored count is at least notificationCleanerCount. For example, with
         * notificationCleanerCount 5 the stored count must be 5 or more; a notificationCleanerCount
         * of 0 always blocks it.
         */
        @JvmStatic
        fun canShow(): Boolean {
            val scanModel = AppContext.getService(ScanModel::class.java)
            val json = JSONObject()
            JsonUtils.put(json, "hasShowed", hasShowed())
            JsonUtils.put(json, "config showWidgetGuideCount", scanModel.widgetGuideCount)
            JsonUtils.put(json, "showWidgetCount()", showNotificationCount())
            Analytics.logEvent("widget", "canShow", json)
            return !hasShowed() && scanModel.notificationCleanerCount != 0 && showNotificationCount() >= scanModel.notificationCleanerCount
        }

        @JvmStatic
        fun hasShowed(): Boolean {
            return PrefsUtils.getBoolean(HAS_SHOW_NOTIFICATION)
        }

        @JvmStatic
        fun showNotificationCount(): Int {
            return PrefsUtils.getInt(SHOW_NOTIFICATION_COUNT, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vb = DialogNotificationCleanerBinding.inflate(layoutInflater)
        setContentView(vb.root)
        val permissions = listOf(PermissionType.NOTIFICATION_ACCESS)
        PermissionGuideTracker.logShow("notification_cleaner", permissions, mFrom)
        vb.ivClose.setOnClickListener {
            Analytics.logEvent(EVENT_NOTIFICATION_DIALOG, "show", null)
            dismiss()
        }
        vb.tvAction.setOnClickListener {
            Analytics.logEvent(EVENT_NOTIFICATION_DIALOG, "click", null)
            NotificationState.pendingPermission = true
            val permission = PermissionType.NOTIFICATION_ACCESS
            PermissionGuideTracker.logApply("notification_cleaner", mFrom, permission)
            // Only a grant logs success, runs mCallback and calls PermissionReporter.report; a
            // denial does nothing. The dismiss() that follows does not wait for this lambda.
            RequestPermissionActivity.start(mContext, permission) { granted, _, _ ->
                if (granted) {
                    PermissionGuideTracker.logSuccess("notification_cleaner", mFrom, PermissionType.NOTIFICATION_ACCESS)
                    mCallback.invoke()
                    PermissionReporter.report()
                }
            }
            dismiss()
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Marked as shown on creation, so canShow returns false from now on whichever button is
        // used.
        PrefsUtils.putBoolean(HAS_SHOW_NOTIFICATION, true)
        Analytics.logEvent(EVENT_NOTIFICATION_DIALOG, "show", null)
    }

    override fun onStart() {
        super.onStart()
        val window = window ?: return
        val layoutParams = window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Uses a transparent background so only the layout draws. The width is 90% of the screen
        // and the height wraps the content.
        layoutParams.width = (screenWidth(window.context) * 0.9f).toInt()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }
}
