/*
 * Runs the launch screen: it decides from start type, network state and remote config how long a
 * progress bar runs, requests ad placements, and when the bar fills either opens the next screen
 * or shows a privacy consent panel. Control goes from onCreate through initProgress into
 * showProgress and startProgressAnim, while onInitComplete and a one-time mediation listener can
 * cut the wait to 500 ms. The bar position lives in mCurProgress, so each restart continues where
 * the last run stopped. isSplashResumed blocks progress changes while paused, and adHasResult
 * carries a splash-ad result that arrived meanwhile over to onResume.
 */
package com.quameza.app

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import module.main.app.logic.AppContext
import app.scan.model.ScanModel
import app.booster.core.manager.protect.ProtectManager
import app.analytics.SplashTracker
import clean.category.CleanCategory
import app.booster.core.utils.AdParams
import app.scene.utils.AnimatorUtils
import app.boost.util.BoostPrefs
import app.booster.core.utils.PrivacyPrefs
import app.boost.util.StatusBarUtils
import app.platform.showToast
import cm.logic.component.CMSplashActivity
import cm.scene.utils.Bus
import com.quameza.app.databinding.ActivitySplashBinding
import com.quameza.app.main.MainActivity
import com.quameza.app.main.WebViewActivity
import com.quameza.app.main.anim.FirstAnimActivity
import org.json.JSONObject
import sdk.base.utils.Analytics
import base.utils.JsonUtils
import sdk.base.utils.isNetworkConnected
import lib.common.utils.setClickSpan
import app.locator.ServiceLocator
import sdk.logic.core.config.intf.ConfigManager
import app.api.init.InitListener
import sdk.logic.core.scene.intf.SceneProvider
import app.platform.hide
import app.platform.show
import ads.core.AdRegistry
import sdk.ads.service.mediation.api.MediationListener
import ad.contract.AdRecord
import sdk.ads.service.mediation.api.MediationService
import app.scene.Scene
import app.scene.core.SceneRegistry
import app.scene.notify.PullSceneDisplay

class SplashActivity : CMSplashActivity() {

    val mIProtectMgr: ProtectManager = AppContext.getService(ProtectManager::class.java)
    val iMediationMgr: MediationService = AdRegistry.getAdapter(MediationService::class.java)
    val mIConfigMgr: ConfigManager = ServiceLocator.get(ConfigManager::class.java)
    val mInitMgr: InitListener = ServiceLocator.get(InitListener::class.java)
    /**
     * Supplies the splash start rate and splash timeout.
     */
    val mICloudConfig: ScanModel = AppContext.getService(ScanModel::class.java)

    /**
     * Progress run time in milliseconds; 2000 is the fallback that most branches of initProgress
     * use.
     */
    var mDelayTime: Long = 2000
    /**
     * Bar position shared by every run; it equals progressBar.max once the bar has filled.
     */
    private var mCurProgress = 0
    /**
     * State of the consent checkbox; true means checked.
     */
    var isAgree = true
    /**
     * Guards needWaitSplashAd so the mediation listener is added once.
     */
    var isAddListener = false
    var isRequestFirstAdSuccess = false
    /**
     * Starts true, so before requestAd stores a real result needWaitSplashAd decides on the loaded
     * state alone.
     */
    var isRequestSplashAdSuccess = true
    /**
     * Set when the splash placement loads or fails; read by onResume.
     */
    var adHasResult = false

    /**
     * Starts true so showProgress works from onCreate, before the first onResume.
     */
    var isSplashResumed = true
    private var mProgressAnimator: ValueAnimator? = null

    lateinit var mBinding: ActivitySplashBinding

    /**
     * The scan page is requested only for a pull_boost scene while boost is not protected.
     */
    private fun canRequestScanAd() = !mIProtectMgr.isProtected(CleanCategory.BOOST) && scene == "pull_boost"
    private fun canRequestSplash(): Boolean {
        // Needs both the random draw from onCreate and saved privacy agreement.
        return canShowSplashAd && PrivacyPrefs.isAgreed
    }

    var canShowSplashAd: Boolean = false

    /**
     * Returns false for a first-boost launch; otherwise it needs a positive start rate and a
     * passed draw. This result, not the field, is what goToMain hands to MainActivity.
     */
    private fun canShowSplashAd(): Boolean {
        if (canFirstBoost) {
            return false
        }
        return mICloudConfig.getSplashStartRate(startType) > 0 && canShowSplashAd
    }

