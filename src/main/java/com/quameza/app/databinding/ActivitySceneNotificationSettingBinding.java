/*
 * Holds typed references to ten views of the activity_scene_notification_setting layout, whose
 * root is a LinearLayout: two LinearLayoutCompat groups, a MyToolbar and seven SettingItemView
 * rows. inflate builds the tree from that layout, and bind resolves every view by ID in a fixed
 * order. bind either returns an instance in which every field is set, or throws with the first
 * missing ID. The class has no mutable state, so an instance stays valid as long as its view tree
 * does.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;
import com.quameza.app.view.SettingItemView;

public final class ActivitySceneNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind checks only that each ID exists somewhere under the root, because findViewById searches
   * the whole subtree. It does not check which item rows sit inside which group.
   */
  @NonNull
  public final LinearLayoutCompat llCharge;

  @NonNull
  public final LinearLayoutCompat llScene;

  @NonNull
  public final MyToolbar toolBar;

  /**
   * Each SettingItemView field is cast from the findViewById result. A view that has this ID but
   * is a different class makes bind throw ClassCastException, not the missing-ID exception.
   */
  @NonNull
  public final SettingItemView viewBattery;

  @NonNull
  public final SettingItemView viewBoost;

  @NonNull
  public final SettingItemView viewCharge;

  @NonNull
  public final SettingItemView viewClean;

  @NonNull
  public final SettingItemView viewCool;

  @NonNull
  public final SettingItemView viewInstall;

  @NonNull
  public final SettingItemView viewNetwork;

  private ActivitySceneNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llCharge, @NonNull LinearLayoutCompat llScene,
      @NonNull MyToolbar toolBar, @NonNull SettingItemView viewBattery,
      @NonNull SettingItemView viewBoost, @NonNull SettingItemView viewCharge,
      @NonNull SettingItemView viewClean, @NonNull SettingItemView viewCool,
      @NonNull SettingItemView viewInstall, @NonNull SettingItemView viewNetwork) {
    this.rootView = rootView;
    this.llCharge = llCharge;
    this.llScene = llScene;
    this.toolBar = toolBar;
    this.viewBattery = viewBattery;
    this.viewBoost = viewBoost;
    this.viewCharge = viewCharge;
    this.viewClean = viewClean;
    this.viewCool = viewCool;
    this.viewInstall = viewInstall;
    this.viewNetwork = viewNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without a parent and returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, with attachToRoot false. When attachToParent is
    // true, the explicit addView below attaches the root, so bind always gets the layout root
    // itself.
    View root = inflater.inflate(R.layout.activity_scene_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneNotificationSettingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the constructor parameters. Only when all ten are found
    // does control reach the return inside this block.
    missingId: {
      id = R.id.llCharge;
      LinearLayoutCompat llCharge = (LinearLayoutCompat) rootView.findViewById(id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.llScene;
      LinearLayoutCompat llScene = (LinearLayoutCompat) rootView.findViewById(id);
      if (llScene == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MyToolbar toolBar = (MyToolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewBattery;
      SettingItemView viewBattery = (SettingItemView) rootView.findViewById(id);
      if (viewBattery == null) {
        break missingId;
      }

      id = R.id.viewBoost;
      SettingItemView viewBoost = (SettingItemView) rootView.findViewById(id);
      if (viewBoost == null) {
        break missingId;
      }

      id = R.id.viewCharge;
      SettingItemView viewCharge = (SettingItemView) rootView.findViewById(id);
      if (viewCharge == null) {
        break missingId;
      }

      id = R.id.viewClean;
      SettingItemView viewClean = (SettingItemView) rootView.findViewById(id);
      if (viewClean == null) {
        break missingId;
      }

      id = R.id.viewCool;
      SettingItemView viewCool = (SettingItemView) rootView.findViewById(id);
      if (viewCool == null) {
        break missingId;
      }

      id = R.id.viewInstall;
      SettingItemView viewInstall = (SettingItemView) rootView.findViewById(id);
      if (viewInstall == null) {
        break missingId;
      }

      id = R.id.viewNetwork;
      SettingItemView viewNetwork = (SettingItemView) rootView.findViewById(id);
      if (viewNetwork == null) {
        break missingId;
      }

      return new ActivitySceneNotificationSettingBinding((LinearLayout) rootView, llCharge, llScene,
          toolBar, viewBattery, viewBoost, viewCharge, viewClean, viewCool, viewInstall,
          viewNetwork);
    }
    // The order sets which ID is reported. For example, if both viewClean and viewNetwork are
    // absent, id still holds R.id.viewClean at the break, so only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
