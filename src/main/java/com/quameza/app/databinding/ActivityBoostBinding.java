/*
 * Binds the boost screen's layout: a ConstraintLayout root holding a button, an item container, a
 * Lottie scan animation, a list, a value row, a scan view, a toolbar and four text views. inflate
 * creates the tree unattached and passes it to bind, which looks up eleven child views in order
 * and fails with a NullPointerException naming the first missing one. clRoot is not looked up; it
 * is the root itself.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.view.AlignTopTextView;
import com.quameza.app.view.MyToolbar;
import com.quameza.app.view.ScanView;

/**
 * 加速页
 */
public final class ActivityBoostBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Same object as the root view, so it is always non-null once bind returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flItemContainer;

  @NonNull
  public final LottieAnimationView lottieScan;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlValues;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final MyToolbar toolBar;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final AlignTopTextView tvSymbolPercent;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private ActivityBoostBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flItemContainer,
      @NonNull LottieAnimationView lottieScan, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlValues, @NonNull ScanView scanView, @NonNull MyToolbar toolBar,
      @NonNull TextView tvPath, @NonNull AlignTopTextView tvSymbolPercent,
      @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.button = button;
    this.clRoot = clRoot;
    this.flItemContainer = flItemContainer;
    this.lottieScan = lottieScan;
    this.recyclerView = recyclerView;
    this.rlValues = rlValues;
    this.scanView = scanView;
    this.toolBar = toolBar;
    this.tvPath = tvPath;
    this.tvSymbolPercent = tvSymbolPercent;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_boost, parent, false);
    // attachToParent only decides whether the view is added here; inflation itself never attaches,
    // and a null parent with true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoostBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // No lookup for the root: it is cast directly, so it can never be the missing view, but a
      // root of another type throws ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_item_container;
      FrameLayout flItemContainer = rootView.findViewById(id);
      if (flItemContainer == null) {
        break missingId;
      }

      // Checked after the container: if lottie_scan is absent, flItemContainer has been found, yet
      // the error names lottie_scan and the later ids are never checked.
      id = R.id.lottie_scan;
      LottieAnimationView lottieScan = rootView.findViewById(id);
      if (lottieScan == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_values;
      RelativeLayout rlValues = rootView.findViewById(id);
      if (rlValues == null) {
        break missingId;
      }

      id = R.id.scanView;
      ScanView scanView = rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MyToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = rootView.findViewById(id);
      if (tvPath == null) {
        break missingId;
      }

      // findViewById's generic result is cast to AlignTopTextView on assignment, so a plain
      // TextView with this id would fail the cast.
      id = R.id.tv_symbol_percent;
      AlignTopTextView tvSymbolPercent = rootView.findViewById(id);
      if (tvSymbolPercent == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clRoot.
      return new ActivityBoostBinding((ConstraintLayout) rootView, button, clRoot, flItemContainer,
          lottieScan, recyclerView, rlValues, scanView, toolBar, tvPath, tvSymbolPercent, tvUnit,
          tvValue);
    }
    // Only reached through a break, so id is always one of the looked-up child ids here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
