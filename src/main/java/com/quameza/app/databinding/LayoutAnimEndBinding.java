/*
 * Holds typed references to the views of an inflated screen layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required child by id in field order, stops at the first one that is absent,
 * and throws with that id's resource name. The root must be a ConstraintLayout, and it serves both
 * as the private root and as the public clRoot field. An instance only keeps references and does
 * no further work.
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

public final class LayoutAnimEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Not found by id but taken from the root view in bind, so it is the same object that getRoot
   * returns.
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
  public final AlignTopTextView tvSymbolPercent;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private LayoutAnimEndBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flItemContainer,
      @NonNull LottieAnimationView lottieScan, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlValues, @NonNull ScanView scanView, @NonNull MyToolbar toolBar,
      @NonNull AlignTopTextView tvSymbolPercent, @NonNull TextView tvUnit,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.button = button;
    this.clRoot = clRoot;
    this.flItemContainer = flItemContainer;
    this.lottieScan = lottieScan;
    this.recyclerView = recyclerView;
    this.rlValues = rlValues;
    this.scanView = scanView;
    this.toolBar = toolBar;
    this.tvSymbolPercent = tvSymbolPercent;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and, as LayoutInflater does with a null
   * root, layout params declared on the root element are not applied.
   */
  @NonNull
  public static LayoutAnimEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated for the root. Attaching is done
    // separately below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(2131558555, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must resolve under rootView, and findViewById also checks rootView itself. A
   * view of the wrong type for its cast, or a root that is not a ConstraintLayout, raises
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static LayoutAnimEndBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // No lookup here; the root doubles as clRoot, so it can never be reported missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.flItemContainer;
      FrameLayout flItemContainer = (FrameLayout) rootView.findViewById(id);
      if (flItemContainer == null) {
        break missingId;
      }

      id = R.id.lottie_scan;
      LottieAnimationView lottieScan = (LottieAnimationView) rootView.findViewById(id);
      if (lottieScan == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlValues;
      RelativeLayout rlValues = (RelativeLayout) rootView.findViewById(id);
      if (rlValues == null) {
        break missingId;
      }

      id = R.id.scanView;
      ScanView scanView = (ScanView) rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MyToolbar toolBar = (MyToolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvSymbolPercent;
      AlignTopTextView tvSymbolPercent = (AlignTopTextView) rootView.findViewById(id);
      if (tvSymbolPercent == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = (TextView) rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = (TextView) rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      return new LayoutAnimEndBinding((ConstraintLayout) rootView, button, clRoot, flItemContainer,
          lottieScan, recyclerView, rlValues, scanView, toolBar, tvSymbolPercent, tvUnit, tvValue);
    }
    // Reached only through a break, with id holding the first lookup that failed. For example, if
    // flItemContainer is absent, the message ends in that view's full resource name in
    // package:type/entry form, and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
