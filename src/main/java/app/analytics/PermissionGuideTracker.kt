/*
 * Reports permission-guide events: one show event for a list of permission types, then apply and
 * success events for a single permission. Each call builds its own JSONObject and sends it through
 * Analytics.track under permission_guide. Nothing is kept between calls.
 */
package app.analytics

import app.permission.PermissionType
import sdk.base.utils.Analytics
import base.utils.JsonUtils
import org.json.JSONObject

object PermissionGuideTracker {

    fun logShow(
        type: String,
        permissions: List<PermissionType>,
        from: String?
    ) {
        val json = JSONObject()
        JsonUtils.put(json, "type", type)
        JsonUtils.put(json, "from", from)
        // The whole list goes through JsonUtils.putList, while apply and success send only one
        // PermissionType's value string.
        JsonUtils.putList(json, "permission", permissions)
        Analytics.track("permission_guide", "show", json)
    }

    fun logApply(
        type: String,
        from: String?,
        permissionType: PermissionType
    ) {
        val json = JSONObject()
        JsonUtils.put(json, "type", type)
        JsonUtils.put(json, "from", from)
        JsonUtils.put(json, "permission", permissionType.value)
        Analytics.track("permission_guide", "apply", json)
    }

    fun logSuccess(
        type: String,
        from: String?,
        permissionType: PermissionType
    ) {
        val json = JSONObject()
        JsonUtils.put(json, "type", type)
        JsonUtils.put(json, "from", from)
        JsonUtils.put(json, "permission", permissionType.value)
        Analytics.track("permission_guide", "success", json)
    }
}
