/*
 * Plays a full-screen Lottie animation for one cleaning category, then opens CompletePageActivity,
 * and shows mediation ads at fixed points along the way. The start() overloads pack the category,
 * source and result details into an Intent. init() reads them back, preloads seven ad slots, picks
 * the animation asset and toolbar title, and starts playback. An update listener tries one page ad
 * partway through, and the end listener routes to the result page, tries a page ad and finishes.
 * Boolean fields are shared between these listeners so the banner and the mid-animation ad are not
 * placed twice, and a process-wide lifecycle observer logs the time spent since creation.
 */
package com.quameza.app.main.anim

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import sdk.base.utils.Analytics
import base.utils.JsonUtils
import ads.core.AdRegistry
import sdk.ads.service.mediation.api.MediationListener
import ad.contract.AdRecord
import sdk.ads.service.mediation.api.MediationService
import com.quameza.app.R
import app.analytics.ExitDialogTracker
import app.boost.base.analytics.PageAnalytics
import clean.category.CleanCategory
import module.main.app.logic.AppContext
import app.scan.model.ScanModel
import com.quameza.app.databinding.ActivityCourseAnimBinding
import com.quameza.app.dialog.CommonDoubleDialog
import com.quameza.app.main.base.BaseActivity
import com.quameza.app.main.result.CompletePageActivity
import app.booster.core.utils.AdParams
import com.quameza.app.util.AnimHelper
import app.boost.util.DialogFactory
import org.json.JSONObject

/**
 * animation page
 */
class CourseAnimActivity : BaseActivity() {

    /**
     * Set once the banner is placed into containerAd, either by the load callback or by the direct
     * attempt at the end of init; whichever succeeds first stops the other from placing it again.
     */
    private var mAnimationViewAdIsImpression = false
    /**
     * Set on the first frame in the progress window where the animation page ad is loaded, whether
     * or not showAd then succeeds.
     */
    private var mAnimationPageAdIsImpression = false

    private lateinit var mBinding: ActivityCourseAnimBinding
    private var mCancelDialog: CommonDoubleDialog? = null

    private var mCreateTime: Long = 0
    /**
     * Holds what showResultAd returned in the cancel dialog callback; when true, the end listener
     * skips both page ads.
     */
    private var mHasShowCancelAd: Boolean = false
    /**
     * When true, the result page opens in empty-result mode whatever the category.
     */
    private var mIsEmptyResult = false
    private var mType = CleanCategory.UNKNOWN
    /**
     * Passed on to the result page only when mType is CLEAN.
     */
    private var mCleanMemorySize = ""
    private var mIMediationMgr: MediationService = AdRegistry.getAdapter(MediationService::class.java)
    /**
     * Supplies animationProgressMin and animationProgressMax, the progress window for the
     * mid-animation ad.
     */
    private var mICloudConfig: ScanModel = AppContext.getService(ScanModel::class.java)
    private var mPackageName = ""
    /**
     * Cleared when the mid-animation page ad shows, so the end listener does not try the same slot
     * again as its fallback.
     */
    private var mIsNeedShowPageAdAnimation = true

    override fun getLayoutResId(): Int {
        return R.layout.activity_course_anim
    }

    /**
     * The cancel dialog is dismissed here so it does not stay attached after the activity
     * finishes.
     */
    override fun finish() {
        super.finish()
        if (mCancelDialog != null) {
            mCancelDialog!!.dismiss()
        }
    }

