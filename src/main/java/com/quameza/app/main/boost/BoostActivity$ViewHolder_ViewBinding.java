/*
 * Binds the five view fields of a BoostActivity row holder from its item view, and clears them
 * again. The constructor looks each id up under the source view and stores the view on the holder.
 * unbind nulls those same fields and drops the holder reference, so a second unbind throws.
 */
package com.quameza.app.main.boost;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.app.R;

public class BoostActivity$ViewHolder_ViewBinding implements Unbinder {
  public BoostActivity.ViewHolder target;

  @UiThread
  public BoostActivity$ViewHolder_ViewBinding(BoostActivity.ViewHolder target, View source) {
    this.target = target;

    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.ivAppIcon, "field 'ivAppIcon'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.ivCheckBox, "field 'ivCheckBox'", ImageView.class);
    target.mViewSpace = Utils.findRequiredView(source, R.id.mViewSpace, "field 'mViewSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostActivity.ViewHolder target = this.target;
    // A null target means unbind already ran, and the exception stops a repeated call from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppName = null;
    target.tvSize = null;
    target.ivCheckBox = null;
    target.mViewSpace = null;
  }
}
