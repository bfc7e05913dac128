/*
 * Binds the completepage_ad_item_layout layout, holding its FrameLayout root and one CardView
 * child. With a single required child, bind checks it with one if statement instead of a labeled
 * block. Callers get the binding from inflate or hand an existing view to bind.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class CompletepageAdItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView completepageAdContainerFl;

  private CompletepageAdItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CardView completepageAdContainerFl) {
    this.rootView = rootView;
    this.completepageAdContainerFl = completepageAdContainerFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletepageAdItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is detached and has no parent-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletepageAdItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False goes to the inflater in every case. A true attachToParent adds the root by hand and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.completepage_ad_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletepageAdItemLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.completepage_ad_container_fl;
    CardView completepageAdContainerFl = rootView.findViewById(id);
    // A missing CardView throws at once with the ID's resource name, so the constructor never
    // receives null.
    if (completepageAdContainerFl == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a FrameLayout for this cast to succeed.
    return new CompletepageAdItemLayoutBinding((FrameLayout) rootView, completepageAdContainerFl);
  }
}
