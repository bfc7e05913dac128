/*
 * Shows a menu of tool entries and sends each tap to the matching screen. MoreActivity_ViewBinding
 * binds the layout's labels to the fields here and routes their clicks to onViewClicked. Every
 * branch except the finishing one logs an analytics event first, then starts a screen with the
 * source tag "more". Boost and clean go through the animation page only when isUnderProtection
 * reports that category, while battery, cooler and network always do. Once the window gains focus,
 * each label's bottom padding is set from how its text wrapped.
 */
package com.quameza.app.main.morefunction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.dialog.NotificationDialog;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.appmanager.UninstallAppActivity;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.clean.CleanActivity;
import com.quameza.app.main.notification.NotificationListActivity;
import com.quameza.app.main.widgets.WidgetsActivity;

import app.booster.core.analytics.MoreAnalytics;
import clean.category.CleanCategory;
import app.permission.PermissionChecker;
import app.boost.util.StatusBarUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressLint("NonConstantResourceId")
public class MoreActivity extends BaseActivity {

    @BindView(2131363119)
    public TextView mTvCooler;
    @BindView(2131363112)
    public TextView mTvClean;
    @BindView(2131363108)
    public TextView mTvBattery;
    @BindView(2131363110)
    public TextView mTvBoost;
    @BindView(2131363105)
    public TextView mTvAppManager;
    @BindView(2131363135)
    public TextView mTvNetWork;
    @BindView(2131363139)
    public TextView mTvNotificationCleaner;
    @BindView(2131363176)
    public TextView mTvWidgets;

    /**
     * A null context is ignored. Android requires FLAG_ACTIVITY_NEW_TASK when an activity is
     * started from a context that is not an Activity, such as the application context or a
     * service.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MoreActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return 2131558442;
    }

    /**
     * The labels are bound separately by MoreActivity_ViewBinding, so setup here only colours and
     * tints the status bar.
     */
    @Override
    public void init() {
        setStatusBarColor(2131099719);
        StatusBarUtils.setStatusBarTint(this, 2131100355);
    }

    /**
     * Handles clicks from every view bound in MoreActivity_ViewBinding by switching on the view
     * id; an unlisted id reaches default and is ignored. The id that calls finish() is the only
     * branch that logs no analytics event.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131362255:
                finish();
                break;
            case 2131363110:
                MoreAnalytics.logBoostClick();
                // When boost is reported as under protection, the animation page opens instead of
                // BoostActivity; clean below makes the same choice between the animation page and
                // CleanActivity.
                if (isUnderProtection(CleanCategory.BOOST)) {
                    CourseAnimActivity.start(this, CleanCategory.BOOST, "more", true, false, "");
                } else {
                    BoostActivity.start(this, "more");
                }
                break;
            case 2131363112:
                MoreAnalytics.logCleanClick();
                if (isUnderProtection(CleanCategory.CLEAN)) {
                    CourseAnimActivity.start(this, CleanCategory.CLEAN, "more", true, false, "");
                } else {
                    CleanActivity.start(this, "more", null);
                }
                break;
            case 2131363108:
                MoreAnalytics.logBatteryClick();
                CourseAnimActivity.start(this, CleanCategory.BATTERY, "more", true, false, "");
                break;
            case 2131363119:
                MoreAnalytics.logCoolerClick();
                CourseAnimActivity.start(this, CleanCategory.COOL, "more", true, false, "");
                break;
            case 2131363135:
                MoreAnalytics.logNetworkClick();
                CourseAnimActivity.start(this, CleanCategory.NETWORK, "more", true, false, "");
                break;
            case 2131363139:
                MoreAnalytics.logNotificationClick();
                // With notification access already granted the list opens at once. Otherwise
                // NotificationDialog is shown, and the list opens only if the dialog invokes the
                // callback, which returns null because it implements a Kotlin Function0<Unit> from
                // Java.
                if (PermissionChecker.isNotificationAccessGranted(this)) {
                    NotificationListActivity.start(this, "more");
                } else {
                    new NotificationDialog(this, "more", new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            NotificationListActivity.start(MoreActivity.this, "more");
                            return null;
                        }
                    }).show();
                }
                break;
            case 2131363105:
                MoreAnalytics.logAppManagerClick();
                UninstallAppActivity.start(this);
                break;
            case 2131363176:
                MoreAnalytics.logWidgetsClick();
                WidgetsActivity.start(this, "more");
                break;
            default:
                break;
        }
    }

    // Labels that wrap onto several lines lose their bottom padding.
    private void setTextPadding(TextView... tvs) {
        for (TextView tv : tvs) {
            // getLineCount only reflects laid-out text. A label that wraps to two lines gets
            // bottom padding 0, while a one-line label gets the dimension resource converted to
            // pixels and truncated to int.
            if (tv.getLineCount() > 1) {
                tv.setPadding(tv.getPaddingLeft(), tv.getPaddingTop(), tv.getPaddingRight(), 0);
            } else {
                tv.setPadding(tv.getPaddingLeft(), tv.getPaddingTop(), tv.getPaddingRight(),
                        (int) getResources().getDimension(2131165677));
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Padding is reapplied each time the window regains focus; by then the labels have been
        // measured, so their line counts are known.
        if (hasFocus) {
            setTextPadding(mTvAppManager, mTvBattery, mTvBoost, mTvClean, mTvCooler,
                    mTvNotificationCleaner, mTvNetWork);
        }
    }
}
