/*
 * Keeps the first animation layout's Lottie view and text, found once in the constructor. inflate
 * builds the layout detached and wraps it.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;

/**
 * The views of activity_first_anim.
 */
public final class ActivityFirstAnimBinding implements ViewBinding {
  private final View rootView;
  public final LottieAnimationView lottieScan;
  public final TextView tvText;

  private ActivityFirstAnimBinding(View rootView) {
    this.rootView = rootView;
    // These lookups are unchecked, so an absent id leaves its field null.
    lottieScan = rootView.findViewById(R.id.lottie_scan);
    tvText = rootView.findViewById(R.id.tv_text);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityFirstAnimBinding inflate(LayoutInflater inflater) {
    // The root gets no parent, so the caller must attach it, as setContentView does.
    return new ActivityFirstAnimBinding(inflater.inflate(R.layout.activity_first_anim, null, false));
  }
}
