/*
 * Shows one app's details (icon, name, size, package, version and date) in a dialog stretched to
 * screen width, with an OK button. Views are bound in onCreate, which runs on the first show, so
 * showDetail shows the dialog first and only then fills the views. OK runs an optional callback
 * and then dismisses the dialog.
 */
package com.quameza.app.main.appmanager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.logic.component.CMDialog;

import com.quameza.app.R;

import sdk.base.utils.DensityKt;

import app.boost.util.ActivityUtils;
import app.boost.util.PathUtils;

public class AppDetailDialog extends CMDialog {
    private CancelListener mCancelListener;
    public ImageView mIvIcon;
    private OkClickListener mOkListener;
    public TextView mTvDate;
    public TextView mTvName;
    public TextView mTvOk;
    public TextView mTvPackageName;
    public TextView mTvSize;
    public TextView mTvVersion;
    private Context mContext;

    public interface CancelListener {
    }

    public interface OkClickListener {
        void onOkClicked();
    }

    public AppDetailDialog(Context context) {
        // The context must be an AppCompatActivity, otherwise this cast throws ClassCastException.
        super((AppCompatActivity) context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558457);
        // Fills the view fields and the OK click handler through AppDetailDialog_ViewBinding;
        // before this runs they are null.
        ButterKnife.bind(this);
    }

    @OnClick
    public void onViewClicked(View view) {
        // Only the OK view is wired to this handler; the listener is optional and the dialog
        // closes whether or not one is set.
        if (view.getId() == R.id.tv_ok) {
            if (this.mOkListener != null) {
                this.mOkListener.onOkClicked();
            }
            dismiss();
        }
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    public void setOkClickListener(OkClickListener okClickListener) {
        this.mOkListener = okClickListener;
    }

    public void showDetail(Drawable drawable, String name, String size, String packageName, String version, String date) {
        // Checked before show() because the dialog needs a live activity window to appear in.
        if (!ActivityUtils.isActivityAlive(this.mContext)) {
            return;
        }
        super.show();
        // If binding has not happened, the dialog is still visible but its detail views are left
        // unfilled.
        if (this.mIvIcon == null || this.mTvName == null || this.mTvVersion == null || this.mTvPackageName == null || this.mTvDate == null) {
            return;
        }
        if (drawable != null) {
            this.mIvIcon.setImageDrawable(drawable);
        }
        this.mTvName.setText(PathUtils.toSafeText(name));
        this.mTvSize.setText(PathUtils.toSafeText(size));
        this.mTvVersion.setText(PathUtils.toSafeText(version));
        this.mTvPackageName.setText(PathUtils.toSafeText(packageName));
        this.mTvDate.setText(PathUtils.toSafeText(date));
        // The width is applied after show() so that the window exists; the height keeps its layout
        // value.
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = DensityKt.screenWidth(this.mContext);
            getWindow().setAttributes(attributes);
        }
    }
}
