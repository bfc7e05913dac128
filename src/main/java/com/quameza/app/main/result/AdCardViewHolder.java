/*
 * Holds the FrameLayout into which CardAdapter asks the mediation service to place an ad.
 * ButterKnife.bind fills the field when the holder is constructed.
 */
package com.quameza.app.main.result;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.app.R;

public class AdCardViewHolder extends BaseCompleteViewHolder {
  public @BindView(value = R.id.fl_ad_container) FrameLayout mFlAdContainer;

  public AdCardViewHolder(@NonNull View view) {
    super(view);
    ButterKnife.bind(this, view);
  }
}
