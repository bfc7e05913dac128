/*
 * Lets the user turn pull-notification scenes on and off, reading and writing each scene's enabled
 * state through a PullSceneDisplay instance created by SceneRegistry. onCreate reads the "type"
 * extra to show either the general scene switches or the charge switch. It syncs every switch from
 * stored state with refreshState, then wires each switch to setSwitchState. Turning a scene on is
 * stored at once, while turning it off first asks for confirmation in a dialog. Every outcome is
 * reported to Analytics, and refreshState runs after each stored change so the switches show what
 * was saved.
 */
package com.quameza.app.main.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import sdk.base.utils.Analytics
import base.utils.JsonUtils
import app.platform.hide
import app.platform.show
import app.scene.Scene
import app.scene.core.SceneRegistry
import app.scene.notify.PullSceneDisplay
import com.quameza.app.R
import com.quameza.app.databinding.ActivitySceneNotificationSettingBinding
import com.quameza.app.dialog.CommonDoubleDialog
import com.quameza.app.main.base.BaseActivity
import com.quameza.app.view.SettingItemView
import app.boost.util.StatusBarUtils
import org.json.JSONObject

class SceneNotificationSettingActivity : BaseActivity() {

    private lateinit var mBinding: ActivitySceneNotificationSettingBinding
    /**
     * Created when the activity object is constructed, before onCreate, and shared by refreshState
     * and setSwitchState as the single source of each scene's enabled state.
     */
    private val sceneNotificationMgr = SceneRegistry.getInstance().createInstance(PullSceneDisplay::class.java)

    /**
     * Sets all seven switches from the manager, whichever group is visible, so either layout shows
     * stored values rather than whatever the user last tapped.
     */
    private fun refreshState() {
        mBinding.viewBoost.setSwitchState(sceneNotificationMgr.isNotificationEnabled(Scene.PULL_BOOST))
        mBinding.viewCool.setSwitchState(sceneNotificationMgr.isNotificationEnabled(Scene.PULL_COOL))
        mBinding.viewClean.setSwitchState(sceneNotificationMgr.isNotificationEnabled(Scene.PULL_CLEAN))
        mBinding.viewNetwork.setSwitchState(sceneNotificationMgr.isNotificationEnabled(Scene.PULL_MOBILE))
        mBinding.viewBattery.setSwitchState(sceneNotificationMgr.isNotificationEnabled(Scene.PULL_BATTERY))
        mBinding.viewInstall.setSwitchState(sceneNotificationMgr.isNotificationEnabled(Scene.PULL_INSTALL))
        mBinding.viewCharge.setSwitchState(sceneNotificationMgr.isNotificationEnabled(Scene.PULL_CHARGE))
    }

    /**
     * state is the switch's new value from the click; true is stored immediately, but false only
     * reaches the manager if the user confirms in the dialog, so declining or cancelling leaves
     * the stored state on.
     */
    private fun setSwitchState(sceneId: Scene, state: Boolean) {
        if (state) {
            sceneNotificationMgr.setNotificationState(sceneId, true)
            refreshState()
            val data = JSONObject()
            JsonUtils.put(data, "scene", sceneId.sceneName)
            JsonUtils.put(data, "switch", "on")
            Analytics.report("notification", "action", data)
        } else {
            val dialog = CommonDoubleDialog(
                this,
                getString(R.string.setting_dialog_sure_title),
                getString(R.string.setting_dialog_sure_content),
                getString(R.string.setting_dialog_sure_left),
                getString(R.string.setting_dialog_sure_right),
                {
                    // This confirm callback is the only place a scene is ever set to false.
                    sceneNotificationMgr.setNotificationState(sceneId, false)
                    refreshState()
                    Analytics.report("confirm_dialog", "yes", null)
                    val data = JSONObject()
                    JsonUtils.put(data, "scene", sceneId.sceneName)
                    JsonUtils.put(data, "switch", "off")
                    Analytics.report("notification", "action", data)
                }, {
                    Analytics.report("confirm_dialog", "no", null)
                }
            )
            // Fires when the dialog is dismissed without a button, such as by back or by the
            // outside touch enabled below, and is reported apart from the "no" button.
            dialog.setOnCancelListener {
                Analytics.report("confirm_dialog", "cancel", null)
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.show(true, false)
            Analytics.report("confirm_dialog", "show", null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        mBinding = ActivitySceneNotificationSettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // A missing extra falls back to TYPE_COMMON_SCENE. The two checks test different
        // constants: type 2 reports "charging" and shows llCharge, type 1 reports "notification"
        // and shows llScene, and any other value such as 3 reports "notification" but shows
        // llCharge.
        val type = intent.getIntExtra("type", TYPE_COMMON_SCENE)
        if (type == TYPE_CHARGE_SCENE) {
            Analytics.report("charging", "show", null)
        } else {
            Analytics.report("notification", "show", null)
        }
        if (type == TYPE_COMMON_SCENE) {
            mBinding.llScene.show()
            mBinding.llCharge.hide()
        } else {
            mBinding.llScene.hide()
            mBinding.llCharge.show()
        }
        // Switches are filled from stored state before their listeners are attached.
        refreshState()

        mBinding.viewBoost.setOnSwitchClick {
            setSwitchState(Scene.PULL_BOOST, it)
        }
        mBinding.viewCool.setOnSwitchClick {
            setSwitchState(Scene.PULL_COOL, it)
        }
        mBinding.viewClean.setOnSwitchClick {
            setSwitchState(Scene.PULL_CLEAN, it)
        }
        mBinding.viewNetwork.setOnSwitchClick {
            setSwitchState(Scene.PULL_MOBILE, it)
        }
        mBinding.viewBattery.setOnSwitchClick {
            setSwitchState(Scene.PULL_BATTERY, it)
        }
        mBinding.viewInstall.setOnSwitchClick {
            setSwitchState(Scene.PULL_INSTALL, it)
        }
        mBinding.viewCharge.setOnSwitchClick {
            setSwitchState(Scene.PULL_CHARGE, it)
        }
    }

    companion object {
        /**
         * Sent as the "type" extra by start().
         */
        const val TYPE_COMMON_SCENE = 1
        /**
         * Passed as the "type" extra to pick the layout that shows only the charge switch.
         */
        const val TYPE_CHARGE_SCENE = 2

        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, SceneNotificationSettingActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}

/** Kotlin has no setter call for a Kotlin property: the calls above go through this. */
private fun SettingItemView.setOnSwitchClick(listener: (Boolean) -> Unit) {
    onSwitchClick = listener
}
