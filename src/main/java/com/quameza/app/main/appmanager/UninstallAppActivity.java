/*
 * Screen that lists installed apps for uninstalling and keeps the list in step with AppManager.
 * init builds the listener before initData registers it. initData then either shows the manager's
 * cached app list at once or starts a scan, leaving the progress bar up until onScanComplete.
 * Later callbacks copy the manager's current list into the adapter and send a whole-list, insert
 * or remove notification. onDestroy unregisters the listener and releases the manager.
 */
package com.quameza.app.main.appmanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameza.app.main.base.BaseActivity;

import module.main.app.logic.AppContext;
import app.junk.item.AppInfo;
import core.engine.app.logic.manager.AppManager;
import core.engine.app.logic.manager.AppManagerListener;
import app.boost.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import com.quameza.app.R;

public class UninstallAppActivity extends BaseActivity {
    private UninstallAdapter mAdapter;
    private AppManager mAppMgr;
    private AppManagerListener mListener;
    public ProgressBar mProgressBar;
    public RecyclerView mRecyclerView;

    private void initData() {
        this.mAppMgr = AppContext.getInstance().getService(AppManager.class);
        this.mAppMgr.addListener(this.mListener);
        this.mAppMgr.loadApps();
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mAdapter = new UninstallAdapter(new ArrayList<>(), this);
        this.mRecyclerView.setAdapter(this.mAdapter);
        List<AppInfo> appItems = this.mAppMgr.getAppItems();
        // A non-empty cached list is shown immediately and no scan is started; an empty or null
        // list triggers scanApps, whose completion arrives through onScanComplete.
        if (appItems != null && appItems.size() > 0) {
            this.mProgressBar.setVisibility(View.GONE);
            this.mRecyclerView.setVisibility(View.VISIBLE);
            setAdapterData(appItems);
            return;
        }
        this.mAppMgr.scanApps();
    }

    private void initListener() {
        this.mListener = new AppManagerListener() {
            @Override
            public void onDataChanged() {
                // Only refreshes the data; unlike onScanComplete, it leaves the visibility of the
                // progress bar and the list unchanged.
                setAdapterDataSize(mAppMgr.getAppItems());
            }

            @Override
            public void onPackageAdded(List<AppInfo> list, int index) {
                UninstallAppActivity.this.setAdapterDataOnAddPackageComplete(list, index);
            }

            @Override
            public void onPackageRemoved(List<AppInfo> list, int index) {
                UninstallAppActivity.this.setAdapterDataOnRemovePackageComplete(list, index);
            }

            @Override
            public void onScanComplete() {
                setAdapterData(mAppMgr.getAppItems());
            }
        };
    }

    private void initView() {
        StatusBarUtils.applyStatusBar(this, R.color.white);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), 2131099756, null));
    }

    /**
     * Swaps the progress bar for the list after loading the data; each field is checked for null
     * first.
     */
    private void setAdapterData(List<AppInfo> list) {
        if (this.mAdapter != null) {
            this.mAdapter.setData(list);
            this.mAdapter.notifyDataSetChanged();
        }
        if (this.mRecyclerView != null) {
            this.mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (this.mProgressBar != null) {
            this.mProgressBar.setVisibility(View.GONE);
        }
    }

    private void setAdapterDataSize(List<AppInfo> list) {
        if (this.mAdapter != null) {
            this.mAdapter.setData(list);
            this.mAdapter.notifyDataSetChanged();
        }
    }

    private void setAdapterDataOnAddPackageComplete(List<AppInfo> list, int index) {
        // mAdapter must already be set. index is the new item's position in list.
        this.mAdapter.setData(list);
        this.mAdapter.notifyItemInserted(index);
        // Scrolls only when the new app lands at the top: for example, index 0 brings the first
        // row into view, while index 5 leaves the scroll position alone.
        if (index != 0 || this.mRecyclerView == null) {
            return;
        }
        this.mRecyclerView.smoothScrollToPosition(index);
    }

    private void setAdapterDataOnRemovePackageComplete(List<AppInfo> list, int index) {
        // Same precondition as the insert case: mAdapter must exist, and index is the removed
        // item's former position.
        this.mAdapter.setData(list);
        this.mAdapter.notifyItemRemoved(index);
    }

    @Override
    public int getLayoutResId() {
        return 2131558453;
    }

    @Override
    public void init() {
        initView();
        // initListener must run before initData, since initData registers mListener; in the other
        // order a null listener would be added.
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mAppMgr != null) {
            // Undoes the registration made in initData before the manager is released.
            this.mAppMgr.removeListener(this.mListener);
            this.mAppMgr.release();
        }
    }

    public static void start(Context context) {
        // A null context is ignored instead of throwing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, UninstallAppActivity.class);
        context.startActivity(intent);
    }
}
