/*
 * Binds the dialog_guide_widgets layout, keeping its LinearLayoutCompat root and five children:
 * two ImageViews and three TextViews. Both inflate overloads finish in bind. bind performs the
 * lookups and throws on the first missing child, so no partly filled binding is ever returned.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class DialogGuideWidgetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvTitle;

  private DialogGuideWidgetsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivMain, @NonNull TextView tvAction,
      @NonNull TextView tvContent1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMain = ivMain;
    this.tvAction = tvAction;
    this.tvContent1 = tvContent1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false. Attaching is done by addView instead, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guide_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideWidgetsBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so that the failure path can report it.
    int id;
    // The order is iv_close, iv_main, tv_action, tv_content1, tv_title. A miss at tv_action, for
    // instance, leaves tv_content1 and tv_title unsearched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = rootView.findViewById(id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind's argument has to be a LinearLayoutCompat for this cast to succeed.
      return new DialogGuideWidgetsBinding((LinearLayoutCompat) rootView, ivClose, ivMain,
          tvAction, tvContent1, tvTitle);
    }
    // Builds the exception message from the full resource name of the first absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
