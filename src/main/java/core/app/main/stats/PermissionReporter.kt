/*
 * Builds one JSON object that maps each permission type's value, except UNKNOWN, to whether it is
 * granted now. It then sends the object as a single analytics event.
 */
package core.app.main.stats

import app.permission.PermissionChecker
import app.permission.PermissionType
import base.utils.JsonUtils
import module.main.app.logic.AppContext
import org.json.JSONObject
import sdk.base.utils.Analytics

/**
 * Logs which permissions the app holds.
 */
object PermissionReporter {

    @JvmStatic
    fun report() {
        val json = JSONObject()
        PermissionType.values().filter { it != PermissionType.UNKNOWN }.forEach {
            JsonUtils.put(json, it.value, PermissionChecker.isPermissionGranted(AppContext.getContext(), it))
        }
        Analytics.trackEvent("permission", "report", json)
    }
}
