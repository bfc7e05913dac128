/*
 * Binds AppDetailDialog's icon, text views and OK button from a root view, and routes OK clicks to
 * the dialog's onViewClicked. unbind nulls those fields and detaches the click listener, and it
 * may run only once; a second call throws IllegalStateException. Every lookup is required, so a
 * layout lacking any of these ids fails during binding.
 */
package com.quameza.app.main.appmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameza.app.R;

public class AppDetailDialog_ViewBinding implements Unbinder {
    public AppDetailDialog target;
    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    public View okView;

    @UiThread
    public AppDetailDialog_ViewBinding(final AppDetailDialog appDetailDialog, View view) {
        this.target = appDetailDialog;
        appDetailDialog.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        appDetailDialog.mTvSize = Utils.findRequiredViewAsType(view, R.id.tv_size, "field 'mTvSize'", TextView.class);
        appDetailDialog.mTvVersion = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        appDetailDialog.mTvPackageName = Utils.findRequiredViewAsType(view, R.id.tv_package_name, "field 'mTvPackageName'", TextView.class);
        appDetailDialog.mTvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        appDetailDialog.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        // Looked up as a plain View first so that the same instance receives the listener and is
        // then cast for the mTvOk field.
        View okView = Utils.findRequiredView(view, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        appDetailDialog.mTvOk = Utils.castView(okView, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        this.okView = okView;
        // The debouncing listener ignores repeated clicks that arrive back to back, so a quick
        // double tap does not run the OK callback twice.
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                appDetailDialog.onViewClicked(clickedView);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AppDetailDialog appDetailDialog = this.target;
        if (appDetailDialog != null) {
            this.target = null;
            appDetailDialog.mIvIcon = null;
            appDetailDialog.mTvSize = null;
            appDetailDialog.mTvVersion = null;
            appDetailDialog.mTvPackageName = null;
            appDetailDialog.mTvDate = null;
            appDetailDialog.mTvName = null;
            appDetailDialog.mTvOk = null;
            // Detaching the listener drops the anonymous listener's reference to the dialog.
            this.okView.setOnClickListener(null);
            this.okView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
