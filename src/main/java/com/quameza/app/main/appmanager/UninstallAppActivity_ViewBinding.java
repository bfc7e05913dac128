/*
 * Binds UninstallAppActivity's list and progress bar from the root view and clears them on unbind.
 * Both views are required, so binding fails at once if either id is missing from the layout.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.quameza.app.main.appmanager;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.app.R;

public class UninstallAppActivity_ViewBinding implements Unbinder {
    public UninstallAppActivity target;

    @UiThread
    public UninstallAppActivity_ViewBinding(UninstallAppActivity uninstallAppActivity, View view) {
        this.target = uninstallAppActivity;
        uninstallAppActivity.mRecyclerView = Utils.findRequiredViewAsType(view, 2131362651, "field 'mRecyclerView'", RecyclerView.class);
        uninstallAppActivity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        UninstallAppActivity uninstallAppActivity = this.target;
        if (uninstallAppActivity != null) {
            this.target = null;
            // After unbind the activity's fields are null, which is why its setAdapterData checks
            // them before use.
            uninstallAppActivity.mRecyclerView = null;
            uninstallAppActivity.mProgressBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