    /**
     * True only for icon launches after the first boost is recorded as finished; it switches
     * timing, ad requests and the next screen.
     */
    private val canFirstBoost: Boolean
        get() = BoostPrefs.isFirstBoostFinished() && (startType == "icon")

    /**
     * Back presses are ignored while the splash is up.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() = Unit

    /**
     * Priority: non-empty intent_extra_type, then the shortcut action mapped to pull_shortcut,
     * then the superclass value.
     */
    override fun getStartType(): String {
        val value = intent.getStringExtra("intent_extra_type") ?: ""
        if (value.isNotEmpty()) return value
        return when {
            TextUtils.equals("shortcut.action.splash", intent.action) -> "pull_shortcut"
            else -> super.getStartType()
        }
    }

    /**
     * Takes the non-empty pack-name extra, then the intent data string, else empty.
     */
    private val packName: String
        get() {
            intent.getStringExtra("intent_extra_pack_name")?.let {
                if (it.isNotEmpty()) {
                    return it
                }
            }
            intent.dataString?.let {
                if (it.isNotEmpty()) {
                    return it
                }
            }
            return ""
        }

    /**
     * Resolution order: non-empty scene extra, intent data string, the provider's default scene,
     * else empty; the data string can therefore serve as both scene and pack name.
     */
    private val scene: String
        get() {
            intent.getStringExtra("intent_extra_scene")?.let {
                if (it.isNotEmpty()) {
                    return it
                }
            }
            intent.dataString?.let {
                if (it.isNotEmpty()) {
                    return it
                }
            }
            return ServiceLocator.get(SceneProvider::class.java).defaultScene?.takeIf { !it.isNullOrEmpty() } ?:""
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Math.random() is in [0, 1), so a rate of 0.3 lets about 30% of launches through, 0 never
        // does and 1 or more always does. Drawn before super.onCreate so the value is in place for
        // anything the superclass calls during its own onCreate.
        canShowSplashAd = Math.random() < mICloudConfig.getSplashStartRate(startType)

        super.onCreate(savedInstanceState)
        mBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        StatusBarUtils.setStatusBarColor(this, R.color.splash_bg_color)
        SplashTracker.logStart(startType, scene)
        // Uses the raw scene extra, not the scene getter's fallbacks, to pick the notification to
        // cancel.
        SceneRegistry.getService(PullSceneDisplay::class.java).cancelNotification(Scene.fromKey(intent.getStringExtra(
            "intent_extra_scene")))
        Bus.post("event_close")
        initProgress()
    }

    // Picks how long the progress bar runs before leaving the splash screen.
    private fun initProgress() {
        // Offline launches do not wait for ads and run the bar for 2 s.
        if (!isNetworkConnected()) {
            mDelayTime = 2000
        } else if (isNeedWait()) {
            if (canFirstBoost) {
                mDelayTime = 4000
            } else {
                // With waiting enabled the bar runs for splashTimeout only while a requested
                // splash ad is still loading, otherwise 2 s.
                if (mIConfigMgr.isWaitEnabled) {
                    // canRequestSplash is checked first, so needWaitSplashAd, which may register
                    // the load listener, runs only when a splash ad is allowed.
                    if (canRequestSplash() && needWaitSplashAd()) {
                        mDelayTime = mICloudConfig.splashTimeout
                    } else {
                        mDelayTime = 2000
                    }
                } else if (!mIConfigMgr.isWaitEnabled) {
                    mDelayTime = 10000
                } else {
                    mDelayTime = 2000
                }
            }
        } else {
            if (canFirstBoost) {
                mDelayTime = 2000
            } else {
                // Example: online, no wait needed, not first boost, splash allowed and not yet
                // loaded gives splashTimeout; if it has already loaded, 2 s.
                if (canRequestSplash() && needWaitSplashAd()) {
                    mDelayTime = mICloudConfig.splashTimeout
                } else {
                    mDelayTime = 2000
                }
            }
        }
        // The bar starts from mCurProgress; onInitComplete or the ad listener may later restart it
        // with a shorter 500 ms run.
        showProgress( mDelayTime)
    }

