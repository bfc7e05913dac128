/*
 * Binds the course animation screen: a ConstraintLayout root holding an ad container, a Lottie
 * view and the custom toolbar. Both inflate overloads end in bind, which finds the three required
 * views and throws as soon as one is absent, so a returned binding never holds a null view.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

/**
 * Binds R.layout.activity_course_anim.
 */
public final class ActivityCourseAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerAd;

  @NonNull
  public final LottieAnimationView lottieScan;

  @NonNull
  public final MyToolbar myToolbar;

  private ActivityCourseAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerAd, @NonNull LottieAnimationView lottieScan,
      @NonNull MyToolbar myToolbar) {
    this.rootView = rootView;
    this.containerAd = containerAd;
    this.lottieScan = lottieScan;
    this.myToolbar = myToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the layout detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params be generated for the root, while attaching stays false
    // and is done by addView below. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_course_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseAnimBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break leaves id naming the missing view. For
    // example, a layout without lottie_scan breaks with id equal to R.id.lottie_scan.
    missingId: {
      id = R.id.container_ad;
      FrameLayout containerAd = rootView.findViewById(id);
      if (containerAd == null) {
        break missingId;
      }

      id = R.id.lottie_scan;
      LottieAnimationView lottieScan = rootView.findViewById(id);
      if (lottieScan == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      MyToolbar myToolbar = rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityCourseAnimBinding((ConstraintLayout) rootView, containerAd, lottieScan,
          myToolbar);
    }
    // getResourceName gives a package:type/name string, so the message ends in id/lottie_scan in
    // the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
