/*
 * Connects MoreActivity's layout to its fields and its click handler. The constructor looks up
 * each view by id, casts the eight labels into the activity's TextView fields, and gives those
 * eight views plus one more a listener that forwards to onViewClicked. It has to run after the
 * activity's content view exists, because a missing view makes the lookup throw. The view
 * references are kept so that unbind can detach every listener and clear every field, and unbind
 * can succeed only once per binding.
 */
package com.quameza.app.main.morefunction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoreActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind and is null afterwards, which is how a second unbind
     * is detected.
     */
    public MoreActivity target;

    /**
     * Each view field keeps the view whose listener was set, so unbind can remove that listener
     * without searching the layout again.
     */
    public View boostView;

    public View cleanView;

    public View batteryView;

    public View coolerView;

    public View networkView;

    public View notificationCleanerView;

    public View appManagerView;

    public View widgetsView;

    public View backButton;

    @UiThread
    public MoreActivity_ViewBinding(MoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source and puts the description
        // string in the message; castView then checks that the same view is a TextView.
        view = Utils.findRequiredView(source, 2131363110, "field 'mTvBoost' and method 'onViewClicked'");
        target.mTvBoost = Utils.castView(view, 2131363110, "field 'mTvBoost'", TextView.class);
        boostView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until a runnable it posts
        // to the main thread has run, so a rapid second tap is dropped instead of starting a
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363112, "field 'mTvClean' and method 'onViewClicked'");
        target.mTvClean = Utils.castView(view, 2131363112, "field 'mTvClean'", TextView.class);
        cleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363108, "field 'mTvBattery' and method 'onViewClicked'");
        target.mTvBattery = Utils.castView(view, 2131363108, "field 'mTvBattery'", TextView.class);
        batteryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363119, "field 'mTvCooler' and method 'onViewClicked'");
        target.mTvCooler = Utils.castView(view, 2131363119, "field 'mTvCooler'", TextView.class);
        coolerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363135, "field 'mTvNetWork' and method 'onViewClicked'");
        target.mTvNetWork = Utils.castView(view, 2131363135, "field 'mTvNetWork'", TextView.class);
        networkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363139, "field 'mTvNotificationCleaner' and method 'onViewClicked'");
        target.mTvNotificationCleaner = Utils.castView(view, 2131363139, "field 'mTvNotificationCleaner'", TextView.class);
        notificationCleanerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363105, "field 'mTvAppManager' and method 'onViewClicked'");
        target.mTvAppManager = Utils.castView(view, 2131363105, "field 'mTvAppManager'", TextView.class);
        appManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363176, "field 'mTvWidgets' and method 'onViewClicked'");
        target.mTvWidgets = Utils.castView(view, 2131363176, "field 'mTvWidgets'", TextView.class);
        widgetsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // This view is looked up only for its click, so no activity field is assigned;
        // onViewClicked finishes the activity for this id.
        view = Utils.findRequiredView(source, 2131362255, "method 'onViewClicked'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared before anything else, so a second call throws
        // IllegalStateException instead of touching fields that were already cleared.
        MoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's label fields are null, so any use of them after unbinding
        // fails fast instead of reaching detached views.
        target.mTvBoost = null;
        target.mTvClean = null;
        target.mTvBattery = null;
        target.mTvCooler = null;
        target.mTvNetWork = null;
        target.mTvNotificationCleaner = null;
        target.mTvAppManager = null;
        target.mTvWidgets = null;

        // Every listener captures the activity, so removing the listeners keeps a view that
        // outlives the binding from holding the activity reachable.
        boostView.setOnClickListener(null);
        boostView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;
        batteryView.setOnClickListener(null);
        batteryView = null;
        coolerView.setOnClickListener(null);
        coolerView = null;
        networkView.setOnClickListener(null);
        networkView = null;
        notificationCleanerView.setOnClickListener(null);
        notificationCleanerView = null;
        appManagerView.setOnClickListener(null);
        appManagerView = null;
        widgetsView.setOnClickListener(null);
        widgetsView = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
