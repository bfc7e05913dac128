/*
 * Binds a LinearLayout root with five LinearLayout rows and a flashlight icon. inflate builds the
 * tree, optionally attaches it to a parent, and passes it to bind. bind resolves iv_flashlight and
 * then the five ll_ ids in that order, throwing on the first missing one. The resulting instance
 * only stores the references.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class LayoutForegroundNotification31Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView here; the other five references are LinearLayout containers.
   */
  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBoost;

  @NonNull
  public final LinearLayout llClean;

  @NonNull
  public final LinearLayout llCool;

  @NonNull
  public final LinearLayout llFlashlight;

  private LayoutForegroundNotification31Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFlashlight, @NonNull LinearLayout llBattery,
      @NonNull LinearLayout llBoost, @NonNull LinearLayout llClean, @NonNull LinearLayout llCool,
      @NonNull LinearLayout llFlashlight) {
    this.rootView = rootView;
    this.ivFlashlight = ivFlashlight;
    this.llBattery = llBattery;
    this.llBoost = llBoost;
    this.llClean = llClean;
    this.llCool = llCool;
    this.llFlashlight = llFlashlight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForegroundNotification31Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; with a null parent the inflater does not apply the root element's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForegroundNotification31Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps a single attach path;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131558562, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view must both exist under rootView and match its cast type; a wrong type throws
   * ClassCastException rather than the missing-view exception below.
   */
  @NonNull
  public static LayoutForegroundNotification31Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_flashlight;
      ImageView ivFlashlight = (ImageView) rootView.findViewById(id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.ll_battery;
      LinearLayout llBattery = (LinearLayout) rootView.findViewById(id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.ll_boost;
      LinearLayout llBoost = (LinearLayout) rootView.findViewById(id);
      if (llBoost == null) {
        break missingId;
      }

      id = R.id.ll_clean;
      LinearLayout llClean = (LinearLayout) rootView.findViewById(id);
      if (llClean == null) {
        break missingId;
      }

      id = R.id.ll_cool;
      LinearLayout llCool = (LinearLayout) rootView.findViewById(id);
      if (llCool == null) {
        break missingId;
      }

      id = R.id.ll_flashlight;
      LinearLayout llFlashlight = (LinearLayout) rootView.findViewById(id);
      if (llFlashlight == null) {
        break missingId;
      }

      return new LayoutForegroundNotification31Binding((LinearLayout) rootView, ivFlashlight,
          llBattery, llBoost, llClean, llCool, llFlashlight);
    }
    // Only reached through a break. If, say, ll_cool is absent while the earlier four resolve, id
    // equals R.id.ll_cool and ll_flashlight is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