    /**
     * A first-boost launch loads the first-run placements plus the scan page unless boost is
     * protected; other launches load the splash page when allowed and the scan page for a
     * pull_boost scene. The shared placements below are requested in every case.
     */
    override fun requestAd() {
        if (canFirstBoost) {
            isRequestFirstAdSuccess = iMediationMgr.loadAd(this, "page_ad_first", "splash", null)
            isRequestFirstAdSuccess = iMediationMgr.loadAd(this, "view_ad_first", "splash", AdParams.splashParams())
            if (!mIProtectMgr.isProtected(CleanCategory.BOOST)) {
                iMediationMgr.loadAd(this, "page_ad_scan", "splash", null)
            }
        } else {
            if (canRequestSplash()) {
                // A false return makes needWaitSplashAd stop waiting for this placement.
                isRequestSplashAdSuccess = iMediationMgr.loadAd(this, "page_ad_splash", "splash", null)
            }
            if (canRequestScanAd()) {
                iMediationMgr.loadAd(this, "page_ad_scan", "splash", null)
            }
        }
        iMediationMgr.loadAd(this, "page_ad_result", "splash", null)
        iMediationMgr.loadAd(this, "page_ad_animation", "splash", null)
        iMediationMgr.loadAd(this, "page_ad_back", "splash", null)
        iMediationMgr.loadAd(this, "view_ad_main", "splash", AdParams.mainParams())
        iMediationMgr.loadAd(this, "view_ad_animation", "splash", AdParams.splashParams())
        iMediationMgr.loadAd(this, "view_ad_result", "splash", AdParams.resultParams())
        iMediationMgr.loadAd(this, "view_ad_result2", "splash", AdParams.resultParams())
        iMediationMgr.loadAd(this, "view_ad_result3", "splash", AdParams.resultParams())
    }

    /**
     * While a splash ad is still pending the mediation listener takes the next step; otherwise the
     * bar is pushed to its end within 500 ms, whatever delay initProgress chose.
     */
    override fun onInitComplete() {
        if (canRequestSplash() && needWaitSplashAd()) {
            return
        }
        showProgress(500)
    }

