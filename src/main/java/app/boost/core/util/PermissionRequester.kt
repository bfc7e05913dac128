/*
 * Starts a runtime permission request: builds a PermissionRequest on the activity, adds the given
 * permissions, and passes the callback to its request call.
 */
package app.boost.core.util

import androidx.fragment.app.FragmentActivity
import app.permission.PermissionRequest

object PermissionRequester {

    @JvmStatic
    fun request(
        activity: FragmentActivity,
        permissions: Array<String>,
        callback: (Boolean, List<String>, List<String>) -> Unit
    ) = PermissionRequest(activity).createRequestFromArray(*permissions).request(callback)
}
