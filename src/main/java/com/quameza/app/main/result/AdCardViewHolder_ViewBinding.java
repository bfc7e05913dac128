/*
 * Fills AdCardViewHolder's ad container field from the item view and nulls it again on unbind. The
 * lookup throws if fl_ad_container is absent or is not a FrameLayout.
 */
package com.quameza.app.main.result;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quameza.app.R;

import butterknife.internal.Utils;

public class AdCardViewHolder_ViewBinding implements Unbinder {
  public AdCardViewHolder target;

  @UiThread
  public AdCardViewHolder_ViewBinding(AdCardViewHolder target, View source) {
    this.target = target;

    target.mFlAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'mFlAdContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdCardViewHolder target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlAdContainer = null;
  }
}
