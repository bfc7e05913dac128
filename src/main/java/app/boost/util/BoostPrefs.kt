package app.boost.util

import base.utils.PrefsUtils as PrefsUtil

object BoostPrefs {

    private const val FIRST_BOOST_FINISH = "first_boost_finish"
    private const val FIRST_BOOST_AD_SHOWED = "first_boost_ad_showed"

    /**
     * This reads true until resetFirstBoostFinished writes false.
     */
    fun isFirstBoostFinished() = PrefsUtil.getBoolean(FIRST_BOOST_FINISH, true)

    fun resetFirstBoostFinished() = PrefsUtil.putBoolean(FIRST_BOOST_FINISH, false)

    /**
     * This reads false until a value is stored.
     */
    var isFirstBoostAdShowed: Boolean
        get() = PrefsUtil.getBoolean(FIRST_BOOST_AD_SHOWED, false)
        set(showed) = PrefsUtil.putBoolean(FIRST_BOOST_AD_SHOWED, showed)

}
