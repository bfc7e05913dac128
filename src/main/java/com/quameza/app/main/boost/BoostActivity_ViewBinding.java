/*
 * Connects the eight BoostActivity view fields to views found under a source view, and later
 * releases them. Each lookup is required and typed. A layout that lacks one of these ids, or holds
 * it as another view class, therefore fails in the constructor instead of leaving a null field for
 * init to hit. unbind clears the target reference first, then nulls every field it set.
 */
package com.quameza.app.main.boost;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.view.AlignTopTextView;
import com.quameza.app.view.ScanView;

public class BoostActivity_ViewBinding implements Unbinder {
  public BoostActivity target;

  @UiThread
  public BoostActivity_ViewBinding(BoostActivity target, View source) {
    this.target = target;

    // tvValue and tvSymbolPercent receive the two parts of each formatted size in showSize.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvSymbolPercent = Utils.findRequiredViewAsType(source, R.id.tv_symbol_percent, "field 'tvSymbolPercent'", AlignTopTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scanView, "field 'scanView'", ScanView.class);
    target.flItemContainer = Utils.findRequiredViewAsType(source, R.id.flItemContainer, "field 'flItemContainer'", FrameLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.mLottieScan = Utils.findRequiredViewAsType(source, R.id.lottie_scan, "field 'mLottieScan'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostActivity target = this.target;
    // The field is read and checked before it is cleared, so only the first unbind call reaches
    // the nulling below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.tvSymbolPercent = null;
    target.recyclerView = null;
    target.button = null;
    target.scanView = null;
    target.flItemContainer = null;
    target.clRoot = null;
    target.mLottieScan = null;
  }
}
