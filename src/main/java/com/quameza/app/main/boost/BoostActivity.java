/*
 * Runs the memory boost screen: it scans through BoosterController, lists each detected item with
 * a checkbox, and lets the user release the selected total. init wires the list, the header and
 * the select-all box, then registers as the controller's listener. It starts a scan unless
 * ProtectManager reports the category protected, in which case it opens CourseAnimActivity and
 * finishes. The controller's callbacks add items as they are detected, and onScanComplete moves
 * mState from 1 to 2 and turns the button into a release action. mTotalSize is shared by these
 * callbacks, the selection handlers and the exit dialog, while mScanAdShowSuccess stops the
 * release click from showing the scan ad again after it was already shown.
 */
package com.quameza.app.main.boost;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseAnimActivity;
import com.quameza.app.main.base.adapter.BaseRecyclerViewAdapter;
import com.quameza.app.main.result.BaseCompleteViewHolder;
import com.quameza.app.view.AlignTopTextView;
import com.quameza.app.view.ScanView;

import ads.core.AdRegistry;
import sdk.ads.service.mediation.api.MediationService;
import engine.booster.core.analytics.BoostEvent;
import app.analytics.ExitDialogTracker;
import app.boost.base.analytics.PageAnalytics;
import clean.category.CleanCategory;
import module.main.app.logic.AppContext;
import app.booster.BoosterController;
import app.booster.BoosterListener;
import app.booster.core.manager.protect.ProtectManager;
import app.junk.group.GroupItem;
import engine.booster.core.ui.list.select.SelectAllListener;
import app.booster.core.utils.AdParams;
import app.boost.util.DialogFactory;
import app.boost.util.SizeFormatter;
import app.boost.util.StatusBarUtils;

import java.util.List;

import com.quameza.app.R;

public class BoostActivity extends BaseAnimActivity implements BoosterListener {

