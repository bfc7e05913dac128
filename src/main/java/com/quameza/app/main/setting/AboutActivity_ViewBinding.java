/*
 * Links AboutActivity's logo, name and version fields to views found by id under a source view,
 * and unlinks them. The constructor fails through Utils.findRequiredViewAsType when an id is
 * missing or has the wrong type. unbind nulls the three fields and its own target, so it can run
 * only once per binding.
 */
package com.quameza.app.main.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quameza.app.R;

import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.mIvAppLogo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'mIvAppLogo'", ImageView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
        target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields is what makes a second unbind hit the check above.
        this.target = null;

        target.mIvAppLogo = null;
        target.mTvAppName = null;
        target.mTvAppVersion = null;
    }
}
