/*
 * Binds the drawer_left layout, a LinearLayout root holding an app logo image and six text views.
 * The static inflate and bind methods are the only way to build an instance. bind does all the id
 * lookups, and the private constructor only stores the results in public final fields.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class DrawerLeftBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; a layout whose root is another type makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvNotificationSetting;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRateUs;

  @NonNull
  public final TextView tvTermOfService;

  private DrawerLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppLogo,
      @NonNull TextView tvAppName, @NonNull TextView tvContactUs,
      @NonNull TextView tvNotificationSetting, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRateUs, @NonNull TextView tvTermOfService) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.tvAppName = tvAppName;
    this.tvContactUs = tvContactUs;
    this.tvNotificationSetting = tvNotificationSetting;
    this.tvPrivacy = tvPrivacy;
    this.tvRateUs = tvRateUs;
    this.tvTermOfService = tvTermOfService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot generate layout parameters for the root view, so the
   * root's layout_ attributes from the XML are dropped.
   */
  @NonNull
  public static DrawerLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerLeftBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in the constructor's field order. If tv_privacy and tv_rateUs are both absent,
    // only tv_privacy is named, because the first break ends the block.
    missingId: {
      id = R.id.iv_appLogo;
      ImageView ivAppLogo = rootView.findViewById(id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_contactUs;
      TextView tvContactUs = rootView.findViewById(id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_notificationSetting;
      TextView tvNotificationSetting = rootView.findViewById(id);
      if (tvNotificationSetting == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_rateUs;
      TextView tvRateUs = rootView.findViewById(id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_termOfService;
      TextView tvTermOfService = rootView.findViewById(id);
      if (tvTermOfService == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views, so the fields stay non-null
      // for the life of the binding.
      return new DrawerLeftBinding((LinearLayout) rootView, ivAppLogo, tvAppName, tvContactUs,
          tvNotificationSetting, tvPrivacy, tvRateUs, tvTermOfService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
