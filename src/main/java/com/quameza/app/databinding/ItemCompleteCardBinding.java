/*
 * Binds a card layout whose root and two inner containers are all FrameLayouts, plus an icon and
 * three text views for title, content and tvExecute. inflate produces the root and passes it to
 * bind; bind checks the six ids in declaration order and returns a fully populated binding or
 * throws on the first absent one. Fields are final and public, so callers read them directly once
 * bound.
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

public final class ItemCompleteCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the card_view id under the root, so cardView and getRoot() are distinct objects
   * unless the root itself carries that id.
   */
  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final FrameLayout flIconContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExecute;

  @NonNull
  public final TextView tvTitle;

  private ItemCompleteCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardView,
      @NonNull FrameLayout flIconContainer, @NonNull ImageView ivIcon, @NonNull TextView tvContent,
      @NonNull TextView tvExecute, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flIconContainer = flIconContainer;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvExecute = tvExecute;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompleteCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params declared on the layout's root element are not applied;
    // use the three-argument form when the card will sit in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompleteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_complete_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompleteCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_view;
      // Assigning to FrameLayout makes the generic findViewById cast its result, so a view with
      // this id of another class fails with ClassCastException rather than a missing-view error.
      FrameLayout cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fl_icon_container;
      FrameLayout flIconContainer = rootView.findViewById(id);
      if (flIconContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_execute;
      TextView tvExecute = rootView.findViewById(id);
      if (tvExecute == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCompleteCardBinding((FrameLayout) rootView, cardView, flIconContainer, ivIcon,
          tvContent, tvExecute, tvTitle);
    }
    // If card_view and fl_icon_container resolve but iv_icon does not, the break leaves id at
    // R.id.iv_icon and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
