/*
 * Lists the kinds of storage junk, each paired with a display label.
 */
package app.storage.scan

import app.R
import app.platform.getAppString

/**
 * Labels are read from string resources once, when the enum class is initialized, so
 * ServiceLocator's Application must be available by then.
 */
enum class JunkType(val label: String) {
    SYSTEM_APP_CACHE(getAppString(R.string.storage_system_app_cache)),
    APP_CACHE(getAppString(R.string.storage_app_cache)),
    APK(getAppString(R.string.storage_apk)),
    SCREEN_SHOT(getAppString(R.string.storage_screen_shot)),
    BIGFILE(getAppString(R.string.storage_big_file)),
    LOGFILE(getAppString(R.string.storage_log_file)),
    ;

    companion object {
        /**
         * Returns a new array on each call, in declaration order.
         */
        @JvmStatic
        fun all() =  arrayOf(SYSTEM_APP_CACHE, APP_CACHE, APK, SCREEN_SHOT, BIGFILE, LOGFILE)
    }
}
