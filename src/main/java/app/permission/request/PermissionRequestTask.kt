/*
 * Moves every permission in denied that the app already holds into granted, then asks for the rest
 * through a StoragePermissionFragment added to the activity's or fragment's manager. Each
 * permission the user grants moves from denied to granted. The callback gets whether none are left
 * denied, plus copies of both sets. Both sets are changed in place.
 */
package app.permission.request

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.boost.util.PermissionUtils
import com.quameza.app.utils.StoragePermissionFragment

/**
 * Asks the user for the runtime permissions in denied that are not held yet; granted ones need no
 * request.
 */
class PermissionRequestTask(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?,
    private val granted: MutableSet<String>,
    private val denied: MutableSet<String>,
) {

    fun request(callback: (Boolean, List<String>, List<String>) -> Unit) {
        val context = activity ?: fragment!!.requireContext()
        // filter first builds a separate list, so grant can remove entries from denied while this
        // loop runs.
        denied.filter { PermissionUtils.hasPermission(context, it) }.forEach { grant(it) }
        if (denied.isEmpty()) {
            callback(true, granted.toList(), emptyList())
            return
        }
        val request = StoragePermissionFragment()
        // The result handler is set before the fragment is added, so results from the committed
        // fragment always find it.
        request.request(denied.toTypedArray()) { results ->
            results.forEach { (permission, isGranted) -> if (isGranted) grant(permission) }
            callback(denied.isEmpty(), granted.toList(), denied.toList())
        }
        val fm = activity?.supportFragmentManager ?: fragment!!.childFragmentManager
        // The commit runs at once, and it runs even after the host's state has been saved.
        fm.beginTransaction().add(request, null).commitNowAllowingStateLoss()
    }

    private fun grant(permission: String) {
        denied.remove(permission)
        granted.add(permission)
    }
}
