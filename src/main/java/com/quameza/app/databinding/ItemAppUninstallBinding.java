/*
 * Gives typed, non-null handles to the icon, name, size, progress bar and tvUninstall views of one
 * row layout under a LinearLayout root. Callers either use inflate, which inflates the layout and
 * hands its root to bind, or call bind on a view they already hold. bind looks each child up by id
 * in a fixed order and builds a binding only when all five are found, so a returned instance never
 * holds a null field.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class ItemAppUninstallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appSize;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvUninstall;

  private ItemAppUninstallBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull TextView appSize, @NonNull ProgressBar progressBar,
      @NonNull TextView tvUninstall) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appSize = appSize;
    this.progressBar = progressBar;
    this.tvUninstall = tvUninstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true, so parent only supplies layout
    // params and the view is added afterwards with addView. A caller asking to attach must pass a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_app_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppUninstallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_size;
      TextView appSize = rootView.findViewById(id);
      if (appSize == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_uninstall;
      TextView tvUninstall = rootView.findViewById(id);
      if (tvUninstall == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error below.
      return new ItemAppUninstallBinding((LinearLayout) rootView, appIcon, appName, appSize,
          progressBar, tvUninstall);
    }
    // getResourceName turns the int id into its readable resource name, so the message names the
    // first absent view in the order checked above: with app_icon and app_name present but
    // app_size absent, it ends in id/app_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
