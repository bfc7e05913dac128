package com.quameza.app.main.boost;

import android.app.Activity;
import android.content.Intent;

import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.permission.RequestPermissionActivity;
import com.quameza.app.main.result.CompletePageActivity;

import app.booster.BoosterController;
import app.booster.BoosterListener;
import app.junk.group.GroupItem;
import app.permission.PermissionChecker;
import app.permission.PermissionType;
import app.tortemex.ui.FloatWindowCallback;
import clean.category.CleanCategory;
import module.main.app.logic.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Deep boost: stops every running app the boost scan finds while a full-screen float window (it
 * needs the draw-over-apps permission) shows their icons turning away, then opens the result. When
 * the window is closed early, the deep boost animation page finishes the job instead.
 */
public class DeepBoostActivity extends BaseActivity implements BoosterListener {

    private static final String EXTRA_DONE = "extra_done";

    private final List<GroupItem> mItems = new ArrayList<>();
    private BoosterController mBooster;

    public static void start(Activity activity, String from) {
        Intent intent = new Intent(activity, DeepBoostActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }

    /**
     * The float window's end: done when its animation ran out, false when it was closed.
     */
    public static void launchFromFloatWindow(Activity activity, boolean done) {
        AppContext.getService(FloatWindowCallback.class).dismiss();
        Intent intent = new Intent(activity, DeepBoostActivity.class);
        intent.putExtra(EXTRA_FROM, activity.getIntent().getStringExtra(EXTRA_FROM));
        intent.putExtra(EXTRA_DONE, done);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void init() {
        if (getIntent().hasExtra(EXTRA_DONE)) {
            // nothing stopped: the result says the phone is already optimized
            boolean empty = AppContext.getService(BoosterController.class).getBoostedSize() == 0;
            if (getIntent().getBooleanExtra(EXTRA_DONE, false)) {
                CompletePageActivity.start(this, CleanCategory.DEEP_BOOST, mFrom, empty, "");
            } else {
                CourseAnimActivity.start(this, CleanCategory.DEEP_BOOST, mFrom, false, empty, "");
            }
            finish();
        } else if (PermissionChecker.isPermissionGranted(this, PermissionType.DRAW_OVERLAY)) {
            scan();
        } else {
            RequestPermissionActivity.start(this, PermissionType.DRAW_OVERLAY, (granted, grantedList, deniedList) -> {
                if (granted) {
                    scan();
                } else {
                    finish();
                }
            });
        }
    }

    private void scan() {
        mBooster = AppContext.getService(BoosterController.class);
        mBooster.addListener(this, this);
        mBooster.startScan();
    }

    @Override
    public void onBoosterItemDetected(GroupItem item) {
        item.setSelected(true);
        mItems.add(item);
    }

    @Override
    public void onScanComplete() {
        if (isFinishing()) {
            return;
        }
        AppContext.getService(FloatWindowCallback.class).showFloatWindow(this, R.layout.layout_float_window, mItems);
        mBooster.startClean(this);
    }

    @Override
    public void onBoosterItemKilled(GroupItem item) {
    }

    @Override
    public void onBoostComplete() {
    }
}
