/*
 * Answers whether this app currently holds each PermissionType by querying system state on every
 * call, with nothing cached. isPermissionGranted dispatches on the type to the checks below. Each
 * check picks its API by Build.VERSION.SDK_INT, so on different releases one type can be answered
 * by different sources. The checks are public and can also be called directly.
 */
package app.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import app.accessibility.AccessibilityHelper
import app.boost.util.PermissionUtils

object PermissionChecker {
    /**
     * 检查指定类型的权限是否已授予。
     * @param context 上下文
     * @param permissionType 权限类型
     * @return 已授予返回 true，否则返回 false；UNKNOWN 始终返回 false。
     */
    @JvmStatic
    fun isPermissionGranted(context: Context, permissionType: PermissionType): Boolean {
        // Branches that assign here fall through to the single return at the end. The notification
        // and UNKNOWN branches return at once, with the same effect.
        var isGranted = false
        when (permissionType) {
            // From API 30 (R), all-files access is a separate special grant. On older releases,
            // write access to external storage stands in for it.
            PermissionType.MANAGE_APP_ALL_FILE -> isGranted =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            PermissionType.DRAW_OVERLAY -> isGranted = isDrawOverlayGranted(context)
            PermissionType.NOTIFICATION_ACCESS -> return isNotificationAccessGranted(context)
            PermissionType.USAGE_STATS -> isGranted = isUsageStatsGranted(context)
            // Both AccessibilityHelper checks must return true. If either is false, the result is
            // false.
            PermissionType.ACCESSIBILITY -> isGranted =
                AccessibilityHelper.isAccessibilityEnabled(context) && AccessibilityHelper.isServiceEnabled(context)
            PermissionType.UNKNOWN -> return false
        }
        return isGranted
    }

    /**
     * 主动检查悬浮窗权限
     */
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun isDrawOverlayGranted(context: Context): Boolean {
        // There are three paths by release: below API 23 the op is read by reflection, API 23 to
        // 25 asks Settings.canDrawOverlays, and API 26 and later accept either that or the
        // AppOpsManager mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // 6.0 以下通过反射调用 AppOpsManager.checkOp
            try {
                val contextClass = Class.forName("android.content.Context")
                val serviceField = contextClass.getDeclaredField("APP_OPS_SERVICE");
                serviceField.isAccessible = true;
                // The field is static, so the object passed to get is ignored. A result that is
                // not a String counts as not granted.
                val serviceName = serviceField.get(contextClass);
                if (serviceName !is String) {
                    return false
                }

                val appOps = contextClass.getMethod("getSystemService", String::class.java)
                    .invoke(context, serviceName);

                val appOpsClass = Class.forName("android.app.AppOpsManager");
                val field = appOpsClass.getDeclaredField("MODE_ALLOWED");
                field.isAccessible = true
                val modeAllowed = field.getInt(appOpsClass)
                val method = appOpsClass.getMethod(
                    "checkOp",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                );
                // 24 = OP_SYSTEM_ALERT_WINDOW
                val mode = method
                    .invoke(
                        appOps,
                        24,
                        Binder.getCallingUid(),
                        context.packageName
                    ) as Int;

                // Granted only when the returned mode equals the reflectively read MODE_ALLOWED.
                // Any reflection failure, such as a missing field or method, lands in the catch
                // and gives false.
                return modeAllowed == mode
            } catch (e: Exception) {
                return false
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Settings.canDrawOverlays(context)
        }
        // Android 8.0 及以上，同时参考 AppOpsManager 的结果
        val systemService = context.getSystemService(Context.APP_OPS_SERVICE)
        val manager = systemService as AppOpsManager
        val result = manager.checkOpNoThrow(
            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
            Process.myUid(),
            context.packageName
        )
        // Either source is enough. For example, canDrawOverlays false with a mode of MODE_ALLOWED
        // still returns true.
        return Settings.canDrawOverlays(context) || result == AppOpsManager.MODE_ALLOWED
    }

    /**
     * 主动检查通知栏权限
     */
    @JvmStatic
    fun isNotificationAccessGranted(context: Context): Boolean {
        val packageName = context.packageName
        val flat = Settings.Secure.getString(
            context.contentResolver, "enabled_notification_listeners"
        );
        // The setting holds the enabled listeners as flattened component names joined by colons. A
        // null or empty value gives an empty array, so the method returns false.
        val names = if (!TextUtils.isEmpty(flat)) flat.split(":").toTypedArray() else emptyArray()
        for (name in names) {
            val componentName = ComponentName.unflattenFromString(name);
            if (componentName != null) {
                // Only the package is compared, so any enabled listener component from this
                // package counts as granted.
                if (TextUtils.equals(packageName, componentName.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 主动检查是否设置了“使用情况访问权限”
     */
    @JvmStatic
    fun isUsageStatsGranted(context: Context): Boolean {
        // Android 6.0(API 23) 以下直接视为已授权
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true

        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Android 10 起 checkOpNoThrow 已废弃，改用 unsafeCheckOpNoThrow
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(),
                context.packageName
            )
        } else {
            appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(),
                context.packageName
            )
        }
        // Only MODE_ALLOWED counts; every other mode returns false.
        return mode == AppOpsManager.MODE_ALLOWED
    }

}
