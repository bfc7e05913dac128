/*
 * Helpers for a list of status-bar notifications. removeDuplicateNotifications keeps the first
 * notification per package, and only if that package is installed. indexOfNotification finds an
 * entry by a key built from text, id and post time. The icon helpers load an app's icon and fall
 * back to a bundled drawable when it cannot be loaded.
 */
package app.boost.util

import android.annotation.SuppressLint
import android.app.Notification
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.service.notification.StatusBarNotification
import androidx.core.graphics.drawable.toBitmap
import app.base.BaseApp

internal object NotificationUtils {

    @JvmStatic
    fun isPackageInstalled(pkg: String?): Boolean {
        if (pkg.isNullOrEmpty()) {
            return false
        }

        // getPackageInfo throws NameNotFoundException for an unknown package, and that is turned
        // into false.
        val packageInfo = try {
            BaseApp.getInstance().packageManager.getPackageInfo(pkg, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        return packageInfo != null
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @JvmStatic
    fun getAppIconBitmap(packName: String): Bitmap? {
        // The fallback drawable is used only when getAppIcon returns null; otherwise the icon is
        // looked up again and converted.
        return if (null == getAppIcon(packName)) {
            BaseApp.getInstance().resources.getDrawable(2131231136)?.toBitmap()
        } else {
            getAppIcon(packName)?.toBitmap()
        }
    }

    @JvmStatic
    fun getAppIcon(packName: String): Drawable? {
        try {
            val pm = BaseApp.getInstance().packageManager
            val applicationInfo: ApplicationInfo = pm.getApplicationInfo(packName, PackageManager.GET_META_DATA)
            return pm.getApplicationIcon(applicationInfo)
        } catch (e: Exception) {
            return null
        }
    }

    @JvmStatic
    fun removeDuplicateNotifications(notifications: List<StatusBarNotification>?): List<StatusBarNotification> {
        if (null == notifications) {
            return ArrayList()
        }

        val packageNameSet = LinkedHashSet<String>()
        val result = ArrayList<StatusBarNotification>()
        // A package is marked as seen even when it is not installed, so its later notifications
        // are skipped too. For example, [A (not installed), A, B] gives [B].
        for (notification in notifications) {
            if (packageNameSet.contains(notification.packageName)) {
                continue
            }

            if (isPackageInstalled(notification.packageName)) {
                result.add(notification)
            }
            packageNameSet.add(notification.packageName)
        }
        return result
    }

    @JvmStatic
    fun indexOfNotification(
        notificationList: List<StatusBarNotification>?,
        notification: StatusBarNotification
    ): Int {
        if (null == notificationList) {
            return -1
        }

        // Returns the first matching index, or -1 for a null list or no match.
        var i = 0
        val size = notificationList.size
        while (i < size) {
            val item = notificationList[i]
            if (item.isSameNotification(notification)) {
                return i
            }
            ++i
        }
        return -1
    }

    /**
     * Two notifications match when text, id and post time concatenate to the same string. Missing
     * text reads as empty, and missing extras on either side means no match.
     */
    private fun StatusBarNotification.isSameNotification(sbn: StatusBarNotification): Boolean {
        if (this.notification.extras == null || sbn.notification.extras == null) {
            return false
        }

        val first =
            this.notification.extras.getString(Notification.EXTRA_TEXT, "") + this.id + this.notification.`when`.toString()
        val second =
            sbn.notification.extras.getString(Notification.EXTRA_TEXT, "") + sbn.id + sbn.notification.`when`.toString()
        return first == second
    }
}