    override fun init() {
        mBinding = ActivityCourseAnimBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setStatusBarColor(R.color.c_8f68fc)
        setNavigationBarColor(R.color.c_8f68fc)

        PageAnalytics.trackPageOpen()

        if (intent != null) {
            // This extra is required, because casting a missing value to the non-null
            // CleanCategory throws.
            mType = intent.getSerializableExtra(KEY_TYPE) as CleanCategory
            mCleanMemorySize = intent.getStringExtra("clean_memory_size") ?: ""
            mIsEmptyResult = intent.getBooleanExtra(KEY_IS_EMPTY_RESULT, false)
            mPackageName = intent.getStringExtra("intent_extra_pack_name") ?: ""
        }

        if (intent.getBooleanExtra(KEY_IS_PRINT, false)) {
            ExitDialogTracker.logCleanerStart(mFrom, mType)
        }

        // All slots are requested under the "animation_create" placement, and only the view slots
        // get size parameters, splash-style for the animation banner and result-style for the
        // three result banners.
        mIMediationMgr.loadAd(this, "page_ad_result", "animation_create", null)
        mIMediationMgr.loadAd(this, "page_ad_animation", "animation_create", null)
        mIMediationMgr.loadAd(this, "page_ad_back", "animation_create", null)
        mIMediationMgr.loadAd(this, "view_ad_animation", "animation_create", AdParams.splashParams())
        mIMediationMgr.loadAd(this, "view_ad_result", "animation_create", AdParams.resultParams())
        mIMediationMgr.loadAd(this, "view_ad_result2", "animation_create", AdParams.resultParams())
        mIMediationMgr.loadAd(this, "view_ad_result3", "animation_create", AdParams.resultParams())

        // The listener reacts only to "view_ad_animation" loads, and only while the banner has not
        // yet been placed; load failures are ignored.
        mIMediationMgr.addListener(object : MediationListener {
            override fun onAdLoaded(adRecord: AdRecord?, extra: Any?) {
                if (adRecord == null) {
                    return
                }
                if (adRecord.key == "view_ad_animation" && !mAnimationViewAdIsImpression) {
                    if (mIMediationMgr.showContainerAd(
                            this@CourseAnimActivity, mBinding.containerAd,
                            "view_ad_animation", "animation_create"
                        )
                    ) {
                        mAnimationViewAdIsImpression = true
                        // After a successful placement, the same slot is requested again under
                        // "impression" so a fresh ad is queued.
                        mIMediationMgr.loadAd(
                            this@CourseAnimActivity,
                            "view_ad_animation",
                            "impression",
                            AdParams.splashParams()
                        )
                    }
                }
            }

            override fun onAdLoadFailed(adRecord: AdRecord?, code: Int, message: String?, extra: Any?) {}
        }, this)
        val json = JSONObject()
        JsonUtils.put(json, "from", mFrom)
        JsonUtils.put(json, "type", mType.key)
        Analytics.logEvent("animation", "create", json)
        // Each handled category loads anim/<category>/data.json and sets its title, and CLEAN and
        // COOL also call AnimHelper.prepare. Any other category sets no animation or title.
        when (mType) {
            CleanCategory.BOOST -> {
                mBinding.lottieScan.setAnimation("anim/boost/data.json")
                mBinding.myToolbar.title = getString(R.string.course_name_boost)
            }
            CleanCategory.CLEAN -> {
                mBinding.lottieScan.setAnimation("anim/clean/data.json")
                AnimHelper.prepare(this)
                mBinding.myToolbar.title = getString(R.string.course_name_clean)
            }
            CleanCategory.BATTERY -> {
                mBinding.lottieScan.setAnimation("anim/battery/data.json")
                mBinding.myToolbar.title = getString(R.string.course_name_battery)
            }
            CleanCategory.COOL -> {
                mBinding.lottieScan.setAnimation("anim/cool/data.json")
                AnimHelper.prepare(this)
                mBinding.myToolbar.title = getString(R.string.court_name_cool)
            }
            CleanCategory.NETWORK -> {
                mBinding.lottieScan.setAnimation("anim/network/data.json")
                mBinding.myToolbar.title = getString(R.string.course_name_network)
            }
            CleanCategory.SECURITY -> {
                mBinding.lottieScan.setAnimation("anim/security/data.json")
                mBinding.myToolbar.title = getString(R.string.course_name_security)
            }
            CleanCategory.NOTIFICATION -> {
                mBinding.lottieScan.setAnimation("anim/notification/data.json")
                mBinding.myToolbar.title = getString(R.string.course_name_notification)
            }
            CleanCategory.DEEP_BOOST -> {
                mBinding.lottieScan.setAnimation("anim/deepboost/data.json")
                mBinding.myToolbar.title = getString(R.string.course_name_deep_boost)
            }
            else -> {
            }
        }

        mBinding.lottieScan.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Routing has three cases: an empty result passes the package name with true,
                // CLEAN passes the memory size and no package name, and every other category
                // passes the package name with false.
                if (mIsEmptyResult) {
                    CompletePageActivity.start(this@CourseAnimActivity, mType, mFrom, mPackageName, true, "")
                } else if (mType === CleanCategory.CLEAN) {
                    CompletePageActivity.start(this@CourseAnimActivity, mType, mFrom, false, mCleanMemorySize)
                } else {
                    CompletePageActivity.start(this@CourseAnimActivity, mType, mFrom, mPackageName, false, "")
                }
                // Fallback chain: "page_ad_result" is tried first, and "page_ad_animation" is
                // tried only if that fails and the mid-animation ad has not shown. For example,
                // after a successful mid-animation show, only the result ad is attempted.
                if (!mHasShowCancelAd) {
                    if (!mIMediationMgr.showAd(this@CourseAnimActivity, "page_ad_result", "animation_complete")) {
                        if (mIsNeedShowPageAdAnimation) {
                            mIMediationMgr.showAd(this@CourseAnimActivity, "page_ad_animation", "animation_complete")
                        }
                    }
                }
                // Finishing after starting the next activity removes this page from the back
                // stack.
                finish()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        mBinding.lottieScan.addAnimatorUpdateListener { animation ->
            if (animation == null) {
                return@addAnimatorUpdateListener
            }
            // animatedFraction runs from 0 to 1. With a window of 0.3 to 0.6, the first frame at
            // or above 0.3 with a loaded ad uses up the single attempt.
            val progress = animation.animatedFraction
            if (!mAnimationPageAdIsImpression) {
                // The mid-animation page ad is tried once, when the progress fraction is at least
                // mICloudConfig.animationProgressMin and at most mICloudConfig.animationProgressMax.
                // The flag is set before showAd, so a failed show is not retried on later frames.
                if (progress >= mICloudConfig.animationProgressMin && progress.toDouble() <= mICloudConfig.animationProgressMax) {
                    // Frames where the ad is not loaded yet leave the flag clear, so a later frame
                    // still inside the window can try again.
                    if (mIMediationMgr.isLoaded("page_ad_animation", false)) {
                        mAnimationPageAdIsImpression = true
                        if (mIMediationMgr.showAd(this@CourseAnimActivity, "page_ad_animation", "animation_in_progress")) {
                            mIsNeedShowPageAdAnimation = false
                        }
                    }
                }
            }
        }
        mBinding.lottieScan.playAnimation()

        // The listener only reacts to load events, so this direct attempt covers a slot that can
        // already be shown when init runs.
        if (mIMediationMgr.showContainerAd(this, mBinding.containerAd, "view_ad_animation", "animation_create")) {
            mAnimationViewAdIsImpression = true
            mIMediationMgr.loadAd(
                this@CourseAnimActivity, "view_ad_animation", "impression", AdParams.splashParams()
            )
        }
        mCreateTime = System.currentTimeMillis()
        // The process lifecycle reports onStop when the whole app goes to the background, not when
        // this activity alone stops, so the observer must be removed in onDestroy.
        ProcessLifecycleOwner.get().lifecycle.addObserver(mLifecycleObserver)
    }

