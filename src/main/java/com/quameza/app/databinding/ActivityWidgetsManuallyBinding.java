/*
 * Holds typed references to the activity_widgets_manually layout, whose root is a
 * ConstraintLayout, with two ImageViews, a MyToolbar and four TextViews. The inflate overloads
 * build that layout and call bind. bind resolves the seven children by ID in constructor order and
 * either returns a filled binding or throws with the first missing ID. The binding holds only
 * these references.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

public final class ActivityWidgetsManuallyBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class. Any other root class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ImageView and TextView fields are cast from findViewById. A view that has the ID but is
   * another class throws ClassCastException instead of the missing-ID exception.
   */
  @NonNull
  public final ImageView ivTitle1;

  @NonNull
  public final ImageView ivTitle2;

  @NonNull
  public final MyToolbar toolBar;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private ActivityWidgetsManuallyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitle1, @NonNull ImageView ivTitle2, @NonNull MyToolbar toolBar,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ivTitle1 = ivTitle1;
    this.ivTitle2 = ivTitle2;
    this.toolBar = toolBar;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetsManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetsManuallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. When attachToParent is
    // true, addView attaches it afterwards, which keeps the argument to bind the same in both
    // cases.
    View root = inflater.inflate(R.layout.activity_widgets_manually, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetsManuallyBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps past the return with id still set to the failing ID.
    missingId: {
      id = R.id.ivTitle1;
      ImageView ivTitle1 = (ImageView) rootView.findViewById(id);
      if (ivTitle1 == null) {
        break missingId;
      }

      id = R.id.ivTitle2;
      ImageView ivTitle2 = (ImageView) rootView.findViewById(id);
      if (ivTitle2 == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MyToolbar toolBar = (MyToolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = (TextView) rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView tvContent2 = (TextView) rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = (TextView) rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = (TextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new ActivityWidgetsManuallyBinding((ConstraintLayout) rootView, ivTitle1, ivTitle2,
          toolBar, tvContent1, tvContent2, tvTitle1, tvTitle2);
    }
    // For example, if tvContent1 and tvTitle2 are both absent, id is R.id.tvContent1 at the break,
    // and only that name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
