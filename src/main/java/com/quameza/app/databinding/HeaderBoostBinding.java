/*
 * Binds header_boost, a LinearLayout root holding three views: two TextViews and an ImageView.
 * Both inflate overloads end in bind, which resolves the three ids in order and fails on the first
 * one absent.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class HeaderBoostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView despite the iv prefix. bind assigns the lookup to a TextView variable, so the
   * view under that id must be a TextView or a subclass, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final TextView ivAppIcon;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final TextView tvCount;

  private HeaderBoostBinding(@NonNull LinearLayout rootView, @NonNull TextView ivAppIcon,
      @NonNull ImageView ivCheckBox, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivCheckBox = ivCheckBox;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBoostBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The block can exit at iv_appIcon, iv_checkBox or tv_count; if iv_checkBox is missing, id
    // holds R.id.iv_checkBox and tv_count is never searched.
    missingId: {
      id = R.id.iv_appIcon;
      TextView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_checkBox;
      ImageView ivCheckBox = rootView.findViewById(id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new HeaderBoostBinding((LinearLayout) rootView, ivAppIcon, ivCheckBox, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
