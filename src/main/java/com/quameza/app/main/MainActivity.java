/*
 * Home screen of the app: it routes an incoming scene extra to a feature screen, preloads and
 * places ads through MediationService, shows at most one of its prompt dialogs at a time, and
 * launches features from its buttons. init wires the services and listeners. It calls
 * startSceneActivity before requestAd because requestAd reads the mScene that startSceneActivity
 * stores, and it defers the prompt dialogs to a posted task. The mShowedDialog flag is shared by
 * init, onStart, onBackPressed and the click handler, and each dialog's dismiss listener clears
 * it. onNewIntent repeats the routing and ad requests for a running instance, and onResume clears
 * mScene once a scene has been handled.
 */
package com.quameza.app.main;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.dialog.GuideWidgetsDialog;
import com.quameza.app.dialog.NotificationDialog;
import com.quameza.app.dialog.SceneDialog;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.clean.CleanActivity;
import com.quameza.app.main.morefunction.MoreActivity;
import com.quameza.app.main.notification.NotificationListActivity;
import com.quameza.app.main.setting.AboutActivity;
import com.quameza.app.main.setting.NotificationSettingActivity;
import com.quameza.app.main.setting.RateUsDialog;
import com.quameza.app.main.setting.SceneNotificationSettingActivity;
import com.quameza.app.view.CircleProgressView;
import com.quameza.app.view.DiffuseView;

import ads.core.AdRegistry;
import sdk.ads.service.mediation.api.MediationListener;
import ad.contract.AdRecord;
import sdk.ads.service.mediation.api.MediationService;

import cleaner.base.core.analytics.MainAnalytics;
import app.base.logic.analytics.Analytics;
import app.boost.task.BoostTask;
import app.booster.core.utils.AdParams;
import app.boost.util.StatusBarUtils;
import app.platform.AppResourcesKt;
import app.permission.PermissionChecker;
import app.scan.model.ScanModel;

import clean.category.CleanCategory;

import base.utils.PrefsUtils;

