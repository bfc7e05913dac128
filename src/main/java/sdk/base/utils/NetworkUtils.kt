/*
 * Classifies the active network as none, Wi-Fi or mobile from ConnectivityManager's deprecated
 * active-network info. isConnected and the Context extension both check only that the type is not
 * TYPE_NONE.
 */
package sdk.base.utils

import android.content.Context
import android.net.ConnectivityManager
import app.locator.ServiceLocator

object NetworkUtils {
    const val TYPE_NONE = 0
    const val TYPE_WIFI = 1
    const val TYPE_MOBILE = 2

    /**
     * A null context gives false without querying any system service.
     */
    @JvmStatic
    fun isConnected(context: Context?): Boolean = context != null && getType(context) != TYPE_NONE

    /**
     * TYPE_WIFI, TYPE_MOBILE (any other connected network counts as mobile) or TYPE_NONE.
     */
    @JvmStatic
    @JvmOverloads
    @Suppress("DEPRECATION")
    fun getType(context: Context? = ServiceLocator.getApplication()): Int {
        // A null context or a missing service gives TYPE_NONE rather than throwing; with no
        // argument, the application from ServiceLocator is used.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return TYPE_NONE
        val info = cm.activeNetworkInfo
        return when {
            info == null || !info.isConnected -> TYPE_NONE
            info.type == ConnectivityManager.TYPE_WIFI -> TYPE_WIFI
            else -> TYPE_MOBILE
        }
    }
}

fun Context.isNetworkConnected(): Boolean = NetworkUtils.isConnected(this)
