/*
 * Binds the completion page's layout, a RelativeLayout root with a toolbar and a list. inflate
 * creates the tree unattached and hands it to bind; bind looks up only the toolbar and the list,
 * and uses the root itself as rlCompletePage.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

/**
 * 完成页
 */
public final class ActivityCompletePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCompletePage;

  private ActivityCompletePageBinding(@NonNull RelativeLayout rootView,
      @NonNull MyToolbar myToolbar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlCompletePage) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.recyclerView = recyclerView;
    this.rlCompletePage = rlCompletePage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompletePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompletePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.activity_complete_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompletePageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The toolbar is checked first, so if both views are missing the error names my_toolbar.
      id = R.id.my_toolbar;
      MyToolbar myToolbar = rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be reported missing; the same
      // object is passed twice below.
      RelativeLayout rlCompletePage = (RelativeLayout) rootView;

      return new ActivityCompletePageBinding((RelativeLayout) rootView, myToolbar, recyclerView,
          rlCompletePage);
    }
    // Only the two looked-up ids can reach here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
