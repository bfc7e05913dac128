/*
 * Holds typed references to the views of the activity_notification_setting layout: a MyToolbar and
 * two SettingItemView rows under a LinearLayout root. inflate always ends in bind, which finds the
 * three children in a fixed order and constructs the binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first id not found.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;
import com.quameza.app.view.SettingItemView;

public final class ActivityNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyToolbar toolBar;

  /**
   * Found at view_chargingOpt, with the same SettingItemView type as viewNotification, so the two
   * are told apart only by their ids.
   */
  @NonNull
  public final SettingItemView viewChargingOpt;

  @NonNull
  public final SettingItemView viewNotification;

  /**
   * Private and called only from bind after all three lookups have succeeded.
   */
  private ActivityNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MyToolbar toolBar, @NonNull SettingItemView viewChargingOpt,
      @NonNull SettingItemView viewNotification) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.viewChargingOpt = viewChargingOpt;
    this.viewNotification = viewNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it. The parent
   * is passed to inflate with attach set to false, so it only supplies layout params.
   */
  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tool_bar, then view_chargingOpt, then view_notification. If both rows are missing, the
   * message names view_chargingOpt.
   */
  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tool_bar;
      MyToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_chargingOpt;
      SettingItemView viewChargingOpt = rootView.findViewById(id);
      if (viewChargingOpt == null) {
        break missingId;
      }

      id = R.id.view_notification;
      SettingItemView viewNotification = rootView.findViewById(id);
      if (viewNotification == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root throws ClassCastException here.
      return new ActivityNotificationSettingBinding((LinearLayout) rootView, toolBar,
          viewChargingOpt, viewNotification);
    }
    // id still holds the failed lookup, and getResourceName turns it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
