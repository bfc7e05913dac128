/*
 * Base screen that sets an optional layout, binds its views with ButterKnife, reads the source and
 * scene extras, then calls the subclass init() hook. When the activity is recreated from saved
 * state, it restarts the app from the splash screen in a cleared task and finishes itself.
 */
package com.quameza.app.main.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cm.logic.component.CMActivity;

import com.quameza.app.SplashActivity;

import clean.category.CleanCategory;
import module.main.app.logic.AppContext;
import app.booster.core.manager.protect.ProtectManager;
import app.boost.util.StatusBarUtils;

public abstract class BaseActivity extends CMActivity {

    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_SCENE = "scene";

    private Unbinder mUnBinder;

    public String mFrom = "";
    public String mScene = "";
    public BaseActivity mActivity;

    /**
     * Zero means no layout, so onCreate skips setContentView and view binding and mUnBinder stays
     * null.
     */
    @LayoutRes
    public int getLayoutResId() {
        return 0;
    }

    public void init() {
    }

    public boolean needUnbind() {
        return true;
    }

    /**
     * 是否在保护期
     */
    public boolean isUnderProtection(CleanCategory category) {
        return AppContext.getInstance().createInstance(ProtectManager.class).isProtected(category);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        int layoutResID = getLayoutResId();
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnBinder = ButterKnife.bind(this);
        }
        // getStringExtra returns null when the extra is absent, so both fields can be null here
        // despite their empty-string defaults.
        mFrom = getIntent().getStringExtra(EXTRA_FROM);
        mScene = getIntent().getStringExtra(EXTRA_SCENE);
        // Runs after the layout is set and bound, so a subclass init() can use bound views; it
        // also runs before the restore check below.
        init();

        if (savedInstanceState != null) {
            Intent mainIntent = new Intent(this, SplashActivity.class);
            // Flag设置
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mFrom = intent.getStringExtra(EXTRA_FROM);
        mScene = intent.getStringExtra(EXTRA_SCENE);
    }

    @Override
    public void onDestroy() {
        // Unbinds only when binding actually happened, meaning a layout was set, and the subclass
        // has not opted out.
        if (needUnbind() && mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    public void setStatusBarColor(@ColorRes int resId) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, resId));
    }

    public void setNavigationBarColor(@ColorRes int resId) {
        StatusBarUtils.setNavigationBarColor(this, resId);
    }

}
