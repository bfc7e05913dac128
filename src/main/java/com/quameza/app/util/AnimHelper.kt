package com.quameza.app.util

import android.app.Activity
import android.view.WindowManager

object AnimHelper {

    /**
     * Keeps the screen on while the feature's animation plays.
     */
    @JvmStatic
    fun prepare(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
