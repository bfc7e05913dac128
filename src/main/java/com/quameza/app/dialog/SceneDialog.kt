/*
 * Decides whether a trigger should show a scene popup and which clean category it promotes, then
 * shows that category's icon, text and action. start first rolls against the trigger's rate. It
 * keeps the category chosen last time unless that category is unset or now protected; otherwise it
 * picks a new one by weighted random choice among the unprotected categories. The chosen category
 * is held in the static mShowedType, shared by all dialog instances, and only an action tap clears
 * it, so close and exit leave it for the next popup.
 */
package com.quameza.app.dialog

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import app.analytics.PopupTracker
import clean.category.CleanCategory
import module.main.app.logic.AppContext
import app.booster.core.manager.protect.ProtectManager
import app.scan.model.ScanModel
import cm.logic.component.CMDialog
import com.quameza.app.R
import com.quameza.app.databinding.DialogSceneBinding
import com.quameza.app.main.anim.CourseAnimActivity
import com.quameza.app.main.boost.BoostActivity
import com.quameza.app.main.clean.CleanActivity
import app.scene.Scene
import app.platform.setVisible
import java.util.Random

class SceneDialog(
    val activity: AppCompatActivity,
    val trigger: String,
    val type: CleanCategory,
    val isSingle: Boolean
) : CMDialog(activity, R.style.AppDialogTheme) {

    companion object {
        /**
         * Held in a companion object, so it lasts only as long as the process; after a restart a
         * new category is picked.
         */
        var mShowedType: CleanCategory? = null

        @JvmStatic
        fun start(activity: AppCompatActivity, trigger: String): Boolean {
            val model = AppContext.get(ScanModel::class.java)
            val filter = AppContext.get(ProtectManager::class.java)
            val prob = model.getPopupTriggerRate(trigger)
            val rand = Random()
            
            // Logic 1: Probability
            if (rand.nextDouble() > prob) return false

            // Logic 2: Weight Selection & Anti-duplication
            if (mShowedType == null || filter.isProtected(mShowedType)) {
                 val categories = listOf(
                     CleanCategory.CLEAN, 
                     CleanCategory.BOOST, 
                     CleanCategory.BATTERY, 
                     CleanCategory.COOL, 
                     CleanCategory.NETWORK
                 ).filter { !filter.isProtected(it) }
                 
                 // Weights come from ScanModel, one per category key; for example, CLEAN 1 and
                 // BOOST 3 give a total of 4.
                 val total = categories.sumOf { model.getPopupSceneRate(it.key) }
                 // No unprotected categories, or all weights zero, leaves nothing to show.
                 if (total <= 0.0) return false
                 // Cumulative walk: with pick 2.5, CLEAN reaches 1, which is below it, and BOOST
                 // reaches 4, which is at or above it, so BOOST wins; each category wins in
                 // proportion to its weight.
                 val pick = rand.nextDouble() * total
                 var current = 0.0
                 
                 // first throws when no element matches, and the catch turns that into a false
                 // result.
                 val selected = try {
                     categories.first {
                         current += model.getPopupSceneRate(it.key)
                         current >= pick
                     }
                 } catch (e: Exception) {
                     null
                 } ?: return false
                 
                 mShowedType = selected
            }
            
            // Logic 3: Show
            SceneDialog(activity, trigger, mShowedType!!, trigger != "main_back").show(true, false)
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogSceneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        PopupTracker.logShow(trigger, type)

        // Setup UI
        binding.tvAction.setVisible(isSingle)
        binding.llDouble.setVisible(!isSingle)

        binding.ivIcon.setImageResource(getIcon())
        // Texts are looked up by name from the category key, so each category needs string
        // resources named dialog_<key>_content and dialog_<key>_button.
        binding.tvContent.text = getResText("dialog_${type.key}_content")
        binding.tvAction.text = getResText("dialog_${type.key}_button")
        binding.tvAction2.text = getResText("dialog_${type.key}_button")

        binding.tvExit.setOnClickListener {
            PopupTracker.logExit(trigger, type)
            dismiss()
            // Exit also finishes the host activity, while close only dismisses.
            activity.finish()
        }

        binding.tvAction.setOnClickListener {
            PopupTracker.logClick(trigger, type)
            dismiss()
            onActionClick()
        }

        binding.tvAction2.setOnClickListener {
            PopupTracker.logClick(trigger, type)
            dismiss()
            onActionClick()
        }
        
        binding.ivClose.setOnClickListener {
            PopupTracker.logClose(trigger, type)
            dismiss()
        }
    }

    private fun onActionClick() {
        mShowedType = null
        // CLEAN goes straight to CleanActivity only when its permission is held; otherwise it goes
        // through CourseAnimActivity, as every category other than BOOST does.
        when (type) {
            CleanCategory.CLEAN -> {
                 if (CleanActivity.hasCleanPermission(activity)) {
                     CleanActivity.start(activity, "popup", null)
                 } else {
                     CourseAnimActivity.start(activity, type, "popup", true)
                 }
            }
            CleanCategory.BOOST -> BoostActivity.start(activity, "popup")
            else -> {
                 CourseAnimActivity.start(activity, type, "popup", true)
            }
        }
    }

    @DrawableRes
    private fun getIcon(): Int = when (type) {
        CleanCategory.CLEAN -> Scene.PULL_CLEAN.iconRes
        CleanCategory.BOOST -> Scene.PULL_BOOST.iconRes
        CleanCategory.BATTERY -> Scene.PULL_BATTERY.iconRes
        CleanCategory.COOL -> Scene.PULL_COOL.iconRes
        CleanCategory.NETWORK -> Scene.PULL_MOBILE.iconRes
        else -> Scene.PULL_CLEAN.iconRes
    }

    private fun getResText(key: String): String {
        try {
            // getIdentifier returns 0 for an unknown name and getString then throws, so a missing
            // resource ends in the catch and the text is left empty.
            val resId = activity.resources.getIdentifier(key, "string", activity.packageName)
            return activity.resources.getString(resId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
