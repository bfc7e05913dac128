/*
 * Shows a short guide docked at the bottom of the screen that names the permission this app needs.
 * start puts a PermissionType into the intent. init inflates the layout, sets up the window, reads
 * the type back, builds the tip and then arms a timer whose callback closes the screen. The screen
 * also closes as soon as it stops.
 */
package com.quameza.app.main.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.view.Gravity
import android.view.WindowManager
import com.quameza.app.R
import com.quameza.app.databinding.ActivityGuidancePermissionBinding
import com.quameza.app.main.base.BaseActivity
import app.permission.PermissionType
import app.platform.createTimer
import base.util.PackageUtils
import lib.common.utils.TextStyler

class GuidancePermissionActivity : BaseActivity() {

    /**
     * Needs mBinding inflated and mType already read, and init does both first. Every known type
     * fills the same format string with the app name and that permission's label. Any other type,
     * UNKNOWN included, gives an empty tip.
     */
    private fun initView() {
        mBinding.ivDialogClose.setOnClickListener { finish() }
        val appName = PackageUtils.getAppName(mActivity)
        val tip: String = when (mType) {
            PermissionType.ACCESSIBILITY -> {
                getString(
                    R.string.toast_permission_tip_text,
                    appName,
                    getString(R.string.accessibility_permission)
                )
            }

            PermissionType.NOTIFICATION_ACCESS -> {
                getString(
                    R.string.toast_permission_tip_text,
                    appName,
                    getString(R.string.notification_permission)
                )
            }

            PermissionType.DRAW_OVERLAY -> {
                getString(
                    R.string.toast_permission_tip_text,
                    appName,
                    getString(R.string.draw_overlay_permission)
                )
            }

            PermissionType.MANAGE_APP_ALL_FILE -> {
                getString(
                    R.string.toast_permission_tip_text,
                    appName,
                    getText(R.string.manage_all_file_permission)
                )
            }

            PermissionType.USAGE_STATS -> {
                getString(
                    R.string.toast_permission_tip_text,
                    appName,
                    getText(R.string.usage_stats_permission)
                )
            }

            else -> {
                ""
            }
        }

        // Spans need a SpannableString because a plain String cannot carry them. Both TextStyler
        // calls take appName as the text to style within the tip.
        val styledTip = SpannableString(tip)
        TextStyler.colorize(
            styledTip, mActivity, appName, 1
        )
        TextStyler.bold(
            styledTip, appName, 12
        )
        mBinding.tvTip.text = styledTip
        // The largest possible repeat count keeps the animation running for the whole short life
        // of this screen.
        mBinding.autoSwitch.setRepeatCount(Int.MAX_VALUE)
        mBinding.autoSwitch.startAnim()
    }

    /**
     * Docks the window at the bottom, full width and as tall as its content. FLAG_NOT_TOUCH_MODAL
     * sends touches outside the window to whatever lies behind it, so the screen underneath stays
     * usable.
     */
    private fun setAttr() {
        val params: WindowManager.LayoutParams = window.attributes
        params.gravity = Gravity.BOTTOM
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.attributes = params
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        setNavigationBarColor(R.color.white)
    }

    lateinit var mBinding: ActivityGuidancePermissionBinding
    private var mType = PermissionType.UNKNOWN

    override fun init() {
        mBinding = ActivityGuidancePermissionBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setAttr()
        // A missing extra, or one of another type, falls back to UNKNOWN instead of failing the
        // cast. This must run before initView, which reads mType.
        mType = intent.getSerializableExtra(RequestPermissionActivity.EXTRA_PERMISSION_TYPE) as? PermissionType ?: PermissionType.UNKNOWN
        initView()

        createTimer(3000, 0) { finish() }
    }

    /**
     * Finishing on stop means the guide never comes back after it has been hidden.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    companion object {

        @JvmStatic
        fun start(context: Context, permissionType: PermissionType) {
            val intent = Intent(context, GuidancePermissionActivity::class.java)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(
                RequestPermissionActivity.EXTRA_PERMISSION_TYPE,
                permissionType
            )
            context.startActivity(intent)
        }
    }
}
