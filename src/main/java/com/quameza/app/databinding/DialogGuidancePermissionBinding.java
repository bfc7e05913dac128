/*
 * Binds the dialog_guidance_permission layout, holding its FrameLayout root and six children: four
 * TextViews and two ImageViews. inflate builds the tree and always hands it to bind. bind resolves
 * each child once and stops at the first one missing, so a returned binding has every field
 * non-null. Callers that already own a view can call bind directly, skipping inflation.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class DialogGuidancePermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, and the fields below are its
   * descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btGrantNow;

  @NonNull
  public final ImageView ivGuidanceClose;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvPermission1;

  @NonNull
  public final TextView tvPermission2;

  @NonNull
  public final TextView tvTitle;

  private DialogGuidancePermissionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btGrantNow, @NonNull ImageView ivGuidanceClose, @NonNull ImageView ivMain,
      @NonNull TextView tvPermission1, @NonNull TextView tvPermission2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btGrantNow = btGrantNow;
    this.ivGuidanceClose = ivGuidanceClose;
    this.ivMain = ivMain;
    this.tvPermission1 = tvPermission1;
    this.tvPermission2 = tvPermission2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuidancePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuidancePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The inflater gets false, and attaching happens by addView
    // only when asked, in which case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_guidance_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuidancePermissionBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the view most recently searched for.
    int id;
    // Six lookups run in order, bt_grant_now first and tv_title last. For example, if iv_main is
    // missing, the search stops there after two successes, and iv_main's name goes into the
    // exception.
    missingId: {
      id = R.id.bt_grant_now;
      TextView btGrantNow = rootView.findViewById(id);
      if (btGrantNow == null) {
        break missingId;
      }

      id = R.id.iv_guidance_close;
      ImageView ivGuidanceClose = rootView.findViewById(id);
      if (ivGuidanceClose == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = rootView.findViewById(id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tv_permission_1;
      TextView tvPermission1 = rootView.findViewById(id);
      if (tvPermission1 == null) {
        break missingId;
      }

      id = R.id.tv_permission_2;
      TextView tvPermission2 = rootView.findViewById(id);
      if (tvPermission2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other type throws ClassCastException at this cast.
      return new DialogGuidancePermissionBinding((FrameLayout) rootView, btGrantNow,
          ivGuidanceClose, ivMain, tvPermission1, tvPermission2, tvTitle);
    }
    // Runs only after a break. It builds the message from the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
