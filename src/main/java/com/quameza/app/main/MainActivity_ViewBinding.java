/*
 * Connects MainActivity to its inflated layout. The constructor looks up each view by id in source
 * and stores it in the activity's public fields. For the thirteen clickable ids, it also attaches
 * a debouncing listener that forwards the click to onViewClicked. It keeps those click views in
 * its own fields so that unbind can detach their listeners after the activity fields are cleared.
 * unbind clears both sets of references and may run only once per instance.
 */
package com.quameza.app.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.view.CircleProgressView;
import com.quameza.app.view.DiffuseView;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind, which is how a second unbind call detects the repeat and throws.
     */
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mTvCleanTip = Utils.findRequiredViewAsType(source, R.id.tvCleanTip, "field 'mTvCleanTip'", TextView.class);
        target.mDiffuseView = Utils.findRequiredViewAsType(source, R.id.diffuseView, "field 'mDiffuseView'", DiffuseView.class);
        // Reused for each clickable view in turn; each value is copied into a named field before
        // the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.ivInsideCircle, "field 'mIvInsideCircle' and method 'onViewClicked'");
        target.mIvInsideCircle = Utils.castView(view, R.id.ivInsideCircle, "field 'mIvInsideCircle'", ImageView.class);
        // Held here as well as in the activity field, because unbind nulls the activity field
        // before it detaches this listener.
        insideCircleView = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.mIvOuterCircle = Utils.findRequiredViewAsType(source, R.id.ivOuterCircle, "field 'mIvOuterCircle'", ImageView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.circleProgressView, "field 'mCircleProgressView'", CircleProgressView.class);
        view = Utils.findRequiredView(source, R.id.notificationSettingView, "field 'mNotificationSettingView' and method 'onViewClicked'");
        // No cast is needed because the activity field is typed as a plain View, so any view class
        // under this id fits.
        target.mNotificationSettingView = view;
        notificationSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rateUsView, "field 'mRateUsView' and method 'onViewClicked'");
        target.mRateUsView = view;
        rateUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.mFLContainerAd = Utils.findRequiredViewAsType(source, R.id.fl_container_ad, "field 'mFLContainerAd'", FrameLayout.class);
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'mLottieAnimationView'", LottieAnimationView.class);
        // These ids have no activity field; the view is referenced only by this binding so that
        // unbind can reach it.
        view = Utils.findRequiredView(source, R.id.bt_drawer_menu, "method 'onViewClicked'");
        drawerMenuButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_menu_about, "method 'onViewClicked'");
        aboutButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_menu_privacy, "method 'onViewClicked'");
        privacyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_menu_term, "method 'onViewClicked'");
        termButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.booster, "method 'onViewClicked'");
        boostButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.battery, "method 'onViewClicked'");
        batteryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
        moreButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cool, "method 'onViewClicked'");
        coolButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.notification, "method 'onViewClicked'");
        notificationButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.clean, "method 'onViewClicked'");
        cleanButton = view;
        // Registration order has no effect on behaviour, because onViewClicked dispatches on the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    /**
     * One field per clickable id, read only by unbind; each must have been set by the constructor
     * or unbind will fail on it.
     */
    public View insideCircleView;

    public View notificationSettingView;

    public View rateUsView;

    public View drawerMenuButton;

    public View aboutButton;

    public View privacyButton;

    public View termButton;

    public View boostButton;

    public View batteryButton;

    public View moreButton;

    public View coolButton;

    public View notificationButton;

    public View cleanButton;

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target and then nulling the field makes any repeat call fail at once with
        // IllegalStateException instead of touching cleared views.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field in the activity, so it holds no views from the layout after
        // unbinding.
        target.mTvCleanTip = null;
        target.mDiffuseView = null;
        target.mIvInsideCircle = null;
        target.mIvOuterCircle = null;
        target.drawerLayout = null;
        target.mCircleProgressView = null;
        target.mNotificationSettingView = null;
        target.mRateUsView = null;
        target.mFLContainerAd = null;
        target.mLottieAnimationView = null;

        // Removes each listener before dropping the reference, so these views no longer forward
        // clicks to the activity.
        insideCircleView.setOnClickListener(null);
        insideCircleView = null;

        notificationSettingView.setOnClickListener(null);
        notificationSettingView = null;

        rateUsView.setOnClickListener(null);
        rateUsView = null;

        drawerMenuButton.setOnClickListener(null);
        drawerMenuButton = null;

        aboutButton.setOnClickListener(null);
        aboutButton = null;

        privacyButton.setOnClickListener(null);
        privacyButton = null;

        termButton.setOnClickListener(null);
        termButton = null;

        boostButton.setOnClickListener(null);
        boostButton = null;

        batteryButton.setOnClickListener(null);
        batteryButton = null;

        moreButton.setOnClickListener(null);
        moreButton = null;

        coolButton.setOnClickListener(null);
        coolButton = null;

        notificationButton.setOnClickListener(null);
        notificationButton = null;

        // The last of the thirteen click views; a clickable view added to the constructor needs a
        // matching pair of lines here.
        cleanButton.setOnClickListener(null);
        cleanButton = null;
    }
}
