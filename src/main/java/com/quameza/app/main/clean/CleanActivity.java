/*
 * Runs a junk-file scan through the shared CacheScanController, shows the path being scanned and a
 * running size, then lists the found files as expandable groups whose selections set the size
 * shown and whether the optimize button is enabled. Entry goes through start(), which opens the
 * activity only when both file-management and usage-stats permissions are granted, and otherwise
 * shows a guidance dialog that retries. init() registers this activity as the scan listener before
 * the scan starts, and scan callbacks update the views. The button asks the controller to clean,
 * opens the result animation and finishes. release() stops the scan animation and detaches from
 * and cancels the controller on both finish and destroy.
 */
package com.quameza.app.main.clean;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.dialog.PermissionGuidanceDialog;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseAnimActivity;
import com.quameza.app.main.clean.adapter.CleanAdapter;
import com.quameza.app.view.AlignTopTextView;
import com.quameza.app.view.ScanView;
import com.quameza.app.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.quameza.app.view.expandablerecycleradapter.ViewProducer;

import ads.core.AdRegistry;
import sdk.ads.service.mediation.api.MediationService;

import app.boost.base.analytics.CleanAnalytics;
import app.analytics.ExitDialogTracker;
import app.boost.base.analytics.PageAnalytics;
import clean.category.CleanCategory;
import app.permission.PermissionChecker;
import app.permission.PermissionType;
import module.main.app.logic.AppContext;
import app.booster.core.manager.protect.ProtectManager;
import app.junk.JunkFile;
import app.junk.JunkGroup;
import app.storage.scan.CacheScanController;
import app.storage.scan.ScanListener;
import app.booster.core.utils.AdParams;
import app.boost.util.DialogFactory;
import app.boost.base.util.ResultCallback;
import app.boost.util.SizeFormatter;

import kotlin.Unit;

import java.util.List;

/**
 * mTotalSize is written both by scan updates (the controller's total) and by selection changes
 * (the sum of the selected files), so whichever ran last decides the size shown, the back dialog's
 * size and the empty-result check.
 */
@SuppressLint("NonConstantResourceId")
public class CleanActivity extends BaseAnimActivity implements ScanListener {


