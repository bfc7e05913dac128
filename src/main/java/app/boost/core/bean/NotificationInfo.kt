package app.boost.core.bean

import android.graphics.drawable.Drawable

/**
 * A white-list row: type 1 is a header, type 2 an app; checked means its notifications are kept.
 */
class NotificationInfo(
    val type: Int,
    val name: CharSequence,
    val icon: Drawable?,
    val isChecked: Boolean,
    val packageName: String?,
)
