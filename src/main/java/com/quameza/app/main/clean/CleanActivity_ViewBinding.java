/*
 * Butter Knife binding for CleanActivity: the constructor looks up each required view by id,
 * stores it in the activity's fields and routes clicks on the button through a debouncing listener
 * to onViewClicked. unbind() clears those fields and the click listener, and throws if called a
 * second time.
 */
package com.quameza.app.main.clean;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.view.AlignTopTextView;
import com.quameza.app.view.ScanView;

public class CleanActivity_ViewBinding implements Unbinder {
  public CleanActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  public View buttonView;

  @UiThread
  public CleanActivity_ViewBinding(final CleanActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and uses
    // the quoted description to name the field in that error.
    target.mTvValue = Utils.findRequiredViewAsType(view, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvSymbolDisk = Utils.findRequiredViewAsType(view, R.id.tv_symbol_disk, "field 'mTvSymbolDisk'", AlignTopTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The button is found once as a plain View so it can be cast into the field and also given the
    // click listener.
    this.buttonView = Utils.findRequiredView(view, R.id.button, "field 'mButton' and method 'onViewClicked'");
    target.mButton = Utils.castView(this.buttonView, R.id.button, "field 'mButton'", Button.class);
    // The debouncing listener drops rapid repeat clicks, so onViewClicked is not run twice by a
    // double tap.
    this.buttonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mClRoot = Utils.findRequiredViewAsType(view, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mScanView = Utils.findRequiredViewAsType(view, R.id.sv_scan, "field 'mScanView'", ScanView.class);
    target.mTvPath = Utils.findRequiredViewAsType(view, R.id.tv_path, "field 'mTvPath'", TextView.class);
    target.mLottieScan = Utils.findRequiredViewAsType(view, R.id.lottie_scan, "field 'mLottieScan'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanActivity target = this.target;
    // target is cleared on the first call, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.mTvValue = null;
    target.mTvSymbolDisk = null;
    target.mRecyclerView = null;
    target.mButton = null;
    target.mClRoot = null;
    target.mScanView = null;
    target.mTvPath = null;
    target.mLottieScan = null;

    // Removing the listener stops the view from holding the activity through the anonymous click
    // callback.
    this.buttonView.setOnClickListener(null);
    this.buttonView = null;
  }
}
