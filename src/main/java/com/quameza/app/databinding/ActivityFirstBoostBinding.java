/*
 * Collects the first boost screen's ad container, text labels and circular progress view. Each is
 * looked up once when inflate wraps the freshly inflated, detached layout. No lookup is checked,
 * so a field is null if its id isn't in the layout.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;
import com.quameza.app.view.CircleProgressView;

/**
 * The views of activity_first_boost.
 */
public final class ActivityFirstBoostBinding implements ViewBinding {
  private final View rootView;
  public final FrameLayout containerAd;
  public final TextView tvSkip;
  public final TextView tvBoost;
  public final TextView tvUsedSize;
  public final TextView tvFreeSize;
  public final TextView tvPro;
  public final TextView tvSubTitle;
  public final CircleProgressView progressBar;

  private ActivityFirstBoostBinding(View rootView) {
    this.rootView = rootView;
    // Each field is searched only under this root, in declaration order, and none is looked up
    // again later.
    containerAd = rootView.findViewById(R.id.container_ad);
    tvSkip = rootView.findViewById(R.id.tv_skip);
    tvBoost = rootView.findViewById(R.id.tv_boost);
    tvUsedSize = rootView.findViewById(R.id.tv_used_size);
    tvFreeSize = rootView.findViewById(R.id.tv_free_size);
    tvPro = rootView.findViewById(R.id.tv_pro);
    tvSubTitle = rootView.findViewById(R.id.tv_sub_title);
    progressBar = rootView.findViewById(R.id.progress_bar);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityFirstBoostBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_ attributes are dropped and nothing is
    // attached until the caller installs getRoot().
    return new ActivityFirstBoostBinding(inflater.inflate(R.layout.activity_first_boost, null, false));
  }
}
