/*
 * Links RateUsDialog's star bar, close icon, rate button and icon fields to views found by id
 * under a source view, and unlinks them. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails on a missing id or a wrong type. unbind nulls the four fields and the stored target;
 * calling it again throws IllegalStateException.
 */
package com.quameza.app.main.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quameza.app.R;
import com.quameza.app.view.StarRatingBar;

import butterknife.internal.Utils;

public class RateUsDialog_ViewBinding implements Unbinder {
    public RateUsDialog target;

    @UiThread
    public RateUsDialog_ViewBinding(RateUsDialog target, View source) {
        this.target = target;

        // onCreate starts the star bar's animation directly after ButterKnife.bind, so this field
        // has to be set by then.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", StarRatingBar.class);
        target.mIvRateUsClose = Utils.findRequiredViewAsType(source, R.id.iv_rate_us_close, "field 'mIvRateUsClose'", ImageView.class);
        target.bTvRateUs = Utils.findRequiredViewAsType(source, R.id.b_tv_rate_us, "field 'bTvRateUs'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RateUsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ratingBar = null;
        target.mIvRateUsClose = null;
        target.bTvRateUs = null;
        target.mIvIcon = null;
    }
}