import module.main.app.logic.AppContext;
import app.booster.core.manager.protect.ProtectManager;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {

    /**
     * Intent extra keys read back by startSceneActivity. The package-name key is a literal written
     * in both start and startSceneActivity, so both spellings must change together.
     */
    public final static String EXTRA_SCENE = "scene";
    public final static String EXTRA_FROM = "from";
    /**
     * Boolean extra; when true, startSceneActivity shows the page_ad_splash ad, and a missing
     * extra counts as false.
     */
    public final static String EXTRA_IS_NEED_SHOW_SPLASH_AD = "is_need_show_splash_ad";

    /**
     * Bound fields are assigned directly by MainActivity_ViewBinding, so they must stay visible to
     * it; they are null again after unbind.
     */
    @BindView(R.id.tvCleanTip)
    public TextView mTvCleanTip;

    @BindView(R.id.diffuseView)
    public DiffuseView mDiffuseView;
    @BindView(R.id.ivInsideCircle)
    public ImageView mIvInsideCircle;
    @BindView(R.id.ivOuterCircle)
    public ImageView mIvOuterCircle;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.circleProgressView)
    public CircleProgressView mCircleProgressView;
    @BindView(R.id.notificationSettingView)
    public View mNotificationSettingView;
    @BindView(R.id.rateUsView)
    public View mRateUsView;
    @BindView(R.id.fl_container_ad)
    public FrameLayout mFLContainerAd;
    @BindView(R.id.lottieAnimationView)
    public LottieAnimationView mLottieAnimationView;
    /**
     * Fetched in init and used by onStart, showTaskCount and the posted dialog logic, so none of
     * these may run before init.
     */
    private BoostTask mPhoneInfoMgr;
    private int mTaskCount;
    /**
     * Supplies the reminder and rate-us switches; refreshViewState runs again each time it
     * notifies its listeners.
     */
    private ScanModel mICloudConfig;
    /**
     * Both are overwritten from every intent, with null when an extra is absent. mScene is also
     * cleared by onResume after a scene launch.
     */
    private String mFrom;
    private String mScene;
    /**
     * True while a dialog opened by this screen is showing; every such dialog resets it in its
     * dismiss listener.
     */
    private boolean mShowedDialog = false;
    private boolean mIsMainAdImpression = false;//主频广告是否展示（主要判断广告展示失败，重新show）

    private ObjectAnimator mCleanAnimator;

    /**
     * Assigned in init before startSceneActivity, which may call showAd on it; requestAd assigns
     * it again.
     */
    private MediationService mIMediationMgr;
    /**
     * Kept so that onDestroy can remove the same observer instance it added.
     */
    private LifecycleEventObserver mHomeObserver;

    /**
     * Does nothing for a null activity. Otherwise it packs the four values into extras, which
     * startSceneActivity reads in init for a new instance or in onNewIntent for a running one.
     */
    public static void start(Activity activity, String scene, String from, String packageName, boolean isNeedShowSplashAd) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(EXTRA_SCENE, scene);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra("intent_extra_pack_name", packageName);
        intent.putExtra(EXTRA_IS_NEED_SHOW_SPLASH_AD, isNeedShowSplashAd);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.main_activity_layout;
    }

    @Override
    public void init() {
        MainAnalytics.logMainCreate();
        // Must be assigned before startSceneActivity below, which may show the splash ad through
        // it.
        mIMediationMgr = AdRegistry.getAdapter(MediationService.class);
        // Covers the case where "view_ad_main" was not ready when init ran. When that placement's
        // ad loads it is attached here, and mIsMainAdImpression stops further attaches.
        mIMediationMgr.addListener(new MediationListener() {

            @Override
            public void onAdLoaded(@Nullable AdRecord adRecord, @Nullable Object data) {
                // Attaches only the main view placement, and only until one attach has succeeded.
                // If showContainerAd returns false the flag stays unset, so a later load can try
                // again.
                if ("view_ad_main".equalsIgnoreCase(adRecord.getKey()) && !mIsMainAdImpression) {
                    if (mIMediationMgr.showContainerAd(MainActivity.this, mFLContainerAd, "view_ad_main", "main_create")) {
                        mIsMainAdImpression = true;
                    }
                }
            }

        }, this);
        mPhoneInfoMgr = AppContext.getInstance().getService(BoostTask.class);
        mICloudConfig = AppContext.getSharedService(ScanModel.class);
        // Stores mScene before requestAd runs, so the conditional scan-page preload can see it.
        startSceneActivity(getIntent());
        StatusBarUtils.setStatusBarColor(this,
                false, getResources().getColor(R.color.color_main_status_bar_primary));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_color_accent));
        // Sets the two drawer rows once now; the listener added next keeps them current when the
        // config changes.
        refreshViewState();
        mICloudConfig.addListener(this::refreshViewState, this);
        mPhoneInfoMgr.setPaused(false);
        requestAd();

        //执行扩散动画
        mDiffuseView.start();
        startCleanAnimator();
        // Posted so the counters and dialogs run after init has returned. Each counter grows by
        // one per init, e.g. a stored 2 becomes 3.
        mDiffuseView.post(() -> {
            PrefsUtils.putInt("show_widget_count", PrefsUtils.getInt("show_widget_count", 0) + 1);
            PrefsUtils.putInt("show_notification_count", PrefsUtils.getInt("show_notification_count", 0) + 1);
            // The notification dialog comes first. The widget guide below checks the same flag, so
            // it opens only if no dialog was shown here.
            if (NotificationDialog.canShow() && !mShowedDialog) {
                NotificationDialog notificationDialog = new NotificationDialog(this, "dialog", () -> {
                    NotificationListActivity.start(this, "dialog");
                    return null;
                });
                notificationDialog.setOnDismissListener(dialog -> mShowedDialog = false);
                notificationDialog.show();
                mShowedDialog = true;
            }
            // Records whether a dialog is up at this point, just before the widget guide check.
            sdk.base.utils.Analytics.logEvent("widget", "mShowedDialog:" + mShowedDialog, null);
            if (GuideWidgetsDialog.canShow() && !mShowedDialog) {
                GuideWidgetsDialog widgetsDialog = new GuideWidgetsDialog(this);
                widgetsDialog.setOnDismissListener(dialog -> mShowedDialog = false);
                widgetsDialog.show();
                mShowedDialog = true;
                sdk.base.utils.Analytics.logEvent("widget", "show", null);
            }
        });

        // Attaches at once if the ad is already loaded; otherwise the load listener above
        // attaches it later.
        if (mIMediationMgr.showContainerAd(MainActivity.this, mFLContainerAd, "view_ad_main", "main_create")) {
            mIsMainAdImpression = true;
        }
        homeListener();
    }

    private void homeListener() {
        // Observes the process-wide lifecycle, so ON_STOP is logged when the whole app moves to
        // the background, not when this activity alone stops.
        mHomeObserver = (source, event) -> {
            switch (event) {
                case ON_STOP:
                    MainAnalytics.logHomeStop();
                    break;
            }
        };
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mHomeObserver);
    }

    /**
     * Preloads eight placements unconditionally, all under main_create; the view placements get
     * parameters from AdParams and the page ones get none. The service is fetched again on each
     * call.
     */
    private void requestAd() {
        mIMediationMgr = AdRegistry.getAdapter(MediationService.class);
        mIMediationMgr.loadAd(this, "page_ad_result", "main_create", null);
        mIMediationMgr.loadAd(this, "page_ad_animation", "main_create", null);
        mIMediationMgr.loadAd(this, "page_ad_back", "main_create", null);
        mIMediationMgr.loadAd(this, "view_ad_main", "main_create", AdParams.mainParams());
        mIMediationMgr.loadAd(this, "view_ad_animation", "main_create", AdParams.splashParams());
        mIMediationMgr.loadAd(this, "view_ad_result", "main_create", AdParams.resultParams());
        mIMediationMgr.loadAd(this, "view_ad_result2", "main_create", AdParams.resultParams());
        mIMediationMgr.loadAd(this, "view_ad_result3", "main_create", AdParams.resultParams());

        // Boost scene without protection: preload the scan page ad
        if (!isUnderProtection(CleanCategory.BOOST) && "pull_boost".equalsIgnoreCase(mScene)) {
            mIMediationMgr.loadAd(this, "page_ad_scan", "main_create", null);
        }
    }

    //开始清理动画
    private void startCleanAnimator() {
        // The outer circle is hidden here while the tip text shows the current task count.
        if (mIvOuterCircle != null) {
            mIvOuterCircle.setVisibility(View.INVISIBLE);
        }
        showTaskCount();
    }

    /**
     * Puts mPhoneInfoMgr.getTaskCount() into R.string.t_boost_tip; mTaskCount holds that same
     * count.
     */
    private void showTaskCount() {
        mTaskCount = mPhoneInfoMgr.getTaskCount();
        String text = getString(R.string.t_boost_tip, mTaskCount);
        mTvCleanTip.setVisibility(View.VISIBLE);
        mTvCleanTip.setText(text);
    }

    // 开启 Scene
    private void startSceneActivity(Intent intent) {
        mScene = intent.getStringExtra(EXTRA_SCENE);
        mFrom = intent.getStringExtra(EXTRA_FROM);
        String packageName = intent.getStringExtra("intent_extra_pack_name");
        // A null or empty scene skips routing entirely, but the splash-ad check below still runs.
        if (!TextUtils.isEmpty(mScene)) {
            ProtectManager protectionChecker = AppContext.getInstance().getService(ProtectManager.class);
            // Paired scene values share one destination; any unknown value falls to default and
            // opens nothing.
            switch (mScene) {
                case "pull_wifi":
                case "pull_mobile":
                    CourseAnimActivity.start(this, CleanCategory.NETWORK, mFrom, true, false, "");
                    break;
                case "pull_boost":
                    // With protection on, boost shows the course animation instead of opening
                    // BoostActivity.
                    if (protectionChecker.isProtected(CleanCategory.BOOST)) {
                        CourseAnimActivity.start(this, CleanCategory.BOOST, mFrom, true, false, "");
                    } else {
                        BoostActivity.start(this, mFrom);
                    }
                    break;
                case "pull_clean":
                case "pull_uninstall":
                    // Under protection clean goes through the course animation, otherwise to the
                    // junk scan (after its permission check).
                    if (protectionChecker.isProtected(CleanCategory.CLEAN)) {
                        CourseAnimActivity.start(this, CleanCategory.CLEAN, mFrom, true, false, "");
                    } else {
                        CleanActivity.start(this, mFrom, null);
                    }
                    break;
                case "pull_battery":
                case "pull_charge":
                    CourseAnimActivity.start(this, CleanCategory.BATTERY, mFrom, true, false, "");
                    break;
                case "pull_security":
                case "pull_install":
                    // Only this branch passes on the package name taken from the intent.
                    CourseAnimActivity.start(this, CleanCategory.SECURITY, mFrom, true, false, "", packageName);
                    break;
                case "pull_cool":
                    CourseAnimActivity.start(this, CleanCategory.COOL, mFrom, true, false, "");
                    break;
                case "pull_notification_cleaner":
                    NotificationListActivity.start(this, "pull_notification_cleaner");
                    break;
                // This value is an action-style string rather than a pull_ scene, and it opens a
                // settings screen directly.
                case "com.action.charge.notification.setting":
                    SceneNotificationSettingActivity.start(this, SceneNotificationSettingActivity.TYPE_CHARGE_SCENE);
                    break;
                default:
                    break;
            }
        }
        // Independent of the scene routing above; the flag comes from the same intent.
        if (intent.getBooleanExtra(EXTRA_IS_NEED_SHOW_SPLASH_AD, false)) {
            mIMediationMgr.showAd(this, "page_ad_splash", "splash_complete");
        }
    }

    @Override
    public void onDestroy() {
        if (mCleanAnimator != null) {
            mCleanAnimator.cancel();
        }
        // Releases the main view placement that init or the load listener attached.
        if (mIMediationMgr != null) {
            mIMediationMgr.destroyAd("view_ad_main");
        }
        // Without this, the observer would stay on the process lifecycle after the activity is
        // gone. Each new instance's init adds another, so a single ON_STOP would then be logged
        // several times.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(mHomeObserver);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Prompts only once the task reports finished. The rate dialog takes precedence, and the
        // scene dialog is tried only when no dialog from this screen is already showing.
        if (mPhoneInfoMgr.isFinished()) {
            if (RateUsDialog.isShow(this) && !mShowedDialog) {
                RateUsDialog rateUsDialog = new RateUsDialog(this);
                rateUsDialog.setOnDismissListener(dialog -> mShowedDialog = false);
                rateUsDialog.show();
                mShowedDialog = true;

                Analytics.logRateShown();
            } else if(!mShowedDialog){
                SceneDialog.start(this,"main_resume");
            }

        }
        // Refreshes the count on every return, since a feature screen may have changed it.
        mPhoneInfoMgr.setPaused(false);
        // back from a feature: its task may be done now
        showTaskCount();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 替换 Activity 中传入的 intent
        setIntent(intent);
        startSceneActivity(intent);
        requestAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty scene means a plain return to the home screen and is logged. A non-empty one
        // means this resume follows a scene launch, which is not logged; mScene is cleared so that
        // the next resume is logged.
        if (TextUtils.isEmpty(mScene)) {
            MainAnalytics.logResume();
        } else {
            mScene = null;
        }
    }


    /**
     * Time of the last back press that showed the exit toast; it starts at zero, so the first
     * press always shows the toast.
     */
    private long lastBackTime = 0;

    @Override
    public void onBackPressed() {
        MainAnalytics.logBackPress();
        // With no dialog open, the scene dialog gets the first chance; if start reports true, the
        // press is consumed.
        if (!mShowedDialog){
            if (SceneDialog.start(this, "main_back")) {
                return;
            }
        }
        // Two presses within 2000 ms exit the screen. A press at 10000 ms after one at 0 gives
        // 10000 > 2000, so it shows the toast and stores 10000. A press at 11500 gives 1500, so
        // the default back runs. A press at 12500 would give 2500 and show the toast again.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis();
            AppResourcesKt.showToast(getString(R.string.main_back_tip), Toast.LENGTH_SHORT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Both menu entries open the same address in WebViewActivity; only the title resource differs.
     */
    private void openPrivacy() {
        WebViewActivity.start(this,
                "https://policy.example/home",
                getResources().getString(R.string.privacy_policy),
                mFrom);
    }

    private void openTerm() {
        WebViewActivity.start(this,
                "https://policy.example/home",
                getResources().getString(R.string.privacy_agreement),
                mFrom);
    }

    /**
     * Shows each row only while its switch is on; GONE also removes the row from the layout.
     */
    private void refreshViewState() {
        // 是否展示
        mNotificationSettingView.setVisibility(
                mICloudConfig.isReminderEnabled() ? View.VISIBLE : View.GONE);

        mRateUsView.setVisibility(
                !mICloudConfig.isRateUsEnabled()
                        ? View.GONE : View.VISIBLE);
    }

    /**
     * Dispatches on view id, and every listed id reaches this method through the binding's
     * debounced listeners. Clean and boost pick the course animation or the feature screen through
     * isUnderProtection.
     */
    @OnClick({R.id.ivInsideCircle, R.id.notificationSettingView, R.id.rateUsView, R.id.bt_drawer_menu,
            R.id.bt_menu_about, R.id.bt_menu_privacy, R.id.bt_menu_term, R.id.booster, R.id.battery,
            R.id.more, R.id.cool, R.id.notification, R.id.clean})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.clean) {
            MainAnalytics.logCleanClick();
            if (isUnderProtection(CleanCategory.CLEAN)) {
                CourseAnimActivity.start(this, CleanCategory.CLEAN, "main", true, false, "");
            } else {
                CleanActivity.start(this, "main", null);
            }
        } else if (view.getId() == R.id.rateUsView) {
            RateUsDialog.show(this);
        } else if (view.getId() == R.id.notificationSettingView) {
            MainAnalytics.logNotificationClick();
            NotificationSettingActivity.start(this);
        } else if (view.getId() == R.id.bt_drawer_menu) {
            drawerLayout.openDrawer(Gravity.START);
        } else if (view.getId() == R.id.bt_menu_about) {
            AboutActivity.start(this);
        } else if (view.getId() == R.id.bt_menu_privacy) {
            openPrivacy();
        } else if (view.getId() == R.id.bt_menu_term) {
            openTerm();
        } else if (view.getId() == R.id.booster) {
            MainAnalytics.logBoostClick();
            if (isUnderProtection(CleanCategory.BOOST)) {
                CourseAnimActivity.start(this, CleanCategory.BOOST, "main", true, false, "");
            } else {
                BoostActivity.start(this, "main");
            }
        } else if (view.getId() == R.id.battery) {
            MainAnalytics.logBatteryClick();
            CourseAnimActivity.start(this, CleanCategory.BATTERY, "main", true, false, "");
        } else if (view.getId() == R.id.more) {
            MainAnalytics.logMoreClick();
            MoreActivity.start(this);
        } else if (view.getId() == R.id.notification) {
            MainAnalytics.logNotificationClick();
            // Without notification access, the dialog opens first and its callback opens the list.
            // With access, the list opens at once.
            if (!PermissionChecker.isNotificationAccessGranted(this)) {
                NotificationDialog notificationDialog = new NotificationDialog(this, "main", () -> {
                    NotificationListActivity.start(this, "main");
                    return null;
                });
                notificationDialog.setOnDismissListener(dialog -> mShowedDialog = false);
                notificationDialog.show();
                mShowedDialog = true;
            } else {
                NotificationListActivity.start(this, "main");
            }
        } else if (view.getId() == R.id.cool) {
            MainAnalytics.logCoolClick();
            CourseAnimActivity.start(this, CleanCategory.COOL, "main", true, false, "");
        }
    }

}
