/*
 * Holds typed references to the three child views of the activity_scan layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree from that layout and pass it to
 * bind. bind looks up each required view by ID and either returns a filled instance or throws with
 * the first ID it could not find. Callers get the whole tree from getRoot and the children from
 * the public fields.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

public final class ActivityScanBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as ConstraintLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieScan;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView tvAnimHint;

  private ActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieScan, @NonNull MyToolbar myToolbar,
      @NonNull TextView tvAnimHint) {
    this.rootView = rootView;
    this.lottieScan = lottieScan;
    this.myToolbar = myToolbar;
    this.tvAnimHint = tvAnimHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the explicit addView, so bind gets the same root view either way.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so any break leaves it set to the first view that
    // was not found.
    missingId: {
      id = R.id.lottieScan;
      LottieAnimationView lottieScan = (LottieAnimationView) rootView.findViewById(id);
      if (lottieScan == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = (MyToolbar) rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.tvAnimHint;
      TextView tvAnimHint = (TextView) rootView.findViewById(id);
      if (tvAnimHint == null) {
        break missingId;
      }

      return new ActivityScanBinding((ConstraintLayout) rootView, lottieScan, myToolbar,
          tvAnimHint);
    }
    // For example, if lottieScan is found but myToolbar is not, the message ends with the full
    // resource name of R.id.myToolbar, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
