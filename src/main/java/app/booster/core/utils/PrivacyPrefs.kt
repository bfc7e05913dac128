package app.booster.core.utils

import base.utils.PrefsUtils

/**
 * Whether the user agreed to the privacy policy on the splash screen.
 */
object PrivacyPrefs {
    private const val KEY_AGREED = "privacy_agreed"

    val isAgreed: Boolean
        get() = PrefsUtils.getBoolean(KEY_AGREED, false)

    fun setAgreed(agreed: Boolean) = PrefsUtils.putBoolean(KEY_AGREED, agreed)
}
