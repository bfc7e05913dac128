/*
 * Sorts the requested permissions into granted and denied sets and hands both, with the activity
 * or fragment, to PermissionRequestTask. Entries found in RuntimePermissions start as denied and
 * all others count as granted. Background location and notifications are then moved to granted on
 * the versions named below.
 */
package app.permission

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.permission.data.RuntimePermissions
import app.permission.request.PermissionRequestTask

/**
 * 权限处理
 */
class PermissionRequest {

    /**
     * Only the activity constructor exists, so fragment stays null and the target version is read
     * from the activity.
     */
    private var activity: FragmentActivity?
    private var fragment: Fragment?

    constructor(activity: FragmentActivity) {
        this.activity = activity
        fragment = null
    }

    fun createRequest(permissions: List<String>): PermissionRequestTask {
        // LinkedHashSet keeps the request order and drops duplicates.
        val granted: MutableSet<String> = LinkedHashSet()
        val denied: MutableSet<String> = LinkedHashSet()
        val sdkVersion: Int = Build.VERSION.SDK_INT // sdk 版本
        val targetVersion: Int =
            activity?.run { this.applicationInfo.targetSdkVersion } ?: fragment!!.requireContext()
                .applicationInfo.targetSdkVersion //目标 sdk 版本

        permissions.forEach {
            if (RuntimePermissions.get().contains(it)) {
                denied.add(it)
            } else {
                granted.add(it)
            }
        }

        // Android 10，或 Android 11 且目标 sdk 低于 30 时，后台定位按普通权限处理
        if (denied.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
            (sdkVersion == Build.VERSION_CODES.Q || sdkVersion == Build.VERSION_CODES.R && targetVersion < Build.VERSION_CODES.R)
        ) {
            // Reached for SDK 29 at any target, or SDK 30 with a target below 30, because && binds
            // tighter than ||.
            denied.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            granted.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        // Android 13 以下或目标 sdk 低于 33 时，通知权限按普通权限处理
        if (denied.contains(Manifest.permission.POST_NOTIFICATIONS) && (sdkVersion < Build.VERSION_CODES.TIRAMISU || targetVersion < Build.VERSION_CODES.TIRAMISU)) {
            denied.remove(Manifest.permission.POST_NOTIFICATIONS)
            granted.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        return PermissionRequestTask(
            activity,
            fragment,
            granted,
            denied,
        )
    }

    fun createRequestFromArray(vararg permissions: String): PermissionRequestTask {
        return createRequest(permissions.toList())
    }
}
