/*
 * Holds references to the five child views of one row layout under a LinearLayout root: an icon, a
 * check box image, name and size text views, and a view typed only as View. bind must find all
 * five by id before it constructs the binding, so code holding an instance can use every field
 * without null checks.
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

public final class ItemBoostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvSize;

  /**
   * Typed as plain View, so bind accepts any view class carrying the view_space id; callers
   * needing a subtype must cast it themselves.
   */
  @NonNull
  public final View viewSpace;

  private ItemBoostBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivCheckBox, @NonNull TextView tvAppName, @NonNull TextView tvSize,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivCheckBox = ivCheckBox;
    this.tvAppName = tvAppName;
    this.tvSize = tvSize;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent's type
    // while leaving attachment to the addView call below, which runs only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_check_box;
      ImageView ivCheckBox = rootView.findViewById(id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast assumes the layout's top
      // element is a LinearLayout.
      return new ItemBoostBinding((LinearLayout) rootView, ivAppIcon, ivCheckBox, tvAppName, tvSize,
          viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