    @BindView(R.id.tv_value)
    public TextView tvValue;             //数值：XX%或者xxM
    @BindView(R.id.tv_symbol_percent)
    public AlignTopTextView tvSymbolPercent;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.button)
    public Button button;
    @BindView(R.id.scanView)
    public ScanView scanView;
    @BindView(R.id.flItemContainer)
    public FrameLayout flItemContainer;
    @BindView(R.id.cl_root)
    public ConstraintLayout clRoot;
    @BindView(R.id.lottie_scan)
    public LottieAnimationView mLottieScan;
    /**
     * Fetched in init and used to show the scan ad, both at the end of the rise-up and on the
     * release click.
     */
    private MediationService mIMediationMgr = null;

    /**
     * Opens this screen from another activity, passing the caller's origin tag under the extra key
     * "extra_from".
     */
    public static void start(AppCompatActivity activity, String from) {
        Intent intent = new Intent(activity, BoostActivity.class);
        intent.putExtra("extra_from", from);
        activity.startActivity(intent);
    }

    private BoosterController mBoosterManager;
    private BoostItemAdapter mAdapter;
    private TextView mTvCount;
    /**
     * Detection adds the size of every item, while updateSelectedSize replaces the sum with a
     * total of the selected rows only.
     */
    private long mTotalSize = 0L; //单位字节
    private ImageView mIvSelectAll;
    /**
     * Scan phase: 1 while scanning and 2 once onScanComplete has run. It gates the release button
     * and is passed to the exit dialog.
     */
    private int mState = 1;

    /**
     * Set when a page_ad_scan showAd call reports success, so that the release click does not show
     * that ad a second time.
     */
    private boolean mScanAdShowSuccess = false;
    /**
     * Creation time in milliseconds, the base for the duration logged when the process stops.
     */
    private long mCreateTime = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_boost;
    }

    @Override
    public int getTitleRes() {
        return R.string.clean_boost;
    }

    @Override
    public void init() {
        super.init();
        mIMediationMgr = AdRegistry.getAdapter(MediationService.class);
        ExitDialogTracker.logCleanerStart(mFrom, CleanCategory.BOOST);
        PageAnalytics.logStart(CleanCategory.BOOST.getKey(), mFrom);

        StatusBarUtils.setColor(this, R.color.white);
        setStatusBarColor(R.color.color_8c71ff);
        tvSymbolPercent.setAlignTextTop(R.id.tv_value);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new BoostItemAdapter();
        View headerView = getLayoutInflater().inflate(R.layout.header_view_usage, recyclerView, false);

        mTvCount = headerView.findViewById(R.id.tv_count);

        mIvSelectAll = headerView.findViewById(R.id.ivCheckBox);
        // The header checkbox starts selected to match the setSelectAll(true) call on the adapter
        // below.
        mIvSelectAll.setSelected(true);

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();

        if (itemAnimator instanceof SimpleItemAnimator) {
            // 关闭默认动画 RecyclerView Item change animation flashing
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setSelectAll(true);
        mAdapter.addHeaderView(headerView);
        // Keeps the header checkbox in step when the adapter reports that all, or not all, rows
        // are selected.
        mAdapter.registerSelectAllListener(new SelectAllListener() {
            @Override
            public void onAllSelected() {
                mIvSelectAll.setSelected(true);
            }

            @Override
            public void onNotAllSelected() {
                mIvSelectAll.setSelected(false);
            }
        });
        // Flips the adapter's selection based on the header's current state, redraws every row,
        // then recomputes the selected byte total.
        mIvSelectAll.setOnClickListener(view -> {
            boolean prevSelected = mIvSelectAll.isSelected();
            mAdapter.setSelectAll(!prevSelected);
            mIvSelectAll.setSelected(!prevSelected);
            mAdapter.notifyDataSetChanged();
            updateSelectedSize();
        });

        mBoosterManager = AppContext.getInstance().getService(BoosterController.class);
        // Registers this activity for scan and clean callbacks, and onDestroy removes it again.
        mBoosterManager.addListener(this, this);
        // Shows the count and starting size before any item has been detected.
        setUsedSize();
        ProtectManager protectManager = AppContext.getInstance().getService(ProtectManager.class);
        if (protectManager.isProtected(CleanCategory.BOOST)) {
            CourseAnimActivity.start(this, CleanCategory.BOOST, mFrom, false, false, "");
            finish();
        } else {
            // The bool resource picks the scan animation: the Lottie view when true and the
            // ScanView otherwise. The other view is made invisible.
            if (getResources().getBoolean(R.bool.scan_anim_bodymovin)) {
                if (scanView != null) {
                    scanView.setVisibility(View.INVISIBLE);
                }
                if (mLottieScan != null) {
                    mLottieScan.setVisibility(View.VISIBLE);
                    mLottieScan.playAnimation();
                }
            } else {
                if (scanView != null) {
                    scanView.setVisibility(View.VISIBLE);
                    scanView.start();
                }
                if (mLottieScan != null) {
                    mLottieScan.setVisibility(View.INVISIBLE);
                }
            }
            mBoosterManager.startScan();
        }
        // Runs after either branch, so ads load and timing starts whether or not a scan began.
        requestAd();
        mCreateTime = System.currentTimeMillis();
        // This observes the whole process, not this activity, so onStop fires when the app as a
        // whole goes to the background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mLifecycleObserver);
    }

    /**
     * Preloads eight placements, all tagged scan_create. The four view_ placements get extra
     * parameters from AdParams, and the four page_ placements get none.
     */
    private void requestAd() {
        MediationService iMediationMgr = AdRegistry.getAdapter(MediationService.class);
        iMediationMgr.loadAd(this, "page_ad_result", "scan_create", null);
        iMediationMgr.loadAd(this, "page_ad_animation", "scan_create", null);
        iMediationMgr.loadAd(this, "page_ad_scan", "scan_create", null);
        iMediationMgr.loadAd(this, "page_ad_back", "scan_create", null);
        iMediationMgr.loadAd(this, "view_ad_animation", "scan_create", AdParams.splashParams());
        iMediationMgr.loadAd(this, "view_ad_result", "scan_create", AdParams.resultParams());
        iMediationMgr.loadAd(this, "view_ad_result2", "scan_create", AdParams.resultParams());
        iMediationMgr.loadAd(this, "view_ad_result3", "scan_create", AdParams.resultParams());
    }

    /**
     * Sums the selected rows only and skips null entries. For example, selected items of 1,000 and
     * 2,500 bytes plus an unselected one of 4,000 give a total of 3,500. A null data list leaves
     * the previous total untouched.
     */
    private void updateSelectedSize() {
        List<GroupItem> data = mAdapter.getDataList();
        if (data == null) {
            return;
        }
        long totalSize = 0;
        for (GroupItem item : data) {
            if (null == item || !item.isSelected()) {
                continue;
            }
            totalSize += item.getTotalSize(this);
        }
        mTotalSize = totalSize;
        // Once the scan is done, the release button follows the selection.
        button.setEnabled(mState == 2 && mTotalSize > 0);
        setUsedSize();
    }

    /**
     * Writes the row count into the header and starts the size animation. It runs after every
     * change to the list or the total.
     */
    private void setUsedSize() {
        mTvCount.setText(mAdapter.getDataCount() + "");

        startSizeAnimator();
    }

    @Override
    public void onScanComplete() {
        mState = 2;
        //埋点统计数据
        BoostEvent.logScanComplete();
        mLottieScan.cancelAnimation();
        scanView.stop();
        button.setText(R.string.memory_release);
        // The button is enabled only when something was found, and updateSelectedSize later keeps
        // it in step with the selection.
        button.setEnabled(mTotalSize > 0);
        // Release starts cleaning, opens the course animation screen, shows the scan ad only if it
        // was not shown already, then finishes.
        button.setOnClickListener(v -> {
            BoostEvent.logCleanClick(mFrom);
            mBoosterManager.startClean(this);
            CourseAnimActivity.start(this, CleanCategory.BOOST, mFrom, false, false, "");
            if (!mScanAdShowSuccess && mIMediationMgr.showAd(this, "page_ad_scan", "optimize")) {
                mScanAdShowSuccess = true;
            }
            finish();
        });

        riseUp(clRoot, scanView, mLottieScan, true);
        PageAnalytics.logComplete(CleanCategory.BOOST.getKey(), mFrom);
    }

    @Override
    public long getTotalSize() {
        return mTotalSize;
    }

    @Override
    public void showSize(long size) {
        super.showSize(size);
        // formatSize returns two strings: the first goes into tvValue and the second into the
        // smaller top-aligned symbol view.
        String[] array = SizeFormatter.formatSize(size);
        tvValue.setText(array[0]);
        tvSymbolPercent.setText(array[1]);
    }

    @Override
    public void onRiseUpEnd() {
        super.onRiseUpEnd();
        // If nothing was found, it goes straight to the course animation screen with the fifth
        // argument true, shows the scan ad and finishes. Otherwise it stays on the list and only
        // shows the ad.
        if (getTotalSize() == 0) {
            CourseAnimActivity.start(this, CleanCategory.BOOST, mFrom, false, true, "");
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

    @Override
    public void onBoosterItemDetected(GroupItem item) {
        //添加进列表
        mAdapter.addData(0, item);
        // New items go to the top, and their size counts toward the total whether or not they are
        // selected.
        mTotalSize += item.getTotalSize(this);
        setUsedSize();
    }

    @Override
    public void onBoosterItemKilled(GroupItem model) {
        // Removes the killed item from the list, then refreshes the header count and the size
        // display.
        mAdapter.removeData(model);
        setUsedSize();
    }

    @Override
    public void onBoostComplete() {

    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before init has fetched the controller.
        if (null != mBoosterManager) {
            mBoosterManager.removeListener(this);
        }
        // Only a running ScanView is stopped, because in the Lottie branch it is never started.
        if (scanView.isRunning()) {
            scanView.stop();
        }
        // The observer is process-wide and this anonymous instance refers to the activity, so it
        // must be removed here or the activity would be kept after destroy.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(mLifecycleObserver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the dialog decides what happens. Its callback clicks the
        // button, which after the scan runs the release handler, and it returns null to satisfy
        // the callback type.
        mCancelDialog = DialogFactory.createScanDialog(this, CleanCategory.BOOST, mState, mTotalSize, () -> {
            button.performClick();
            return null;
        });
    }

    /**
     * Adapter over the detected GroupItems, with each row bound to the ViewHolder below. Selection
     * is stored on the items themselves.
     */
    public class BoostItemAdapter extends BaseRecyclerViewAdapter<GroupItem> {

        @Override
        public int getLayoutResByType(int viewType) {
            return R.layout.item_boost;
        }

        @Override
        public BaseCompleteViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindDataViewHolder(BaseCompleteViewHolder baseViewHolder, int position) {
            ViewHolder viewHolder = (ViewHolder) baseViewHolder;
            BoostActivity activity = BoostActivity.this;
            GroupItem data = getItem(position);
            viewHolder.ivAppIcon.setImageDrawable(data.getIcon());
            viewHolder.tvAppName.setText(data.getAppName(activity));
            String[] sizeArray = SizeFormatter.formatSize(data.getTotalSize(activity));
            viewHolder.tvSize.setText(sizeArray[0] + sizeArray[1]);
            viewHolder.ivCheckBox.setSelected(data.isSelected());
            // The click captures this item rather than the position, so it toggles the right item
            // even after rows shift.
            viewHolder.ivCheckBox.setOnClickListener(view -> {
                toggleSelected(data, viewHolder, view);
            });

            // Only the last data row shows the spacer, and the else branch hides it on every other
            // row so a recycled holder does not keep it.
            if (position == getDataCount() - 1) {
                viewHolder.mViewSpace.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mViewSpace.setVisibility(View.GONE);
            }
        }

        /**
         * Flips the item's flag and redraws that row at its current adapter position, since
         * inserts at the top move rows after binding. It then updates the select-all state and the
         * selected total.
         */
        private void toggleSelected(GroupItem model, ViewHolder holder, View view) {
            model.setSelected(!model.isSelected());
            notifyItemChanged(holder.getAdapterPosition());
            notifySelectAllState();
            updateSelectedSize();
        }

    }

    /**
     * Row views for one boost item. ButterKnife fills the fields through the matching binding
     * class.
     */
    public static class ViewHolder extends BaseCompleteViewHolder {
        @BindView(R.id.ivAppIcon)
        public ImageView ivAppIcon;
        @BindView(R.id.tvAppName)
        public TextView tvAppName;
        @BindView(R.id.tvSize)
        public TextView tvSize;
        @BindView(R.id.ivCheckBox)
        public ImageView ivCheckBox;
        @BindView(R.id.mViewSpace)
        public View mViewSpace;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Logs whole seconds since creation each time the process stops. For example, 65,400 ms
     * becomes 65, because the long division truncates before the int cast.
     */
    public DefaultLifecycleObserver mLifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            PageAnalytics.logDuration((int) ((System.currentTimeMillis() - mCreateTime) / 1000));
        }
    };
}
