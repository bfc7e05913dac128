/*
 * Binds the complete_page_big layout, keeping its RelativeLayout root and three children: a
 * LinearLayout, an ImageView and a TextView. inflate creates the tree and hands it to bind. bind
 * finds each child and fails fast if one is missing, so a returned binding never holds a null
 * field.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class CompletePageBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final ImageView tickView;

  @NonNull
  public final TextView tvOptimizeInfo;

  private CompletePageBigBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llText,
      @NonNull ImageView tickView, @NonNull TextView tvOptimizeInfo) {
    this.rootView = rootView;
    this.llText = llText;
    this.tickView = tickView;
    this.tvOptimizeInfo = tvOptimizeInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletePageBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletePageBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When requested, it happens through addView, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.complete_page_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletePageBigBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a failed search leaves behind the ID that the exception
    // reports.
    int id;
    // Searched in the order ll_text, tick_view, tv_optimize_info. If both tick_view and
    // tv_optimize_info are missing, only tick_view is reported, since the search stops at the
    // first miss.
    missingId: {
      id = R.id.ll_text;
      LinearLayout llText = rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tick_view;
      ImageView tickView = rootView.findViewById(id);
      if (tickView == null) {
        break missingId;
      }

      id = R.id.tv_optimize_info;
      TextView tvOptimizeInfo = rootView.findViewById(id);
      if (tvOptimizeInfo == null) {
        break missingId;
      }

      // bind's argument must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new CompletePageBigBinding((RelativeLayout) rootView, llText, tickView,
          tvOptimizeInfo);
    }
    // getResourceName gives the package-qualified name of the missing ID, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
