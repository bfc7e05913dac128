/*
 * Binds a network list row rooted at a RelativeLayout, exposing an app icon, an inner
 * RelativeLayout found by the rl_item id, an app name text view and a View-typed view_space child.
 * inflate builds the row and passes it to bind, which looks up the four ids in order and throws
 * naming the first missing one, so instances are only ever fully populated.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class ItemNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNetworkAppIcon;

  /**
   * Found by id, so it is the root itself only if the root carries rl_item; otherwise it is a
   * nested RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvNetworkAppName;

  @NonNull
  public final View viewSpace;

  private ItemNetworkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNetworkAppIcon,
      @NonNull RelativeLayout rlItem, @NonNull TextView tvNetworkAppName, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.ivNetworkAppIcon = ivNetworkAppIcon;
    this.rlItem = rlItem;
    this.tvNetworkAppName = tvNetworkAppName;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent with attach false keeps the returned view as this row's root (attach
    // true would return parent instead), which bind needs for its cast.
    View root = inflater.inflate(R.layout.item_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetworkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_network_app_icon;
      ImageView ivNetworkAppIcon = rootView.findViewById(id);
      if (ivNetworkAppIcon == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = rootView.findViewById(id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_network_app_name;
      TextView tvNetworkAppName = rootView.findViewById(id);
      if (tvNetworkAppName == null) {
        break missingId;
      }

      id = R.id.view_space;
      // Any view class is accepted here because the target type is View; only absence fails.
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      return new ItemNetworkBinding((RelativeLayout) rootView, ivNetworkAppIcon, rlItem,
          tvNetworkAppName, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
