/*
 * Shows the first-run memory result, with used and free RAM as text and as a ring progress, under
 * a container ad. onCreate fills the views, wires the two buttons and then places the ad. Skip and
 * Boost both log an event, reset the first-boost flag in BoostPrefs and finish. Skip also shows
 * the full-page first ad if FirstAnimActivity did not show it, while Boost opens either
 * CourseAnimActivity or BoostActivity. Back presses are ignored.
 */
package com.quameza.app.main.boost

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import sdk.base.utils.Analytics
import sdk.base.utils.dpToPx
import ads.core.AdRegistry
import sdk.ads.service.mediation.api.MediationService
import app.platform.getAppColor
import clean.category.CleanCategory
import app.boost.util.BoostPrefs
import app.boost.core.util.HtmlTagHandler
import app.boost.util.MemoryUtils
import app.boost.util.SizeFormatter
import app.boost.util.StatusBarUtils
import com.quameza.app.R
import com.quameza.app.databinding.ActivityFirstBoostBinding
import com.quameza.app.main.anim.CourseAnimActivity
import com.quameza.app.main.base.BaseActivity

class FirstBoostActivity: BaseActivity() {
    private var mBinding: ActivityFirstBoostBinding? = null
    val iMediationMgr: MediationService = AdRegistry.getAdapter<MediationService>(MediationService::class.java)

    private fun initAd() {
        val binding = mBinding ?: return
        // Shows the "view_ad_first" placement that FirstAnimActivity preloaded inside the layout's
        // ad container; nothing is shown if the binding is missing.
        iMediationMgr.showContainerAd(
            this,
            binding.containerAd,
            "view_ad_first",
            "animation_complete"
        )
    }

    private fun initListener() {
        mBinding?.tvSkip?.setOnClickListener {
            Analytics.trackEvent("first_result", "skip", null)
            BoostPrefs.resetFirstBoostFinished()
            // Reads the flag stored at the end of the animation, so the skip path tries the
            // full-page ad only when the animation end did not show it.
            if(!BoostPrefs.isFirstBoostAdShowed) {
                AdRegistry.getAdapter(MediationService::class.java).showAd(this, "page_ad_first", "skip")
            }
            finish()
        }
        mBinding?.tvBoost?.setOnClickListener {
            Analytics.trackEvent("first_result", "boost", null)
            BoostPrefs.resetFirstBoostFinished()
            // When the boost category is under protection, the course animation is launched
            // instead of going straight to the boost screen.
            if (isUnderProtection(CleanCategory.BOOST)) {
                CourseAnimActivity.start(this, CleanCategory.BOOST, mFrom, true, false, "")
            } else {
                BoostActivity.start(this@FirstBoostActivity, mFrom)
            }
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        StatusBarUtils.setStatusBarColor(this, false, R.color.color_4FAEFF.getAppColor())
        val binding = mBinding
        if (binding != null) {
            // memorySizes[0] is the total memory, memorySizes[1] the free memory
            val memorySizes = MemoryUtils.getMemorySizes(this)
            // If the sizes cannot be read, the memory views keep their layout defaults.
            if (memorySizes != null) {
                // Gives the used share as a whole percent: a total of 4000 and free of 1000 give
                // 3000 / 4000 * 100 = 75. A negative result, when free exceeds total, is clamped
                // to 0.
                var used = (((memorySizes[0] - memorySizes[1]) * 1F / memorySizes[0]) * 100F).toInt()
                if (used < 0) used = 0

                // The formatted pieces are joined with no separator into one string.
                binding.tvUsedSize.text = SizeFormatter.format(memorySizes[0] - memorySizes[1]).joinToString("")
                binding.tvFreeSize.text = SizeFormatter.format(memorySizes[1]).joinToString("")

                binding.tvPro.text = "$used%"
                // The subtitle template gets the percent as a string and is parsed as HTML through
                // the custom tag handler.
                binding.tvSubTitle.text = Html.fromHtml(
                    String.format(getString(R.string.first_boost_sub_title), used.toString()), null, HtmlTagHandler()
                )
                binding.progressBar.setProgressIsRound(false)
                binding.progressBar.setProgressColor(R.color.white_ffffff.getAppColor())
                binding.progressBar.setProgressWidth(dpToPx(this, 15f))
                binding.progressBar.setProgressBgInfo(true, R.color.white_500.getAppColor())
                // Progress takes a fraction from 0 to 1, so 75 becomes 0.75.
                binding.progressBar.setProgress(used / 100f)
            }
        }

        Analytics.trackEvent("first_result", "show", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityFirstBoostBinding.inflate(layoutInflater)
        setContentView(mBinding?.root)

        initView()
        initListener()
        initAd()
    }

    /**
     * Left empty, so back does nothing; the user leaves through Skip or Boost.
     */
    override fun onBackPressed() {
    }

    companion object {
        fun start(
            activity: Activity?,
            scene: String,
            from: String
        ) {
            // A null activity launches nothing; unlike FirstAnimActivity, no type extra is passed.
            activity ?: return
            val intent = Intent(activity, FirstBoostActivity::class.java)
            intent.putExtra("scene", scene)
            intent.putExtra("extra_from", from)
            activity.startActivity(intent)
        }
    }
}
