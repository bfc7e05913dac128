/*
 * View helpers where hiding sets GONE, so a hidden view also gives up its layout space.
 */
package app.platform

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    if (visible) show() else hide()
}
