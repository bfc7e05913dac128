/*
 * Binds three image views that inflate places directly into a caller-supplied parent, and uses
 * that parent as the binding's root. inflate adds the layout's content to parent and then runs
 * bind on the parent itself, so getRoot returns the container the caller passed in rather than a
 * view created by the inflation.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class LayoutAutoSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivFinger;

  private LayoutAutoSwitchBinding(@NonNull View rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCircle, @NonNull ImageView ivFinger) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCircle = ivCircle;
    this.ivFinger = ivFinger;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the content is attached to it and it becomes the root; null
    // is rejected up front with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(2131558556, parent);
    // Binding runs against the whole parent, so the three ids are searched among everything the
    // parent holds, not only the newly inflated views.
    return bind(parent);
  }

  @NonNull
  public static LayoutAutoSwitchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCircle;
      ImageView ivCircle = (ImageView) rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.ivFinger;
      ImageView ivFinger = (ImageView) rootView.findViewById(id);
      if (ivFinger == null) {
        break missingId;
      }

      return new LayoutAutoSwitchBinding(rootView, ivBg, ivCircle, ivFinger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
