/*
 * Lists the permission kinds the app checks. The value strings are what the guide tracker reports,
 * and UNKNOWN is never reported as granted.
 */
package app.permission

// 权限类型
enum class PermissionType(
    val value: String,
) {
    UNKNOWN("unknown"),
    // 所有文件访问权限
    MANAGE_APP_ALL_FILE("manage_app_all_file"),

    // 悬浮窗权限
    DRAW_OVERLAY("draw_overlay"),

    // 通知使用权
    NOTIFICATION_ACCESS("notification_access"),

    // 使用情况访问权限（查询应用使用时长）
    USAGE_STATS("usage_stats"),

    // 无障碍
    ACCESSIBILITY("accessibility"),
    ;
}
