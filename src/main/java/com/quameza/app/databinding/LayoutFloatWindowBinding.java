/*
 * Keeps typed references to a close icon, a RotateIconView and a hint text inside a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind resolves
 * the three ids in order and throws on the first one missing, naming it by resource name.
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
import com.quameza.app.view.RotateIconView;

public final class LayoutFloatWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RotateIconView riv;

  @NonNull
  public final TextView tvAnimHint;

  private LayoutFloatWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RotateIconView riv, @NonNull TextView tvAnimHint) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.riv = riv;
    this.tvAnimHint = tvAnimHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the addView below is the only attach step; parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(2131558559, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a ConstraintLayout because the constructor call casts it; each child
   * may be its declared type or a subclass of it.
   */
  @NonNull
  public static LayoutFloatWindowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.riv;
      RotateIconView riv = (RotateIconView) rootView.findViewById(id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.tv_anim_hint;
      TextView tvAnimHint = (TextView) rootView.findViewById(id);
      if (tvAnimHint == null) {
        break missingId;
      }

      return new LayoutFloatWindowBinding((ConstraintLayout) rootView, ivClose, riv, tvAnimHint);
    }
    // For example, if riv is absent, id still equals R.id.riv when the break fires, so the message
    // names it and tv_anim_hint is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
