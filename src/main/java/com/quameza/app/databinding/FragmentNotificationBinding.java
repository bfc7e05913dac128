/*
 * Binds the fragment_notification layout, whose root is a ConstraintLayout. It holds header and
 * navigation images, layouts, a RecyclerView, text views, a Button, a plain View, and an included
 * item layout exposed as its own ItemNotificationBinding. inflate creates the view tree, and bind
 * walks the twelve ids in order. It builds the nested binding from the included view as soon as
 * that view is found, and the resulting object only holds references.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the view found under include_item_view rather than exposing the raw view; the views
   * inside the included layout are reached through that binding, not through this class.
   */
  @NonNull
  public final ItemNotificationBinding includeItemView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivNotifiSetting;

  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAction;

  /**
   * Declared and looked up as Button although the name starts with tv; Button is a TextView
   * subclass, and a view of another type under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final Button tvClean;

  @NonNull
  public final TextView tvNoDataIcon;

  /**
   * Typed as plain View, so any view type under view_guide is accepted.
   */
  @NonNull
  public final View viewGuide;

  private FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemNotificationBinding includeItemView, @NonNull ImageView ivFinish,
      @NonNull ImageView ivHeader, @NonNull ImageView ivNotifiSetting,
      @NonNull LinearLayout linTop, @NonNull LinearLayout llGuide,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvAction, @NonNull Button tvClean, @NonNull TextView tvNoDataIcon,
      @NonNull View viewGuide) {
    this.rootView = rootView;
    this.includeItemView = includeItemView;
    this.ivFinish = ivFinish;
    this.ivHeader = ivHeader;
    this.ivNotifiSetting = ivNotifiSetting;
    this.linTop = linTop;
    this.llGuide = llGuide;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvAction = tvAction;
    this.tvClean = tvClean;
    this.tvNoDataIcon = tvNoDataIcon;
    this.viewGuide = viewGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout parameters suited to that
   * parent without adding it, leaving the attach step to the caller.
   */
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.include_item_view;
      View includeItemView = rootView.findViewById(id);
      if (includeItemView == null) {
        break missingId;
      }
      // The nested bind runs before iv_finish and the rest are checked, so the included layout's
      // own requirements are enforced first; this method itself checks only that the include's id
      // is present.
      ItemNotificationBinding binding_includeItemView = ItemNotificationBinding.bind(includeItemView);

      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_notifi_setting;
      ImageView ivNotifiSetting = rootView.findViewById(id);
      if (ivNotifiSetting == null) {
        break missingId;
      }

      id = R.id.lin_top;
      LinearLayout linTop = rootView.findViewById(id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayout llGuide = rootView.findViewById(id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      Button tvClean = rootView.findViewById(id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_no_data_icon;
      TextView tvNoDataIcon = rootView.findViewById(id);
      if (tvNoDataIcon == null) {
        break missingId;
      }

      id = R.id.view_guide;
      View viewGuide = rootView.findViewById(id);
      if (viewGuide == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded.
      return new FragmentNotificationBinding((ConstraintLayout) rootView, binding_includeItemView,
          ivFinish, ivHeader, ivNotifiSetting, linTop, llGuide, recyclerView, rlTitle, tvAction,
          tvClean, tvNoDataIcon, viewGuide);
    }
    // id still holds the failed lookup's id; for example, a missing recycler_view gives a message
    // ending in package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
