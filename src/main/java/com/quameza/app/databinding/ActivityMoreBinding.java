/*
 * Holds typed references to the views of the activity_more layout, whose root is a LinearLayout.
 * Both inflate overloads build a view tree and pass it to bind. bind finds the ten required
 * children by id and creates the instance only when all of them are present; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and set once, so the
 * references stay fixed for the life of the binding.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class ActivityMoreBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAppManager;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBoost;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvCooler;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvNotificationCleaner;

  @NonNull
  public final TextView tvWidget;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityMoreBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivClose, @NonNull TextView tvAppManager, @NonNull TextView tvBattery,
      @NonNull TextView tvBoost, @NonNull TextView tvClean, @NonNull TextView tvCooler,
      @NonNull TextView tvNetwork, @NonNull TextView tvNotificationCleaner,
      @NonNull TextView tvWidget) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivClose = ivClose;
    this.tvAppManager = tvAppManager;
    this.tvBattery = tvBattery;
    this.tvBoost = tvBoost;
    this.tvClean = tvClean;
    this.tvCooler = tvCooler;
    this.tvNetwork = tvNetwork;
    this.tvNotificationCleaner = tvNotificationCleaner;
    this.tvWidget = tvWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form called with no parent and no attach, so the caller must attach
   * getRoot itself.
   */
  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it. The parent
   * goes to inflate with attach set to false, so it only supplies layout params.
   */
  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported. If tv_battery and tv_widget are both
   * missing, the error names tv_battery, because tv_battery is checked first.
   */
  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_appManager;
      TextView tvAppManager = rootView.findViewById(id);
      if (tvAppManager == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_boost;
      TextView tvBoost = rootView.findViewById(id);
      if (tvBoost == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = rootView.findViewById(id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_cooler;
      TextView tvCooler = rootView.findViewById(id);
      if (tvCooler == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = rootView.findViewById(id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tv_notificationCleaner;
      TextView tvNotificationCleaner = rootView.findViewById(id);
      if (tvNotificationCleaner == null) {
        break missingId;
      }

      id = R.id.tv_widget;
      TextView tvWidget = rootView.findViewById(id);
      if (tvWidget == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all ten
      // children were found.
      return new ActivityMoreBinding((LinearLayout) rootView, flAd, ivClose, tvAppManager,
          tvBattery, tvBoost, tvClean, tvCooler, tvNetwork, tvNotificationCleaner, tvWidget);
    }
    // getResourceName maps the int id held in id back to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
