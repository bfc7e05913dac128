/*
 * Fills CompletePageActivity's list, toolbar and root-layout fields from the given view tree, each
 * found by id and checked for its type, and throws if one is missing. unbind clears those fields
 * and the target so they stop holding the views, and a second call throws.
 */
package com.quameza.app.main.result;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

import butterknife.internal.Utils;

public class CompletePageActivity_ViewBinding implements Unbinder {
    public CompletePageActivity target;

    @UiThread
    public CompletePageActivity_ViewBinding(CompletePageActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(
                source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class
        );
        target.myToolbar = Utils.findRequiredViewAsType(
                source, 2131362577, "field 'myToolbar'", MyToolbar.class
        );
        target.mRlCompletePage = Utils.findRequiredViewAsType(
                source, 2131362665, "field 'mRlCompletePage'", RelativeLayout.class
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        CompletePageActivity completePageActivity = this.target;
        // A null target means unbind already ran, so a repeated call is rejected instead of
        // silently doing nothing.
        if (completePageActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            completePageActivity.recyclerView = null;
            completePageActivity.myToolbar = null;
            completePageActivity.mRlCompletePage = null;
        }
    }
}
