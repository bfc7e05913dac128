/*
 * Presents a scene prompt in a full-screen layout holding three included variants, of which
 * `initMid` shows only the mid one. `onCreate` and `onNewIntent` both route through `initData`,
 * which resolves the `Scene`, cancels that scene's notification through `PullSceneDisplay` and
 * fills the mid view. Body taps launch the scene action, post a close event and close the screen;
 * close taps close the screen and call `startRepeatTimer`. Closing runs a 500 ms upward slide of
 * the visible variant and calls `finish` only when it ends. The back key is ignored.
 */
package cm.scene.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cm.scene.databinding.ActivitySceneFullscreenBinding;
import cm.scene.ui.base.CMAlertBaseActivity;
import cm.scene.utils.Bus;

import base.util.PackageUtils;
import app.scene.Scene;
import app.scene.SceneIntents;
import lib.scene.core.service.SceneService;
import app.scene.utils.AnimatorUtils;
import app.scene.core.SceneRegistry;
import app.scene.notify.PullSceneDisplay;

public class SceneFullScreenActivity extends CMAlertBaseActivity {

    private ActivitySceneFullscreenBinding mBinding;
    private ValueAnimator mExitAnim;
    private SceneService mISceneMgr;
    private boolean mHasClick = false;

    /**
     * `FLAG_ACTIVITY_NEW_TASK` allows starting from a non-Activity `Context`. `repeatData` may be
     * null, which `initData` turns into an empty package name.
     */
    public static Intent createIntent(Context context, Scene scene, String trigger, Bundle repeatData) {
        Intent intent = new Intent(context, SceneFullScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("scene", scene.key);
        intent.putExtra("trigger", trigger);
        intent.putExtra("repeat_extra", repeatData);
        return intent;
    }

    /**
     * Swallows the back key so only the close and body taps leave this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 类型 必须 放在设置 scene 最前面
        mType = "pull_notification_alert";
        super.onCreate(savedInstanceState);
        mBinding = ActivitySceneFullscreenBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mISceneMgr = SceneRegistry.getInstance().createInstance(SceneService.class);
        initData(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnimatorUtils.cancel(mExitAnim);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance re-reads the new intent, cancels the new scene's notification and
        // rebinds the mid view.
        initData(intent);
    }

    private void exitAnim() {
        // While a slide is running, further calls return, so a second tap does not restart it.
        // Once it has ended, a new animator is built.
        if (mExitAnim != null && mExitAnim.isRunning()) {
            return;
        }
        AnimatorUtils.cancel(mExitAnim);
        // The value runs from 0 to 1 over 500 ms and drives a translation of -1000 times the
        // value. For example, at the halfway point the value is 0.5 and the view sits 500 px above
        // its place.
        mExitAnim = ValueAnimator.ofFloat(0, 1);
        mExitAnim.setDuration(500);
        mExitAnim.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Checks the variants in the order small, mid, large and moves only the first visible
            // one. After `initMid`, that is the mid include.
            if (mBinding.includeSmall.getRoot().getVisibility() == View.VISIBLE) {
                mBinding.includeSmall.getRoot().setTranslationY(-1000 * value);
            } else if (mBinding.includeMid.getRoot().getVisibility() == View.VISIBLE) {
                mBinding.includeMid.getRoot().setTranslationY(-1000 * value);
            } else if (mBinding.includeLarge.getRoot().getVisibility() == View.VISIBLE) {
                mBinding.includeLarge.getRoot().setTranslationY(-1000 * value);
            }

        });
        // `finish` waits for the slide to end, so the view is off-screen before the activity
        // closes.
        mExitAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish();

            }
        });
        mExitAnim.start();
    }

    private void initData(Intent intent) {
        mScene = Scene.fromKey(intent.getStringExtra("scene"));
        Bundle repeatData = intent.getBundleExtra("repeat_extra");
        String extPackName = repeatData != null ? repeatData.getString("key_package", "") : "";
        // Removes the pending notification for this scene, so that the notification and this
        // screen do not both show the same prompt.
        SceneRegistry.getInstance().createInstance(PullSceneDisplay.class).cancelNotification(mScene);

        initMid(mScene, extPackName);
    }

    private void initMid(Scene scene, String extPackageName) {
        // Sets all three visibilities explicitly, leaving mid as the only visible include, which
        // the check order in `exitAnim` relies on.
        mBinding.includeLarge.getRoot().setVisibility(View.GONE);
        mBinding.includeMid.getRoot().setVisibility(View.VISIBLE);
        mBinding.includeSmall.getRoot().setVisibility(View.GONE);
        mBinding.includeMid.tvAppName.setText(PackageUtils.getAppName(this));
        // The external app's icon replaces `midIconRes` only for `PULL_INSTALL` with a non-empty
        // package name.
        if (scene == Scene.PULL_INSTALL) {
            if (!TextUtils.isEmpty(extPackageName)) {
                mBinding.includeMid.ivIcon.setImageDrawable(PackageUtils.appIcon(this, extPackageName));
            } else {
                mBinding.includeMid.ivIcon.setImageResource(scene.midIconRes);
            }
        } else {
            mBinding.includeMid.ivIcon.setImageResource(scene.midIconRes);
        }
        mBinding.includeMid.tvContent.setText(scene.midContentRes);
        mBinding.includeMid.tvAction.setText(scene.midActionRes);

        // The close tap starts the slide and then calls `startRepeatTimer`; `finish` follows
        // later, when the animation ends.
        mBinding.includeMid.ivClose.setOnClickListener(v -> {
            exitAnim();
            startRepeatTimer();
        });
        mBinding.includeMid.llRoot.setOnClickListener(v -> goToScene(scene, extPackageName));
    }

    private void goToScene(Scene scene, String extPackageName) {
        try {
            // Logs only the first tap; `mHasClick` stays true afterwards, so repeated taps count
            // once.
            if (!mHasClick) {
                logAlertClick();
            }
            mHasClick = true;
            Intent intent = new Intent();
            intent.setAction(SceneIntents.getSceneAction(this));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("intent_extra_scene", scene.key);
            intent.putExtra("intent_extra_type", mType);
            intent.putExtra("intent_extra_pack_name", extPackageName);
            // `CLEAR_TOP` reuses an existing instance of the target and clears the activities
            // above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Bus.INSTANCE.post("event_close", new Object());
        } catch (Exception e) {
            // Launch failures are printed, and the `finally` block still slides this screen away.
            e.printStackTrace();
        } finally {
            exitAnim();
        }
    }
}
