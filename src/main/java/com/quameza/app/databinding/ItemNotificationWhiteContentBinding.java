/*
 * Binds a content row under a LinearLayout root holding an androidx CardView, an image view and a
 * text view. Callers obtain it via inflate or bind; bind requires all three ids to be present,
 * checked in the order card_item_icon, iv_item_switch, tv_item_text, and throws on the first gap.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class ItemNotificationWhiteContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the androidx CardView, so the view with this id must be that class or a subclass; a
   * view of another class fails the cast in bind.
   */
  @NonNull
  public final CardView cardItemIcon;

  @NonNull
  public final ImageView ivItemSwitch;

  @NonNull
  public final TextView tvItemText;

  private ItemNotificationWhiteContentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardItemIcon, @NonNull ImageView ivItemSwitch,
      @NonNull TextView tvItemText) {
    this.rootView = rootView;
    this.cardItemIcon = cardItemIcon;
    this.ivItemSwitch = ivItemSwitch;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationWhiteContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationWhiteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this row's root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_notification_white_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationWhiteContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_item_icon;
      CardView cardItemIcon = rootView.findViewById(id);
      if (cardItemIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_switch;
      ImageView ivItemSwitch = rootView.findViewById(id);
      if (ivItemSwitch == null) {
        break missingId;
      }

      id = R.id.tv_item_text;
      TextView tvItemText = rootView.findViewById(id);
      if (tvItemText == null) {
        break missingId;
      }

      // All three lookups passed; only the root cast can still fail here.
      return new ItemNotificationWhiteContentBinding((LinearLayout) rootView, cardItemIcon,
          ivItemSwitch, tvItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
