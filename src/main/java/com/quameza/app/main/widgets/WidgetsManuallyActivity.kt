/*
 * Shows the manual widget tutorial screen. It inflates the layout, sets the status bar colours and
 * logs a show event with no extra data.
 */
package com.quameza.app.main.widgets

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.boost.util.StatusBarUtils
import com.quameza.app.R
import com.quameza.app.databinding.ActivityWidgetsManuallyBinding
import com.quameza.app.main.base.BaseActivity
import sdk.base.utils.Analytics

class WidgetsManuallyActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, WidgetsManuallyActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: ActivityWidgetsManuallyBinding
    override fun init() {
        mBinding = ActivityWidgetsManuallyBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setStatusBarColor(R.color.white)
        StatusBarUtils.applyStatusBar(this, R.color.black)
        Analytics.logCommEvent("widget_tutorial", "show", null)
    }
}
