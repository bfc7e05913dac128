/*
 * Shows the widget list screen. It logs a show event tagged with the caller's source, then wires
 * one button for each of the five widget types to a pin request, and another button to the manual
 * tutorial screen. Pin requests go through the widget contract, and whenever the contract reports
 * that it could not pin, the tutorial screen opens instead.
 */
package com.quameza.app.main.widgets

import android.app.Activity
import android.content.Context
import android.content.Intent
import module.main.app.logic.AppContext
import app.widget.WidgetContract
import app.widget.WidgetType
import app.boost.util.StatusBarUtils
import com.quameza.app.R
import com.quameza.app.databinding.ActivityWidgetsBinding
import com.quameza.app.main.base.BaseActivity
import org.json.JSONObject
import sdk.base.utils.Analytics
import base.utils.JsonUtils

class WidgetsActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, from: String) {
            val intent = Intent(context, WidgetsActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("extra_from", from)
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: ActivityWidgetsBinding

    private fun requestPin(type: WidgetType) {
        // Here the contract is looked up with the type's ordinal as its second argument.
        val contract = AppContext.getContract(WidgetContract::class.java, type.ordinal)
        if (!contract.requestPinWidget(type)) {
            WidgetsManuallyActivity.start(mActivity)
        }
    }

    override fun init() {
        mBinding = ActivityWidgetsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setStatusBarColor(R.color.white)
        StatusBarUtils.applyStatusBar(this, R.color.black)

        val extMap = JSONObject()
        JsonUtils.put(extMap, "from", intent.getStringExtra("extra_from"))
        Analytics.logCommEvent("widget_detail", "show", extMap)

        mBinding.conAddDesktop.setOnClickListener { WidgetsManuallyActivity.start(mActivity) }
        mBinding.tvAddWidget42.setOnClickListener { requestPin(WidgetType.PHONE_STATE) }
        mBinding.tvAddWidgetBoost.setOnClickListener { requestPin(WidgetType.BOOST) }
        mBinding.tvAddWidgetClean.setOnClickListener { requestPin(WidgetType.CLEAN) }
        mBinding.tvAddWidgetCool.setOnClickListener { requestPin(WidgetType.COOL) }
        mBinding.tvAddWidgetBattery.setOnClickListener { requestPin(WidgetType.BATTERY) }
    }
}
