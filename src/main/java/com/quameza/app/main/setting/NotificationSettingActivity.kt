/*
 * Shows a notification settings screen with two entries that both open
 * SceneNotificationSettingActivity. The general entry passes TYPE_COMMON_SCENE and the charging
 * entry passes TYPE_CHARGE_SCENE. That screen reads the value to choose which group of switches to
 * show.
 */
package com.quameza.app.main.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quameza.app.R
import com.quameza.app.databinding.ActivityNotificationSettingBinding
import com.quameza.app.main.base.BaseActivity
import app.boost.util.StatusBarUtils

class NotificationSettingActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Only the target class is set, with no extras or flags, so this screen needs no input
            // from the caller.
            val intent = Intent(context, NotificationSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        // The binding stays local because only the two click listeners below use it after setup.
        val mBinding = ActivityNotificationSettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setStatusBarColor(2131099756)
        mBinding.viewNotification.setOnClickListener {
            // TYPE_COMMON_SCENE shows the list of scene switches.
            SceneNotificationSettingActivity.start(mActivity, SceneNotificationSettingActivity.TYPE_COMMON_SCENE)
        }
        mBinding.viewChargingOpt.setOnClickListener {
            // TYPE_CHARGE_SCENE shows only the charge switch.
            SceneNotificationSettingActivity.start(mActivity, SceneNotificationSettingActivity.TYPE_CHARGE_SCENE)
        }
    }
}
