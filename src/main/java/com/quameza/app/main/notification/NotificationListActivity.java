/*
 * Hosts NotificationFragment as a full screen. start adds the source tag as an extra and adds a
 * new-task flag for contexts that are not an Activity. init styles the status bar and adds the
 * fragment, passing mFrom.
 */
package com.quameza.app.main.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quameza.app.main.base.BaseActivity;

import app.boost.util.StatusBarUtils;

import com.quameza.app.R;

public class NotificationListActivity extends BaseActivity {

    public static void start(Context context, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NotificationListActivity.class);
        intent.putExtra("extra_from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return 2131558444;
    }

    @Override
    public void init() {
        setStatusBarColor(2131099777);
        StatusBarUtils.setStatusBarTint(this, R.color.white);

        FragmentManager fm = getSupportFragmentManager();
        // The fragment is looked up by tag first, so an activity recreated with its fragment
        // restored does not get a second copy. commitNowAllowingStateLoss adds the fragment at
        // once and does not throw if state was already saved.
        Fragment fragment = fm.findFragmentByTag("fragment_notification");
        if (fragment == null) {
            fragment = new NotificationFragment(mFrom);
            fm.beginTransaction()
                    .add(2131362126, fragment, "fragment_notification")
                    .commitNowAllowingStateLoss();
        }
    }
}
