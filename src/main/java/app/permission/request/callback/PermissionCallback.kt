package app.permission.request.callback

/**
 * The result of a permission request: whether all were granted, and which were and were not.
 */
fun interface PermissionCallback {
    fun onResult(allGranted: Boolean, granted: List<String>, denied: List<String>)
}
