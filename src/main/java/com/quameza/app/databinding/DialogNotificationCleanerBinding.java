/*
 * Binds the dialog_notification_cleaner layout, keeping its LinearLayoutCompat root and five
 * children, one of them a Lottie LottieAnimationView. inflate produces the tree and always calls
 * bind. bind finds each child in turn and throws a NullPointerException naming the first one
 * absent. Only a fully resolved binding is returned.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;

public final class DialogNotificationCleanerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared with the Lottie view type, so the view under the lottie ID must be a
   * LottieAnimationView for the assignment in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogNotificationCleanerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lottie, @NonNull TextView tvAction,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lottie = lottie;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationCleanerBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: inflates unattached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationCleanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false. When attachToParent is true, addView attaches the root
    // and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_notification_cleaner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationCleanerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that was not found.
    int id;
    // Searched in the order iv_close, lottie, tv_action, tv_content, tv_title. If lottie is
    // missing, iv_close is found and the three TextView lookups never run.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = rootView.findViewById(id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a LinearLayoutCompat.
      return new DialogNotificationCleanerBinding((LinearLayoutCompat) rootView, ivClose, lottie,
          tvAction, tvContent, tvTitle);
    }
    // Reached only via a break; it reports the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
