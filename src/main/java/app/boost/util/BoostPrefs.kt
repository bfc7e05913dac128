/*
 * Wraps two boolean preferences kept in PrefsUtils. The first-boost flag reads true until
 * resetFirstBoostFinished stores false, and no code here sets it back to true.
 */
package app.boost.util

import base.utils.PrefsUtils

object BoostPrefs {

    private const val FIRST_BOOST_FINISH = "first_boost_finish"
    private const val FIRST_BOOST_AD_SHOWED = "first_boost_ad_showed"

    fun isFirstBoostFinished() = PrefsUtils.getBoolean(FIRST_BOOST_FINISH, true)

    fun resetFirstBoostFinished() = PrefsUtils.putBoolean(FIRST_BOOST_FINISH, false)

    /**
     * This reads false until a value is stored.
     */
    var isFirstBoostAdShowed: Boolean
        get() = PrefsUtils.getBoolean(FIRST_BOOST_AD_SHOWED, false)
        set(showed) = PrefsUtils.putBoolean(FIRST_BOOST_AD_SHOWED, showed)

}
