/*
 * Opens the system settings page for one permission type and reports the outcome to a single
 * static callback. start stores the callback and launches this activity with the type as an extra.
 * Below API 30, onCreate turns the all-files type into a runtime storage request. Otherwise it
 * launches a settings intent through an activity-result contract, starts a poll and then shows the
 * guide screen. Once the poll sees the permission granted, it brings this activity back to the
 * front. When settings returns, the result handler rechecks the permission, tells the callback and
 * closes the screen.
 */
package com.quameza.app.main.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import com.quameza.app.main.base.BaseActivity
import app.permission.PermissionChecker
import app.permission.PermissionType
import app.boost.core.util.PermissionRequester
import app.permission.request.callback.PermissionCallback
import app.platform.createTimer
import app.locator.ServiceLocator
import sdk.base.core.timer.Timer
import sdk.base.utils.DeviceUtils

/**
# 处理请求权限，权限通过后停止
 */
class RequestPermissionActivity : BaseActivity() {

    /**
     * Maps each type to a settings intent, and unknown types get the general settings page. For
     * example, MANAGE_APP_ALL_FILE gets this app's own all-files page if a system activity
     * resolves it, and the general all-files list if none does.
     */
    private fun getPermissionIntent(permissionType: PermissionType): Intent = when (permissionType) {
        PermissionType.ACCESSIBILITY -> {
            Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        }

        PermissionType.NOTIFICATION_ACCESS -> {
            // ACTION_NOTIFICATION_LISTENER_SETTINGS only exists from API 22.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            } else {
                Intent(Settings.ACTION_SETTINGS)
            }
        }

        PermissionType.DRAW_OVERLAY -> {
            var intent = Intent("")
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                // Only API 23 to 25 add this app's package URI. From O onward the intent is sent
                // without data.
                intent.data = Uri.parse("package:$packageName")
            }
            intent
        }

        PermissionType.MANAGE_APP_ALL_FILE -> {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName"))
            // MATCH_SYSTEM_ONLY restricts the lookup to activities that belong to system apps.
            val isSupport = packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_SYSTEM_ONLY
            )
                .isNotEmpty()
            if (isSupport) {
                intent
            } else {
                Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            }
        }

        PermissionType.USAGE_STATS -> {
            Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        }

        else -> {
            Intent(Settings.ACTION_SETTINGS)
        }
    }

    /**
     * The poll started by startChecker. It is stopped when a result arrives, when a new poll
     * replaces it and in onDestroy.
     */
    var mTimer: Timer? = null

    /**
     * Both parseResult and the poll read this field rather than the contract's input, so it must
     * be set before launch.
     */
    var permissionType: PermissionType = PermissionType.UNKNOWN
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionType = (intent?.getSerializableExtra(EXTRA_PERMISSION_TYPE) as? PermissionType) ?: PermissionType.UNKNOWN

        // On this path the callback gets only the all-granted flag, with empty lists. The callback
        // is read and cleared in one step, so any second delivery finds null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && permissionType == PermissionType.MANAGE_APP_ALL_FILE) {
            //api30以前处理成存储权限
            PermissionRequester.request(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { publicAllGranted, publicGrantedList, publicDeniedList ->
                mCallback.also { mCallback = null }?.onResult(publicAllGranted, emptyList(), emptyList())
                finish()
            }

        } else {

            // Registering in onCreate meets the rule that registration must happen before the
            // activity is started. parseResult ignores the result code and returned intent and
            // reports only what PermissionChecker finds when settings closes.
            val launcher = registerForActivityResult(object : ActivityResultContract<PermissionType, Boolean>() {

                override fun createIntent(context: Context, input: PermissionType): Intent {
                    return getPermissionIntent(input)
                }

                override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                    return PermissionChecker.isPermissionGranted(mActivity, permissionType)
                }

            }) { granted ->
                mCallback.also { mCallback = null }?.onResult(granted, emptyList(), emptyList())
                // Stopping the poll keeps it from bringing this activity back after it has
                // finished.
                mTimer?.stop()
                finish()
            }

            // If no activity handles the settings intent, the caller hears the current state at
            // once and the screen closes without the checker and guide below.
            try {
                launcher.launch(permissionType)
            } catch (e: Exception) {
                mCallback.also { mCallback = null }?.onResult(PermissionChecker.isPermissionGranted(mActivity, permissionType), emptyList(), emptyList())
                finish()
                return
            }

            //检查结果
            startChecker()

            // The brand match is exact and case sensitive. A reported brand of "oppo" therefore
            // takes the 0 branch.
            createTimer(if (DeviceUtils.getBrand().equals("OPPO")) 1000L else 0L, 0) {
                GuidancePermissionActivity.start(this@RequestPermissionActivity, permissionType)
            }
        }
    }

    /**
     * Stops any earlier timer first, so at most one poll runs at a time.
     */
    private fun startChecker() {
        mTimer?.stop()
        mTimer = ServiceLocator.create(Timer::class.java)
        // Polls while the user is in settings. The first time the permission is granted it brings
        // this activity back over settings and stops polling, so the return happens once.
        mTimer?.start(1000, 600) {
            if (PermissionChecker.isPermissionGranted(mActivity, permissionType)) {
                val restartIntent = Intent(this, RequestPermissionActivity::class.java)
                // With CLEAR_TOP plus SINGLE_TOP, the existing instance is reused instead of being
                // recreated, and activities above it in its task are finished. onCreate does not
                // run again, so there is no second launch or poll.
                restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(restartIntent)
                mTimer?.stop()
            }
        }
    }

    /**
     * Stops the poll so it cannot restart this activity after it is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTimer?.stop()
    }

    companion object {

        @JvmStatic
        fun start(activity: FragmentActivity, permissionType: PermissionType, callback: PermissionCallback?) {
            // The callback is static, shared by every instance. Each start replaces the previous
            // one, and it is let go as it is called, before a next start can set its own.
            setCallback(callback)
            // A FragmentActivity context already has a task, so no NEW_TASK flag is needed.
            val intent = Intent(activity, RequestPermissionActivity::class.java)
            intent.putExtra(
                EXTRA_PERMISSION_TYPE,
                permissionType
            )
            activity.startActivity(intent)
        }

        /**
         * GuidancePermissionActivity reads the type under this same key.
         */
        const val EXTRA_PERMISSION_TYPE = "permission_type"

        private var mCallback: PermissionCallback? = null

        /**
         * Passing null clears any pending callback without starting the activity.
         */
        fun setCallback(callback: PermissionCallback?) {
            mCallback = callback
        }
    }
}
