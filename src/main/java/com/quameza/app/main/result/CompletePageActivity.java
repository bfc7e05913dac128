/*
 * Shows the result screen that follows an optimization task: a header with a per-category toolbar
 * title, tick image and summary line sits above a list of follow-up cards and three ad slots.
 * start() packs the category, freed-size text, empty-result flag, optional package name and an
 * ad-loaded flag into the intent, and init() reads them back. ProtectManager decides the summary:
 * a category not yet marked gets its score or size and is then marked, while a marked one gets
 * fixed text. init() uses the bound views directly, so binding must come first. onDestroy undoes
 * the posted header runnable, the process observer and the named ads.
 */
package com.quameza.app.main.result;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseSceneActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.boost.DeepBoostActivity;
import com.quameza.app.main.clean.CleanActivity;
import com.quameza.app.view.MyToolbar;

import ads.core.AdRegistry;
import sdk.ads.service.mediation.api.MediationService;
import base.util.PackageUtils;

import app.boost.core.bean.CardItem;
import module.main.app.logic.AppContext;
import app.boost.task.BoostTask;
import app.booster.core.manager.protect.ProtectManager;
import app.scan.model.ScanModel;
import app.booster.core.stat.AnalyticsTracker;
import clean.category.CleanCategory;

import java.util.ArrayList;
import java.util.List;

public class CompletePageActivity extends BaseSceneActivity {
    public static final String CLEAN_MEMORY_SIZE = "clean_memory_size";
    public static final String OPTIMIZE_TYPE = "optimize_type";
    private static final String KEY_IS_EMPTY_RESULT = "is_empty_result";
    /**
     * Holds whether the result-page ad was already loaded when start() ran; init passes this one
     * flag to all three addAD calls.
     */
    private static final String IS_THERE_PAGE_AD_RESULT_CACHE = "is_there_page_ad_result_cache";
    public RecyclerView recyclerView;
    public MyToolbar myToolbar;
    public RelativeLayout mRlCompletePage;
    private CardAdapter mAdapter;
    private MediationService mIMediationMgr;
    /**
     * Set only in init from the intent extra; showOptimizeInfo and getSceneList switch on it, and
     * switching on a null enum throws NullPointerException, so the extra must be present.
     */
    private CleanCategory mOptimizeType;
    private BoostTask mInfoMgr;
    private ProtectManager mProtectMgr;
    private View mHeaderView;

    private String mCleanMemorySize;
    private boolean mIsEmptyResult;
    private int mOptimizeValue;
    /**
     * Pixel sizes read from dimension resources in init and used by the item decoration; mLeft is
     * set to 0 there, so cards get no side inset.
     */
    private int mCardSpacing;
    private int mLeft;
    private int mTop;
    /**
     * Kept so onDestroy can remove the same instance it added.
     */
    private LifecycleEventObserver mHomeObserver;
    /**
     * Kept so onDestroy can cancel the post if it has not run yet.
     */
    private Runnable mRunnable;
    public TextView tvOptimizeInfo;
    public ImageView tickView;

    /**
     * Observes the whole process, not this activity, so ON_STOP is reported when the app as a
     * whole leaves the foreground rather than when this screen alone stops.
     */
    private void homeListener() {
        mHomeObserver = (source, event) -> {
            switch (event) {
                case ON_STOP:
                    AnalyticsTracker.trackHomeStop();
                    break;
                default:
                    break;
            }
        };

        ProcessLifecycleOwner.get().getLifecycle().addObserver(mHomeObserver);
    }

    /**
     * init calls this before it creates mAdapter; posting defers the runnable until init has
     * returned, so by then the adapter exists and the header can be added, and the null checks
     * cover a run after the fields are gone.
     */
    private void riseRecyclerView() {
        mRunnable = () -> {
            if (recyclerView != null && mAdapter != null) {
                recyclerView.setVisibility(View.VISIBLE);
                mAdapter.addHeaderView(mHeaderView);
            }
        };
        recyclerView.post(mRunnable);
    }

