/*
 * Holds typed references to the activity_splash layout: an ImageView, a ProgressBar and an
 * included layout exposed as its own LayoutPrivacyBinding. inflate builds the tree, then bind
 * finds each view by ID. For the included layout, bind passes the found view on to
 * LayoutPrivacyBinding.bind. A missing ID stops the lookups and throws with that ID's resource
 * name.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This is a nested binding for the included layout. Its child views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutPrivacyBinding layoutPrivacy;

  @NonNull
  public final ProgressBar progressBar;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LayoutPrivacyBinding layoutPrivacy, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutPrivacy = layoutPrivacy;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent used only for layout params. It is added to
    // the parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      // Fetched as a plain View because only its presence is checked at this level. Its children
      // are resolved by the nested bind call.
      View layoutPrivacy = rootView.findViewById(id);
      if (layoutPrivacy == null) {
        break missingId;
      }
      // This call is outside the missing-ID path. Anything it throws propagates unchanged and is
      // not reported as a missing layoutPrivacy.
      LayoutPrivacyBinding binding_layoutPrivacy = LayoutPrivacyBinding.bind(layoutPrivacy);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, ivIcon, binding_layoutPrivacy,
          progressBar);
    }
    // id is the last ID assigned before the break. If ivIcon is absent, for example, the message
    // names R.id.ivIcon and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