    /**
     * Marking the activity paused makes showProgress ignore calls until onResume; exceptions from
     * the animator are swallowed.
     */
    override fun onPause() {
        super.onPause()
        isSplashResumed = false
        try {
            mProgressAnimator?.pause()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Acts only on a return from onPause, since isSplashResumed starts true.
        if (!isSplashResumed) {
            // A splash result that arrived while paused was dropped by showProgress, so the bar is
            // finished here in 500 ms and goToMain is called directly.
            if (adHasResult) {
                startProgressAnim(500) {
                    goToMain()
                }
            } else {
                // Otherwise the run paused in onPause continues from where it stopped.
                try {
                    mProgressAnimator?.let {
                        if (it.isPaused) {
                            it.resume()
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        isSplashResumed = true
    }

    override fun onDestroy() {
        super.onDestroy()
        AnimatorUtils.cancel(mProgressAnimator)
    }

    /**
     * Reports whether the splash placement was requested but is not yet loaded, and on the first
     * such call registers a listener that ends the wait.
     */
    private fun needWaitSplashAd(): Boolean {
        val needWaitSplash = isRequestSplashAdSuccess && !iMediationMgr.isLoaded("page_ad_splash", false)
        if (!needWaitSplash) {
            return false
        }
        if (isAddListener) {
            return true
        }
        isAddListener = true
        iMediationMgr.addListener(object : MediationListener {
            override fun onAdLoaded(adRecord: AdRecord?, extra: Any?) {
                handleAdResult(adRecord)
            }

            // A failed load ends the wait the same way a successful one does.
            override fun onAdLoadFailed(adRecord: AdRecord?, code: Int, message: String?, extra: Any?) {
                handleAdResult(adRecord)
            }

            private fun handleAdResult(adRecord: AdRecord?) {
                // Events for other placements, such as the scan and result pages from requestAd,
                // are ignored; only page_ad_splash shortens the bar.
                if (adRecord == null) return
                if (adRecord.key == "page_ad_splash") {
                    // Recorded so onResume can finish the bar if this arrives while paused.
                    adHasResult = true
                    showProgress(500)
                }
            }
        }, this)
        return true
    }

    private fun showProgress(duration: Long) {
        if (!isSplashResumed) return

        // Switches the screen from the privacy panel back to the bar before animating.
        mBinding.layoutPrivacy.root.hide()
        mBinding.progressBar.show()
        // When the bar fills, users who have agreed go on; others see the consent panel.
        startProgressAnim(duration) {
            if (PrivacyPrefs.isAgreed) {
                goToMain()
            } else {
                initPrivacy()
            }
        }
    }

    /**
     * Shows the consent panel in place of the bar and wires its controls; leaving it takes a tap
     * on start with the box checked.
     */
    private fun initPrivacy() {
        mDelayTime = 0
        mBinding.layoutPrivacy.root.show()
        mBinding.progressBar.hide()

        val privacy = mBinding.layoutPrivacy
        privacy.textAgree.movementMethod = LinkMovementMethod.getInstance()
        privacy.textAgree.text = getPolicyContent()
        privacy.startText.setOnClickListener {
            // With the box unchecked the tap is logged as a disagreement and a tip is shown,
            // leaving the user on the panel.
            if (!isAgree) {
                Analytics.track(
                    "policy", "click",
                    JSONObject().also {
                        JsonUtils.put(it, "result", "disagree")
                        JsonUtils.put(it, "from", startType)
                        JsonUtils.put(it, "scene", scene)
                    }
                )
                resources.getString(R.string.policy_string_tip).showToast()
                return@setOnClickListener
            }

            Analytics.track(
                "policy", "click",
                JSONObject().also {
                    JsonUtils.put(it, "result", "agree")
                    JsonUtils.put(it, "from", startType)
                    JsonUtils.put(it, "scene", scene)
                }
            )

            privacy.root.hide()
            // Saving agreement makes later launches skip the panel, since showProgress and
            // canRequestSplash read PrivacyPrefs.isAgreed.
            PrivacyPrefs.setAgreed(true)
            goToMain()
        }
        privacy.checkImage.setOnClickListener {
            // isAgree starts true, so the box begins checked and each tap flips it and its image.
            isAgree = !isAgree
            if (isAgree) {
                privacy.checkImage.setImageResource(R.drawable.ic_policy_selected)
            } else {
                privacy.checkImage.setImageResource(R.drawable.ic_policy_unselected)
            }
        }

        // Logged each time the panel is shown.
        Analytics.track(
            "policy", "show",
            JSONObject().also {
                JsonUtils.put(it, "from", startType)
                JsonUtils.put(it, "scene", scene)
            }
        )
    }

    /**
     * First-boost launches go to the first animation with FIRST_BOOST; others go to MainActivity
     * with the pack name and canShowSplashAd(), the function rather than the field.
     */
    private fun goToMain() {
        if (canFirstBoost) {
            FirstAnimActivity.start(this, CleanCategory.FIRST_BOOST, scene, startType)
        } else {
            MainActivity.start(this, scene, startType, packName, canShowSplashAd())
        }
        // Finishing removes the splash from the back stack.
        finish()
    }

    /**
     * Builds the consent text with the privacy and terms labels clickable, each opening
     * WebViewActivity titled with its label, and underlined.
     */
    private fun getPolicyContent(): SpannableString {
        val content = resources.getString(R.string.policy_string)
        val span = SpannableString(content)
        val policy = resources.getString(R.string.drawer_privacy)
        val service = resources.getString(R.string.drawer_term)
        span.setClickSpan(
            resources.getColor(R.color.white),
            policy
        ) {
            WebViewActivity.start(
                this,
                "https://privacy.example/home",
                resources.getString(R.string.drawer_privacy),
                startType
            )
        }
        span.setClickSpan(
            resources.getColor(R.color.white),
            service
        ) {
            WebViewActivity.start(
                this,
                "https://privacy.example/home",
                resources.getString(R.string.drawer_term),
                startType
            )
        }
        // Only the first occurrence of each label in policy_string is underlined.
        val start = span.toString().indexOf(policy)
        val end = start + policy.length
        val start2 = span.toString().indexOf(service)
        val end2 = start2 + service.length
        span.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(UnderlineSpan(), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * Animates the bar from mCurProgress to its max over duration, so the duration covers only the
     * remaining part: with max 100 and progress 60, a 500 ms call moves the last 40 steps in 500
     * ms.
     */
    private fun startProgressAnim(duration: Long, onDone: () -> Unit = NoOpCallback) {
        // A bar that is already full runs onDone at once without starting an animation.
        if (mCurProgress == mBinding.progressBar.max) {
            onDone()
            return
        }
        // Replaces any earlier run before starting the new one.
        AnimatorUtils.cancel(mProgressAnimator)
        mProgressAnimator = ValueAnimator.ofInt(mCurProgress, mBinding.progressBar.max).also {
            it.duration = duration
            // Each frame stores the value in mCurProgress so a later restart, pause or resume
            // continues from the current position.
            it.addUpdateListener { v ->
                mCurProgress = v.animatedValue as Int
                mBinding.progressBar.progress = mCurProgress
            }
            // onDone runs only on animation end, through CallbackAnimatorListener.
            it.addListener(
                CallbackAnimatorListener(
                    onDone
                )
            )
        }
        mProgressAnimator?.start()
    }
}