    //Views
    @BindView(2131363174)
    public TextView mTvValue;
    @BindView(2131363162)
    public AlignTopTextView mTvSymbolDisk;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.button)
    public Button mButton;
    @BindView(2131362026)
    public ConstraintLayout mClRoot;
    @BindView(2131362676)
    public ScanView mScanView;
    @BindView(2131363145)
    public TextView mTvPath;
    @BindView(2131362339)
    public LottieAnimationView mLottieScan;

    /**
     * Stays null until init() runs; onViewClicked and onRiseUpEnd call it without a check, so they
     * rely on init having run first.
     */
    private MediationService mIMediationMgr = null;
    /**
     * Looked up once when the activity object is built; later code still checks it for null before
     * using it.
     */
    private final CacheScanController mICleanMgr = AppContext.getService(CacheScanController.class);
    private boolean mIsScanComplete = false;
    private long mTotalSize;
    private CleanAdapter mAdapter;
    private static final int HANDLER_WHAT = 999;
    /**
     * Phase passed to the back-press dialog: 1 while scanning, 2 once scanComplete runs, 3 after
     * the optimize button is clicked.
     */
    private int mState = 1;
    private String mCleanSize;
    /**
     * Set when the "page_ad_scan" ad was shown at scan completion, so onViewClicked does not show
     * that ad a second time.
     */
    private boolean mScanAdShowSuccess = false;
    /**
     * Set only on the unprotected path in init; the observer measures elapsed time from it.
     */
    private long mCreateTime = 0;

    /**
     * Registered on the process lifecycle, so onStop fires when the whole app goes to the
     * background, not when this activity stops; the duration is whole seconds by integer division,
     * e.g. 95400 ms gives 95.
     */
    public DefaultLifecycleObserver mLifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onResume(@NonNull LifecycleOwner owner) {

        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {

        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            PageAnalytics.logDuration((int) ((System.currentTimeMillis() - mCreateTime) / 1000));
        }
    };

    /**
     * Both all-files access and usage-stats access are required; either one missing sends start()
     * to the guidance dialog.
     */
    public static boolean hasCleanPermission(AppCompatActivity activity) {
        return PermissionChecker.isPermissionGranted(activity, PermissionType.MANAGE_APP_ALL_FILE)
                && PermissionChecker.isPermissionGranted(activity, PermissionType.USAGE_STATS);
    }

    /**
     * The callback runs as soon as startActivity returns, before the new screen is shown, and only
     * on this path, so it never runs while permissions are missing.
     */
    private static void realStart(AppCompatActivity activity, String from, ResultCallback
            cleanResultListener) {
        Intent intent = new Intent(activity, CleanActivity.class);
        intent.putExtra("extra_from", from);
        activity.startActivity(intent);
        if (cleanResultListener != null) {
            cleanResultListener.onResult();
        }
    }

    public static void start(AppCompatActivity activity, String from, ResultCallback cleanResultListener) {
        if (hasCleanPermission(activity)) {
            realStart(activity, from, cleanResultListener);
            return;
        }
        PermissionType[] permissionTypes = {PermissionType.MANAGE_APP_ALL_FILE, PermissionType.USAGE_STATS};
        String[] permissionNames = {activity.getString(2131886237), activity.getString(2131886238)};
        // The dialog result re-enters start(), which checks both permissions again before opening
        // the activity; when not all were granted nothing happens and the callback is never
        // called.
        new PermissionGuidanceDialog(activity, 2131231121, permissionTypes, permissionNames, "clean", from,
                (allGranted, grantedList, deniedList) -> {
                    // Retry once the permissions have been granted
                    if (allGranted) {
                        start(activity, from, cleanResultListener);
                    }
                }).show(true, false);
    }

    /**
     * Reached from a tap or from the back dialog through performButtonClick.
     */
    @OnClick(R.id.button)
    public void onViewClicked() {
        mState = 3;
        CleanAnalytics.logOptimizeClick(mFrom);
        mICleanMgr.clean();
        // Joins the displayed number and unit, e.g. "12.5" and "MB" give "12.5MB", for the result
        // screen.
        mCleanSize = mTvValue.getText().toString().trim() + mTvSymbolDisk.getText().toString().trim();
        CourseAnimActivity.start(this, CleanCategory.CLEAN, mFrom, false, false, mCleanSize);
        // The flag check runs first, so no ad is requested here when one was already shown at scan
        // completion.
        if (!mScanAdShowSuccess && mIMediationMgr.showAd(this, "page_ad_scan", "optimize")) {
            mScanAdShowSuccess = true;
        }
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_storage;
    }

    @Override
    public int getTitleRes() {
        return R.string.clean_file_junk;
    }

    /**
     * release() runs after super.finish() and runs again from onDestroy, so removeListener and
     * cancel are called twice on a normal exit.
     */
    @Override
    public void finish() {
        super.finish();
        release();
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onScanPath(@NonNull String path) {
        mTvPath.setText(path);
    }

    /**
     * SizeFormatter returns a pair: index 0 is the number text and index 1 is the unit text, each
     * shown in its own view.
     */
    @Override
    public void showSize(long size) {
        super.showSize(size);
        String[] sizes = SizeFormatter.formatSize(size);
        mTvValue.setText(sizes[0]);
        mTvSymbolDisk.setText(sizes[1]);
    }

    @Override
    public long getTotalSize() {
        return mTotalSize;
    }

    /**
     * The order matters: the ad service is fetched before anything shows ads, the listener is
     * added before the scan starts so no callback is lost, and the list is built before
     * startScanCleanFile, which calls the adapter without a null check.
     */
    @Override
    public void init() {
        super.init();
        mIMediationMgr = AdRegistry.getAdapter(MediationService.class);
        ExitDialogTracker.logCleanerStart(mFrom, CleanCategory.CLEAN);
        PageAnalytics.logStart(CleanCategory.CLEAN.getKey(), mFrom);
        setStatusBarColor(R.color.color_FC);
        mICleanMgr.addListener(this, this);
        initRecyclerview();
        // A protected category skips the scan and goes straight to the result screen, so no ads
        // are preloaded, mCreateTime stays 0 and the observer is never added.
        if (AppContext.getInstance().get(ProtectManager.class)
                .isProtected(CleanCategory.CLEAN)) {
            CourseAnimActivity.start(this, CleanCategory.CLEAN, mFrom, false, false, "");
            finish();
        } else {
            startScanCleanFile();
            requestAd();
            mCreateTime = System.currentTimeMillis();
            ProcessLifecycleOwner.get().getLifecycle().addObserver(mLifecycleObserver);
        }
    }

    /**
     * super is not called, so back never closes the screen directly; the dialog gets the current
     * phase and size, and its action presses the optimize button.
     */
    @Override
    public void onBackPressed() {
        mCancelDialog = DialogFactory.createScanDialog(this, CleanCategory.CLEAN, mState, mTotalSize, this::performButtonClick);
    }

    @Override
    public void onScanComplete() {
        scanComplete(mICleanMgr.getSortedItems());
        CleanAnalytics.logScanDone();
    }

    /**
     * After the adapter is updated, the controller's total replaces any selection-based total and
     * is animated, so selections made during the scan are not reflected in the size until
     * updateSelectSize runs again.
     */
    @Override
    public void onDataUpdate() {
        if (mAdapter != null) {
            mAdapter.updateData(mICleanMgr.getSortedItems());
        }
        // The views are cleared by unbind, so a late callback after that must not touch them.
        if (null == mTvSymbolDisk || null == mTvValue) {
            return;
        }
        if (null != mICleanMgr) {
            mTotalSize = mICleanMgr.getTotalSize();
            startSizeAnimator();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(mLifecycleObserver);
    }

    /**
     * Uses performClick so the back dialog's action goes through the same bound click listener as
     * a real tap.
     */
    private Unit onBackPressedAction() {
        mButton.performClick();
        return null;
    }

    /**
     * Exposed with a Unit return type so it can be passed as a method reference to the dialog
     * factory.
     */
    public Unit performButtonClick() {
        onBackPressedAction();
        return null;
    }

    /**
     * With nothing selected (total 0) there is nothing to clean, so the result screen opens at
     * once with its last flag true and this screen finishes; otherwise the screen stays open for
     * the user to optimize, and the scan ad is attempted on both paths.
     */
    @Override
    public void onRiseUpEnd() {
        super.onRiseUpEnd();
        if (getTotalSize() == 0) {
            CourseAnimActivity.start(this, CleanCategory.CLEAN, mFrom, false, true, "");
            if (mIMediationMgr.showAd(this, "page_ad_scan", "scan_complete")) {
                mScanAdShowSuccess = true;
            }
            finish();
        } else {
            if (mIMediationMgr.showAd(this, "page_ad_scan", "scan_complete")) {
                mScanAdShowSuccess = true;
            }
        }
    }

    /**
     * Guards each field for null because it can run after the views have been cleared or a second
     * time from onDestroy.
     */
    private void release() {
        if (null != mScanView && mScanView.isRunning()) {
            mScanView.stop();
        }
        if (null != mICleanMgr) {
            mICleanMgr.removeListener(this);
            mICleanMgr.cancel();
        }
    }

    /**
     * Preloads the ad placements at scan start so this screen and the following ones can show
     * them; the view placements take parameter sets from AdParams.
     */
    private void requestAd() {
        MediationService adapter = AdRegistry.getAdapter(MediationService.class);
        adapter.loadAd(this, "page_ad_result", "scan_create", null);
        mIMediationMgr.loadAd(this, "page_ad_animation", "scan_create", null);
        mIMediationMgr.loadAd(this, "page_ad_scan", "scan_create", null);
        adapter.loadAd(this, "page_ad_back", "scan_create", null);

        adapter.loadAd(this, "view_ad_animation", "scan_create", AdParams.splashParams());
        adapter.loadAd(this, "view_ad_result", "scan_create", AdParams.resultParams());
        adapter.loadAd(this, "view_ad_result2", "scan_create", AdParams.resultParams());
        adapter.loadAd(this, "view_ad_result3", "scan_create", AdParams.resultParams());
    }

    private void startScanCleanFile() {
        // Dark mode shows the Lottie animation and light mode shows ScanView; the other one is set
        // to INVISIBLE, so it keeps its layout space.
        boolean isDarkTheme = getResources().getBoolean(R.bool.is_dark_mode);
        if (isDarkTheme) {
            if (mScanView != null) {
                mScanView.setVisibility(View.INVISIBLE);
            }
            if (mLottieScan != null) {
                mLottieScan.setVisibility(View.VISIBLE);
                mLottieScan.playAnimation();
            }
        } else {
            if (mScanView != null) {
                mScanView.setVisibility(View.VISIBLE);
                mScanView.start();
            }
            if (mLottieScan != null) {
                mLottieScan.setVisibility(View.INVISIBLE);
            }
        }
        // Kept disabled until updateSelectSize finds a selected size above zero.
        if (mButton != null) {
            mButton.setEnabled(false);
        }
        if (null == mICleanMgr) {
            return;
        }
        mICleanMgr.startScan();
        // Shows whatever total and items the controller already holds right after the scan starts,
        // before any update callback arrives.
        showSize(mICleanMgr.getTotalSize());
        mAdapter.updateData(mICleanMgr.getSortedItems());
    }

    /**
     * Moves to phase 2 and fills the list; the view work sits in a try block so a failure there
     * still lets the completion analytics be logged.
     */
    private void scanComplete(List<JunkGroup> updateData) {
        mState = 2;
        if (mAdapter != null) {
            mAdapter.updateData(updateData);
        }
        try {
            mTvPath.setText("");
            mButton.setText(R.string.one_click_optimize);
            mIsScanComplete = true;
            mCleanSize = mTvValue.getText().toString().trim() + mTvSymbolDisk.getText().toString().trim();
            mScanView.stop();
            mLottieScan.cancelAnimation();
            riseUp(mClRoot, mScanView, mLottieScan, true);
            // Recomputes the total from the selected files without animation, which also cancels a
            // size count still running from the scan.
            updateSelectSize(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PageAnalytics.logComplete(CleanCategory.CLEAN.getKey(), mFrom);
    }

    /**
     * Exceptions thrown during child layout are swallowed so that a layout failure does not crash
     * the list; change animations are turned off so notifyDataSetChanged after a toggle redraws
     * items without a cross-fade.
     */
    private void initRecyclerview() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State
                    state) {
                // Exceptions thrown while laying out children are swallowed
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                }
            }
        });
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Starts with no data; it is filled through updateData by the scan start, update and
        // completion paths.
        mAdapter = new CleanAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setFooterViewProducer(new ViewProducer() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new DefaultEmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_clean_adapter_footer, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder) {
            }
        });
        mAdapter.setListener(new BaseExpandableRecyclerViewAdapter.ExpandableRecyclerViewOnClickListener<JunkGroup, JunkFile>() {
            @Override
            public void onGroupClicked(JunkGroup group, View clickedView, int groupPosition) {
            }

            @Override
            public void onGroupStatusClicked(JunkGroup group, int groupPos) {
                // Toggles the whole group, refreshes every row and recounts the total with
                // animation.
                if (group == null || mAdapter == null) {
                    return;
                }

                group.setSelected(!group.isSelected());
                mAdapter.notifyDataSetChanged();
                updateSelectSize(true);
            }

            @Override
            public void onChildClicked(JunkGroup group, JunkFile junkFile, int groupPos) {
                if (group == null || junkFile == null || mAdapter == null) {
                    return;
                }
                // A file no longer in its group's list is ignored rather than toggled.
                int index = group.getFiles().indexOf(junkFile);
                if (index < 0) {
                    return;
                }

                junkFile.setSelected(!junkFile.isSelected());
                group.refreshFile(junkFile);
                mAdapter.notifyDataSetChanged();
                updateSelectSize(true);
            }

            @Override
            public boolean onInterceptGroupExpandEvent(JunkGroup group, boolean isExpand, int groupPos) {
                return false;
            }

            @Override
            public boolean onGroupLongClicked(JunkGroup group, int groupPos) {
                return false;
            }
        });

    }

    /**
     * Sums the sizes of the selected files in every group and skips null lists and null entries,
     * e.g. selected files of 3 MB and 2 MB give 5 MB; the button is enabled only when the sum is
     * above zero.
     */
    private void updateSelectSize(boolean isAnim) {
        int mParentCount = mAdapter.getGroupCount();
        long totalSize = 0;
        for (int i = 0; i < mParentCount; i++) {
            List<JunkFile> group = mAdapter.getGroupItem(i).getFiles();
            if (group == null) {
                continue;
            }
            for (JunkFile item : group) {
                if (item != null && item.isSelected()) {
                    totalSize += item.getSize();
                }
            }
        }
        mTotalSize = totalSize;
        if (isAnim) {
            startSizeAnimator();
        } else {
            // A count still running from the last data update would end on the scanned total.
            if (mAnimatorSize != null) {
                mAnimatorSize.cancel();
            }
            showSize(totalSize);
        }
        mButton.setEnabled(mTotalSize > 0);
    }

}
