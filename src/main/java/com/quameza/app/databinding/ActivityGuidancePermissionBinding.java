/*
 * Holds the permission guidance layout's switching view, close icon and tip text, found once in
 * the constructor from a layout that inflate builds detached.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;
import com.quameza.app.view.AutoSwitchLayout;

/**
 * Binds R.layout.activity_guidance_permission.
 */
public final class ActivityGuidancePermissionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoSwitchLayout autoSwitch;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvTip;

  private ActivityGuidancePermissionBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // These lookups are not checked, so an id missing from the layout gives a null field.
    this.autoSwitch = rootView.findViewById(R.id.auto_switch);
    this.ivDialogClose = rootView.findViewById(R.id.iv_dialog_close);
    this.tvTip = rootView.findViewById(R.id.tv_tip);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidancePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are ignored and the caller attaches
    // the root itself.
    return new ActivityGuidancePermissionBinding(
        inflater.inflate(R.layout.activity_guidance_permission, null, false));
  }
}