    /**
     * The first switch picks the title and tick image; a category with no case leaves an empty
     * title and image resource 0.
     */
    private void showOptimizeInfo(CleanCategory cleanCategory) {
        String toolbarTitle = "";
        int tickImageId = 0;
        switch (cleanCategory) {
            case BOOST:
                toolbarTitle = getString(2131886422);
                tickImageId = 2131231199;
                break;
            case CLEAN:
                toolbarTitle = getString(2131886240);
                tickImageId = 2131231200;
                break;
            case BATTERY:
                toolbarTitle = getString(2131886421);
                tickImageId = 2131231198;
                break;
            case COOL:
                toolbarTitle = getString(2131886424);
                tickImageId = 2131231201;
                break;
            case NETWORK:
                toolbarTitle = getString(2131886482);
                tickImageId = 2131231202;
                break;
            case SECURITY:
                toolbarTitle = getString(2131886484);
                tickImageId = 2131231204;
                break;
            case DEEP_BOOST:
                toolbarTitle = getString(2131886478);
                tickImageId = 2131231131;
                break;
            case NOTIFICATION:
                toolbarTitle = getString(2131886483);
                tickImageId = 2131231203;
                break;
            default:
                break;
        }

        myToolbar.setTitle(toolbarTitle);
        tickView.setImageResource(tickImageId);

        // isProtected is checked before markProtected, so only a visit to an unmarked category
        // reaches the detailed text and setSceneTime; a later visit gets the fixed message.
        switch (cleanCategory) {
            case BOOST:
                if (mProtectMgr.isProtected(cleanCategory)) {
                    tvOptimizeInfo.setText(2131886267);
                } else {
                    mProtectMgr.markProtected(cleanCategory);
                    if (mIsEmptyResult) {
                        tvOptimizeInfo.setText(2131886267);
                    } else {
                        // The score comes from BoostTask for this category and is formatted into
                        // the string, so a score of 40 would be shown inside that text as 40.
                        mOptimizeValue = mInfoMgr.getScoreOf(cleanCategory);
                        tvOptimizeInfo.setText(getString(2131886262, mOptimizeValue));
                    }
                    setSceneTime();
                }
                break;
            case CLEAN:
                if (mProtectMgr.isProtected(cleanCategory)) {
                    tvOptimizeInfo.setText(2131886267);
                } else {
                    mProtectMgr.markProtected(cleanCategory);
                    if (mIsEmptyResult) {
                        tvOptimizeInfo.setText(2131886267);
                    } else {
                        // CLEAN shows the size text handed in through the intent instead of a
                        // BoostTask score.
                        tvOptimizeInfo.setText(getString(2131886263, mCleanMemorySize));
                    }
                    setSceneTime();
                }
                break;
            case BATTERY:
                if (mProtectMgr.isProtected(cleanCategory)) {
                    tvOptimizeInfo.setText(2131886267);
                } else {
                    mProtectMgr.markProtected(cleanCategory);
                    if (mIsEmptyResult) {
                        tvOptimizeInfo.setText(2131886267);
                    } else {
                        mOptimizeValue = mInfoMgr.getScoreOf(cleanCategory);
                        tvOptimizeInfo.setText(getString(2131886261, mOptimizeValue));
                    }
                    setSceneTime();
                }
                break;
            case COOL:
                if (mProtectMgr.isProtected(cleanCategory)) {
                    tvOptimizeInfo.setText(2131886267);
                } else {
                    mProtectMgr.markProtected(cleanCategory);
                    if (mIsEmptyResult) {
                        tvOptimizeInfo.setText(2131886267);
                    } else {
                        mOptimizeValue = mInfoMgr.getScoreOf(cleanCategory);
                        tvOptimizeInfo.setText(getString(2131886264, mOptimizeValue));
                    }
                    setSceneTime();
                }
                break;
            case NETWORK:
                if (mProtectMgr.isProtected(cleanCategory)) {
                    tvOptimizeInfo.setText(2131886267);
                } else {
                    mProtectMgr.markProtected(cleanCategory);
                    // NETWORK shows the score whether or not the result was empty.
                    mOptimizeValue = mInfoMgr.getScoreOf(cleanCategory);
                    tvOptimizeInfo.setText(getString(2131886265, mOptimizeValue));
                    setSceneTime();
                }
                break;
            case SECURITY:
                // Open the package handed over by the caller, if any, once: a recreated screen
                // keeps this intent
                String packageName = getIntent().getStringExtra("intent_extra_pack_name");
                // The shorter start overload passes an empty name, which isEmpty treats the same
                // as a missing extra, so no app is opened.
                if (!TextUtils.isEmpty(packageName)) {
                    PackageUtils.openApp(this, packageName);
                    getIntent().removeExtra("intent_extra_pack_name");
                }

                if (mProtectMgr.isProtected(cleanCategory)) {
                    tvOptimizeInfo.setText(getString(2131886268));
                } else {
                    mProtectMgr.markProtected(cleanCategory);
                    tvOptimizeInfo.setText(getString(2131886268));
                    setSceneTime();
                }
                break;
            case DEEP_BOOST:
                if (mProtectMgr.isProtected(cleanCategory)) {
                    tvOptimizeInfo.setText(2131886267);
                } else {
                    mProtectMgr.markProtected(cleanCategory);
                    // DEEP_BOOST fetches the score before checking the empty flag and marks the
                    // category without calling setSceneTime.
                    mOptimizeValue = mInfoMgr.getScoreOf(cleanCategory);
                    if (mIsEmptyResult) {
                        tvOptimizeInfo.setText(2131886267);
                    } else {
                        tvOptimizeInfo.setText(getString(2131886262, mOptimizeValue));
                    }
                }
                break;
            case NOTIFICATION:
                // Both branches show the same text; the branch only decides whether to mark the
                // category and call setSceneTime.
                if (mProtectMgr.isProtected(cleanCategory)) {
                    tvOptimizeInfo.setText(2131886266);
                } else {
                    mProtectMgr.markProtected(cleanCategory);
                    tvOptimizeInfo.setText(2131886266);
                    setSceneTime();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delegates with an empty package name, so a SECURITY result opens no other app.
     */
    public static void start(Activity activity,
                             CleanCategory optimizeType,
                             String from,
                             boolean isEmptyResult,
                             String cleanMemorySize) {
        start(activity, optimizeType, from, "", isEmptyResult, cleanMemorySize);
    }

    /**
     * Builds the intent that init reads back; the ad check runs here, before the new screen
     * exists, so the page knows whether a result ad was already loaded when it was requested.
     */
    public static void start(Activity activity,
                             CleanCategory optimizeType,
                             String from,
                             String packName,
                             boolean isEmptyResult,
                             String cleanMemorySize) {
        Intent intent = new Intent(activity, CompletePageActivity.class);
        intent.putExtra(OPTIMIZE_TYPE, optimizeType);
        intent.putExtra("extra_from", from);
        intent.putExtra(CLEAN_MEMORY_SIZE, cleanMemorySize);
        intent.putExtra(KEY_IS_EMPTY_RESULT, isEmptyResult);
        intent.putExtra("intent_extra_pack_name", packName);
        intent.putExtra(
                IS_THERE_PAGE_AD_RESULT_CACHE,
                AdRegistry.getAdapter(MediationService.class).isLoaded("page_ad_result", false)
        );
        activity.startActivity(intent);
        // Must follow startActivity so the result enter and exit animations apply to this
        // transition.
        activity.overridePendingTransition(com.quameza.app.R.anim.result_enter, com.quameza.app.R.anim.result_exit);
    }

    @Override
    public int getLayoutResId() {
        return 2131558431;
    }

    @Override
    public List<String> getSceneList() {
        List<String> sceneList = new ArrayList<>();
        switch (mOptimizeType) {
            case CLEAN:
                sceneList.add("pull_uninstall");
                sceneList.add("pull_clean");
                break;
            case BOOST:
                sceneList.add("pull_boost");
                break;
            case SECURITY:
                sceneList.add("pull_install");
                sceneList.add("pull_security");
                break;
            case COOL:
                sceneList.add("pull_cool");
                break;
            case BATTERY:
                sceneList.add("pull_battery");
                sceneList.add("pull_charge");
                break;
            case NETWORK:
                sceneList.add("pull_wifi");
                sceneList.add("pull_mobile");
                break;
            default:
                break;

        }
        return sceneList;
    }

    @Override
    public void init() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131099719));
        setNavigationBarColor(2131099778);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Counts completed pages across launches: a stored 0 becomes 1 on the first visit; apply
        // writes in the background.
        int completeCount = sharedPreferences.getInt("sp_complete_count", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("sp_complete_count", completeCount + 1);
        edit.apply();

        AppContext.getServices().get(BoostTask.class).setPaused(true);
        mIMediationMgr = AdRegistry.getAdapter(MediationService.class);
        // Inflated against mRlCompletePage only for layout params and not attached; the posted
        // runnable later hands it to the adapter, and the tick and summary views are looked up
        // inside it before showOptimizeInfo fills them.
        mHeaderView = LayoutInflater.from(this).inflate(2131558503, mRlCompletePage, false);
        tickView = mHeaderView.findViewById(2131362798);
        tvOptimizeInfo = mHeaderView.findViewById(2131363143);
        mInfoMgr = AppContext.getServices().get(BoostTask.class);
        mProtectMgr = AppContext.getServices().get(ProtectManager.class);

        Intent intent = getIntent();
        // These three reads must come before showOptimizeInfo, which uses the category, size text
        // and empty flag.
        mOptimizeType = (CleanCategory) intent.getSerializableExtra(OPTIMIZE_TYPE);
        mCleanMemorySize = intent.getStringExtra(CLEAN_MEMORY_SIZE);
        mIsEmptyResult = intent.getBooleanExtra(KEY_IS_EMPTY_RESULT, false);

        myToolbar.setToolbarListener(this::onBackPressed);

        showOptimizeInfo(mOptimizeType);
        homeListener();
        riseRecyclerView();

        // Runs after showOptimizeInfo, so the card query sees any mark that call just set for this
        // category.
        List<CardItem> cardItems = CardItem.buildCards(mProtectMgr.getProtectedCards(), this);
        AnalyticsTracker.trackPageShow(cardItems, mOptimizeType, mFrom);

        mAdapter = new CardAdapter(cardItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCardSpacing = (int) getResources().getDimension(2131165327);
        mLeft = 0;
        mTop = (int) getResources().getDimension(2131165329);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // With a header, position 0 gets only bottom = mTop and position 1 gets (0, 0, 0,
                // mCardSpacing); without one, position 0 also gets top = mTop. A view with no
                // adapter position (-1) gets plain card spacing.
                int position = parent.getChildAdapterPosition(view);
                // The header only gets bottom spacing; cards get side and bottom spacing, the first one a top margin
                if (mAdapter.hasHeader() && position == 0) {
                    outRect.bottom = mTop;
                    return;
                }
                outRect.set(mLeft, 0, mLeft, mCardSpacing);
                if (position == 0) {
                    outRect.top = mTop;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        // Each slot is added with the card count as its position and the launch-time loaded flag;
        // the slot names match those destroyed in onDestroy.
        mAdapter.addAD(cardItems.size(), "view_ad_result", intent.getBooleanExtra(IS_THERE_PAGE_AD_RESULT_CACHE, false));
        mAdapter.addAD(cardItems.size(), "view_ad_result2", intent.getBooleanExtra(IS_THERE_PAGE_AD_RESULT_CACHE, false));
        mAdapter.addAD(cardItems.size(), "view_ad_result3", intent.getBooleanExtra(IS_THERE_PAGE_AD_RESULT_CACHE, false));

        // Each handled card logs an event, opens the matching screen and closes this one; CLEAN
        // passes finish to CleanActivity.start as a callback instead of calling it here, and
        // SECURITY does nothing.
        mAdapter.setOnCardItemClickListener(cardItem -> {
            switch (cardItem) {
                case BOOST:
                    AnalyticsTracker.trackBoost();
                    BoostActivity.start(mActivity, "card");
                    finish();
                    break;
                case CLEAN:
                    AnalyticsTracker.trackClean();
                    CleanActivity.start(mActivity, "card", this::finish);
                    break;
                case BATTERY:
                    AnalyticsTracker.trackBattery();
                    CourseAnimActivity.start(this, CleanCategory.BATTERY, "card", true, false, "");
                    finish();
                    break;
                case COOL:
                    AnalyticsTracker.trackCool();
                    CourseAnimActivity.start(this, CleanCategory.COOL, "card", true, false, "");
                    finish();
                    break;
                case NETWORK:
                    AnalyticsTracker.trackNetwork();
                    CourseAnimActivity.start(this, CleanCategory.NETWORK, "card", true, false, "");
                    finish();
                    break;
                case DEEP_BOOST:
                    AnalyticsTracker.trackDeepBoost();
                    DeepBoostActivity.start(mActivity, "card");
                    finish();
                    break;
                case SECURITY:
                default:
                    break;
            }
        });
    }

    @Override
    public void onBackPressed() {
        ScanModel scanModel = AppContext.getSharedService(ScanModel.class);
        // Math.random returns values in [0, 1), so a back rate of 0.3 shows the back ad on about
        // 30% of presses, 0 or less never and 1 or more always; the screen closes either way.
        if (Math.random() < scanModel.getBackRate()) {
            mIMediationMgr.showAd(this, "page_ad_back", "back");
        }
        AnalyticsTracker.trackBackPress();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Cancels the header runnable if it is still queued, so it cannot touch this screen's
        // views after destruction.
        if (recyclerView != null && mRunnable != null) {
            recyclerView.removeCallbacks(mRunnable);
        }
        // Destroys every ad by the names this class uses in start and addAD.
        mIMediationMgr.destroyAd("page_ad_result");
        mIMediationMgr.destroyAd("view_ad_result");
        mIMediationMgr.destroyAd("view_ad_result2");
        mIMediationMgr.destroyAd("view_ad_result3");
        // The process lifecycle outlives this activity, so the observer must be removed or it
        // would keep this screen referenced.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(mHomeObserver);
        super.onDestroy();
        // mAdapter is set only inside init, hence the null check.
        if (mAdapter != null) {
            mAdapter.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause and resume to the mediation service so it can track which activity is in
        // front.
        mIMediationMgr.onActivityPaused(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIMediationMgr.onActivityResumed(this);
    }
}