    /**
     * For NOTIFICATION, back finishes at once. For every other category, a confirmation dialog
     * opens whose confirm callback tries a result ad, records whether it showed and then finishes.
     */
    override fun onBackPressed() {
        val show = when (mType) {
            CleanCategory.NOTIFICATION -> {
                false
            }
            else -> {
                true
            }
        }
        if (show) {
            mCancelDialog =
                DialogFactory.createDialog(this, mType, 3, 0L, "animation", {
                    mHasShowCancelAd = DialogFactory.showResultAd(
                        this, "animation_cancel"
                    )
                    finish()
                }, null)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // The isInitialized check avoids touching mBinding when init never ran. A running
        // animation is cancelled so its listeners stop driving ads after teardown.
        if (::mBinding.isInitialized) {
            mBinding.apply {
                if (lottieScan.isAnimating) {
                    lottieScan.cancelAnimation()
                }
            }
        }

        //销毁animation广告
        mIMediationMgr.destroyAd("view_ad_animation")

        // The observer is removed before super.onDestroy so the process-wide lifecycle holds no
        // reference to this activity.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(mLifecycleObserver)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming with the activity keeps progress, and therefore the mid-animation
        // ad window, frozen while the page is hidden.
        mBinding.lottieScan.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        mBinding.lottieScan.resumeAnimation()
    }

    /**
     * Only onStop does any work, and the other overrides just call super.
     */
    var mLifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            // Integer division truncates to whole seconds, so 12,800 ms since init logs 12.
            PageAnalytics.logDuration(((System.currentTimeMillis() - mCreateTime) / 1000).toInt())
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }
    }

    companion object {
        /**
         * These keys pair with the reads in init. "extra_from" is written here but read elsewhere,
         * since this class only uses the inherited mFrom.
         */
        private const val KEY_TYPE = "course_anim_type"
        private const val KEY_IS_EMPTY_RESULT = "is_empty_result"
        private const val KEY_IS_PRINT = "extra_is_print_log"

        /**
         * Convenience overload that forwards an empty package name.
         */
        @JvmStatic
        fun start(
            context: Context, type: CleanCategory, from: String?,
            isPrintLog: Boolean,
            isEmptyResult: Boolean = false, cleanMemorySize: String? = ""
        ) {
            start(context, type, from, isPrintLog, isEmptyResult, cleanMemorySize, "")
        }

        @JvmStatic
        fun start(
            context: Context, type: CleanCategory, from: String?, isPrintLog: Boolean,
            isEmptyResult: Boolean, cleanMemorySize: String?, packageName: String?
        ) {
            val intent = Intent(context, CourseAnimActivity::class.java)
            // A context that is not an Activity, such as an application or service context, needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!Activity::class.java.isAssignableFrom(context.javaClass)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The category is stored as a Serializable, matching the getSerializableExtra read in
            // init.
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra("extra_from", from)
            intent.putExtra(KEY_IS_EMPTY_RESULT, isEmptyResult)
            intent.putExtra("clean_memory_size", cleanMemorySize)
            intent.putExtra(KEY_IS_PRINT, isPrintLog)
            intent.putExtra("intent_extra_pack_name", packageName)
            context.startActivity(intent)
        }
    }
}
