/*
 * Shows the app's about screen. The static start helper launches it from any context,
 * getLayoutResId names its layout, and init paints the status and navigation bars white and fills
 * the version label.
 */
package com.quameza.app.main.setting;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseActivity;

import base.util.PackageUtils;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.iv_app_logo)
    public ImageView mIvAppLogo;
    @BindView(R.id.tv_app_name)
    public TextView mTvAppName;
    @BindView(R.id.tv_app_version)
    public TextView mTvAppVersion;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void init() {
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        setNavigationBarColor(R.color.white);
        String versionName = PackageUtils.getVersionName(this);
        // PackageUtils supplies the installed version name, so a name of 2.1.0 is shown as v2.1.0.
        mTvAppVersion.setText(String.format("v%s", versionName));
    }
}
