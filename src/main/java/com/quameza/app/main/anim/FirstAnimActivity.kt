/*
 * Plays a one-off scan animation before the first boost result, then hands off to the main and
 * result screens. init inflates the layout, reads the category from the launch intent, starts the
 * Lottie animation and preloads two ad placements, which the animation end and the next screen
 * use. When the animation ends it logs completion, starts MainActivity and then FirstBoostActivity
 * above it, and tries the full-page ad. Whether that ad appeared is stored in BoostPrefs for
 * FirstBoostActivity's skip button. A process-wide lifecycle observer logs how long the screen has
 * run whenever the app goes to the background.
 */
package com.quameza.app.main.anim

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import sdk.base.utils.Analytics
import base.utils.JsonUtils
import ads.core.AdRegistry
import sdk.ads.service.mediation.api.MediationService
import app.boost.base.analytics.PageAnalytics
import clean.category.CleanCategory
import app.booster.core.utils.AdParams
import app.boost.util.BoostPrefs
import com.quameza.app.R
import com.quameza.app.databinding.ActivityFirstAnimBinding
import com.quameza.app.dialog.CommonDoubleDialog
import com.quameza.app.main.MainActivity
import com.quameza.app.main.base.BaseActivity
import com.quameza.app.main.boost.FirstBoostActivity
import org.json.JSONObject

class FirstAnimActivity : BaseActivity() {
    private var mBinding: ActivityFirstAnimBinding? = null
    /**
     * Fetched once per instance from the registry; the same service preloads the ads here and
     * shows one when the animation ends.
     */
    private var mIMediationMgr: MediationService = AdRegistry.getAdapter<MediationService>(MediationService::class.java)

    private var mType = CleanCategory.UNKNOWN

    private var mCancelDialog: CommonDoubleDialog? = null

    /**
     * Set right after init starts the animation; the process observer subtracts it to get the
     * elapsed time.
     */
    private var mCreateTime = 0L

    private fun initAd() {
        // Preloaded so that showAd in onAnimationEnd has a full-page ad ready; "view_ad_first" is
        // preloaded for the container ad that FirstBoostActivity shows.
        mIMediationMgr.loadAd(this, "page_ad_first", "animation_create", null)
        mIMediationMgr.loadAd(
            this,
            "view_ad_first",
            "animation_create",
            AdParams.splashParams()
        )
    }

    private fun initView() {
        Analytics.trackEvent("animation", "create", JSONObject().also {
            JsonUtils.put(it, "from", mFrom)
            JsonUtils.put(it, "type", mType.key)
        })

        // The create event is logged even when the binding is absent, but nothing below can run
        // without it.
        val binding = mBinding ?: return

        // Only FIRST_BOOST swaps in a specific animation file; any other category keeps whatever
        // animation the layout sets.
        when(mType) {
            CleanCategory.FIRST_BOOST -> {
                binding.lottieScan.setAnimation("anim/firstboost/data.json")
            }
            else -> {
            }
        }

        binding.lottieScan.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                Analytics.trackEvent("animation", "complete", JSONObject().also {
                    JsonUtils.put(it, "from", mFrom)
                    JsonUtils.put(it, "type", mType.key)
                })
                PageAnalytics.logComplete(CleanCategory.FIRST_BOOST.key, mFrom)

                // The main screen starts first, so it sits underneath the result screen once this
                // one finishes.
                MainActivity.start(this@FirstAnimActivity, mScene, mFrom, "", false)
                FirstBoostActivity.start(this@FirstAnimActivity, mScene, mFrom)
                // The result is stored so that the result screen's skip button tries this
                // placement only when it did not appear here.
                val isShowAd = mIMediationMgr.showAd(this@FirstAnimActivity, "page_ad_first", "animation_complete")
                BoostPrefs.isFirstBoostAdShowed = isShowAd
                finish()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        // Fade out the text during the last tenth of the animation
        binding.lottieScan.addAnimatorUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // Example: a value of 0.9 gives alpha 1.0, 0.95 gives 0.5 and 1.0 gives 0, so the text
            // is fully gone at the end.
            if (value >= 0.9f) {
                binding.tvText.alpha = 10f * (1 - value)
            }
        }

        binding.lottieScan.playAnimation()
    }

    override fun init() {
        mBinding = ActivityFirstAnimBinding.inflate(layoutInflater)
        setContentView(mBinding?.root)
        setStatusBarColor(R.color.white_f2f2f2)
        setNavigationBarColor(R.color.white_f2f2f2)
        PageAnalytics.logStart(CleanCategory.FIRST_BOOST.key, mFrom)
        // A missing extra, or a value of another type, falls back to UNKNOWN.
        mType = intent?.getSerializableExtra(KEY_TYPE) as? CleanCategory ?: CleanCategory.UNKNOWN
        initView()
        initAd()
        mCreateTime = System.currentTimeMillis()
        // This is the process lifecycle, not this activity's, so onStop fires when the whole app
        // leaves the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(mLifecycleObserver)
    }

    /**
     * Left empty without calling super, so back presses cannot leave the screen during the
     * animation.
     */
    override fun onBackPressed() {
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the animation, and with it the hand-off in onAnimationEnd, from running
        // while the screen is hidden.
        mBinding?.lottieScan?.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        mBinding?.lottieScan?.resumeAnimation()
    }

    override fun finish() {
        super.finish()
        mCancelDialog?.dismiss()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(mLifecycleObserver)
    }

    // Also when the screen goes without finish, as on rotation.
    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(mLifecycleObserver)
    }

    var mLifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            // Counts whole seconds since init, truncated: 4,700 ms logs 4.
            PageAnalytics.logDuration(((System.currentTimeMillis() - mCreateTime) / 1000).toInt())
        }
    }

    companion object {
        private const val KEY_TYPE = "course_anim_type"

        fun start(
            activity: Activity?,
            type: CleanCategory,
            scene: String,
            from: String
        ) {
            // A null activity launches nothing.
            activity ?: return
            val intent = Intent(activity, FirstAnimActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra("scene", scene)
            intent.putExtra("extra_from", from)
            activity.startActivity(intent)
        }
    }
}
