/*
 * Binds high_light_layout, a LinearLayout root holding an icon ImageView and a guide TextView. The
 * root is exposed twice, through getRoot and through linearHighLightGuide, because bind takes that
 * field from the root itself instead of from a lookup.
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

public final class HighLightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout linearHighLightGuide;

  @NonNull
  public final TextView tvGuideText;

  private HighLightLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout linearHighLightGuide, @NonNull TextView tvGuideText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.linearHighLightGuide = linearHighLightGuide;
    this.tvGuideText = tvGuideText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.high_light_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighLightLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Only the two id lookups can break out of this block; the root cast between them cannot, so
    // id moves straight from R.id.iv_icon to R.id.tv_guide_text.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root layout itself is the guide container.
      LinearLayout linearHighLightGuide = (LinearLayout) rootView;

      id = R.id.tv_guide_text;
      TextView tvGuideText = rootView.findViewById(id);
      if (tvGuideText == null) {
        break missingId;
      }

      return new HighLightLayoutBinding((LinearLayout) rootView, ivIcon, linearHighLightGuide,
          tvGuideText);
    }
    // When tv_guide_text is missing, the message names it, because iv_icon was already found and
    // id was reassigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
