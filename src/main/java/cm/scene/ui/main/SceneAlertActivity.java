/*
 * Shows a scene prompt as a pull alert. `createIntent` packs the scene key, a trigger and an
 * optional repeat bundle. `onCreate` and `onNewIntent` both hand their intent to `initData`, which
 * resolves the `Scene`, extracts an external package name and has `initLarge` fill the icon and
 * texts and wire the clicks. Tapping the body runs `goToScene`, which launches the scene action,
 * posts a close event on the bus and finishes. Tapping close finishes and calls
 * `startRepeatTimer`. The back key does nothing, so these two taps are the only ways the user can
 * leave.
 */
package cm.scene.ui.main;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import cm.scene.databinding.ActivitySceneAlertBinding;
import cm.scene.ui.base.CMAlertBaseActivity;
import cm.scene.utils.Bus;

import base.util.PackageUtils;
import app.scene.Scene;
import app.scene.SceneIntents;
import lib.scene.core.service.SceneService;
import app.scene.utils.AnimatorUtils;
import app.scene.core.SceneRegistry;

public class SceneAlertActivity extends CMAlertBaseActivity {

    private ActivitySceneAlertBinding mBinding;
    private ValueAnimator mExitAnim;
    private SceneService mISceneMgr;
    private boolean mHasClick = false;

    /**
     * `FLAG_ACTIVITY_NEW_TASK` lets callers start this from a non-Activity `Context`. `repeatData`
     * may be null, which `initData` treats as no external package.
     */
    public static Intent createIntent(Context context, Scene scene, String trigger, Bundle repeatData) {
        Intent intent = new Intent(context, SceneAlertActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("scene", scene.key);
        intent.putExtra("trigger", trigger);
        intent.putExtra("repeat_extra", repeatData);
        return intent;
    }

    /**
     * The empty body swallows the back key so the alert cannot be dismissed that way.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 类型 必须 放在设置 scene 最前面
        mType = "pull_alert";
        super.onCreate(savedInstanceState);
        mBinding = ActivitySceneAlertBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mISceneMgr = SceneRegistry.getInstance().createInstance(SceneService.class);
        initData(getIntent());
        // Hides the navigation bar by editing the window attributes after the content view is set.
        final WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().setAttributes(attr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnimatorUtils.cancel(mExitAnim);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance re-reads the new intent and rebinds every view and listener for the
        // new scene.
        initData(intent);
    }

    /**
     * Finishes at once, without any animation.
     */
    private void exitAnim() {
        finish();
    }

    private void initData(Intent intent) {
        mScene = Scene.fromKey(intent.getStringExtra("scene"));
        Bundle repeatData = intent.getBundleExtra("repeat_extra");
        // Falls back to an empty string both when the bundle is absent and when it lacks
        // `key_package`, so the `isEmpty` check in `initLarge` covers both cases.
        String extPackName = repeatData != null ? repeatData.getString("key_package", "") : "";
        initLarge(mScene, extPackName);
    }

    private void initLarge(Scene scene, String extPackageName) {
        mBinding.tvAppName.setText(PackageUtils.getAppName(this));
        // Only `PULL_INSTALL` with a non-empty package shows that app's icon; every other case
        // uses the scene's static `iconRes`.
        if (scene == Scene.PULL_INSTALL) {
            if (!TextUtils.isEmpty(extPackageName)) {
                mBinding.ivIcon.setImageDrawable(PackageUtils.appIcon(this, extPackageName));
            } else {
                mBinding.ivIcon.setImageResource(scene.iconRes);
            }
        } else {
            mBinding.ivIcon.setImageResource(scene.iconRes);
        }
        mBinding.tvContent.setText(getText(scene.contentRes));
        mBinding.tvAction.setText(getText(scene.actionRes));

        // Close finishes first and then calls `startRepeatTimer`, so the prompt can be scheduled
        // to return.
        mBinding.ivClose.setOnClickListener(v -> {
            exitAnim();
            startRepeatTimer();
        });
        mBinding.llRoot.setOnClickListener(v -> goToScene(scene, extPackageName));
    }

    private void goToScene(Scene scene, String extPackageName) {
        try {
            // Logs only the first tap. `mHasClick` stays true for this instance, so repeated taps
            // record one click.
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
            // `CLEAR_TOP` brings an existing instance of the target to the front and removes
            // activities above it, instead of stacking a duplicate.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Bus.INSTANCE.post("event_close", new Object());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exitAnim();
        }
    }
}
