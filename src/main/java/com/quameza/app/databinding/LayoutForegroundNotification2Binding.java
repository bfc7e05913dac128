/*
 * Binds a LinearLayout row holding eight indexed icons and three text views. Either inflate path
 * ends in bind. bind resolves ivIcon0 through ivIcon7 in index order, then the text views, and
 * throws on the first id that is not found. The root is stored twice: as the private root returned
 * by getRoot and as the public linRoot field.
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

public final class LayoutForegroundNotification2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight icon fields have no array form, so code that updates them by position must name each
   * field, with the numeric suffix as the only index.
   */
  @NonNull
  public final ImageView ivIcon0;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final ImageView ivIcon5;

  @NonNull
  public final ImageView ivIcon6;

  @NonNull
  public final ImageView ivIcon7;

  /**
   * Taken from the root in bind rather than looked up, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout linRoot;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private LayoutForegroundNotification2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon0, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivIcon3, @NonNull ImageView ivIcon4, @NonNull ImageView ivIcon5,
      @NonNull ImageView ivIcon6, @NonNull ImageView ivIcon7, @NonNull LinearLayout linRoot,
      @NonNull TextView tvClean, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon0 = ivIcon0;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivIcon5 = ivIcon5;
    this.ivIcon6 = ivIcon6;
    this.ivIcon7 = ivIcon7;
    this.linRoot = linRoot;
    this.tvClean = tvClean;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForegroundNotification2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent; in that case root-level layout params from the layout
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForegroundNotification2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by the explicit addView, not by the inflater, so a true flag
    // with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(2131558561, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order matters only for the error text. With icons 3 and 5 both absent, the exception
   * names iv_icon3, because the first break ends the search.
   */
  @NonNull
  public static LayoutForegroundNotification2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon0;
      ImageView ivIcon0 = (ImageView) rootView.findViewById(id);
      if (ivIcon0 == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = (ImageView) rootView.findViewById(id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = (ImageView) rootView.findViewById(id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      ImageView ivIcon3 = (ImageView) rootView.findViewById(id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_icon4;
      ImageView ivIcon4 = (ImageView) rootView.findViewById(id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_icon5;
      ImageView ivIcon5 = (ImageView) rootView.findViewById(id);
      if (ivIcon5 == null) {
        break missingId;
      }

      id = R.id.iv_icon6;
      ImageView ivIcon6 = (ImageView) rootView.findViewById(id);
      if (ivIcon6 == null) {
        break missingId;
      }

      id = R.id.iv_icon7;
      ImageView ivIcon7 = (ImageView) rootView.findViewById(id);
      if (ivIcon7 == null) {
        break missingId;
      }

      // Sits between the icon and text lookups to follow field order; it cannot fail as a lookup,
      // though the cast throws if the root is not a LinearLayout.
      LinearLayout linRoot = (LinearLayout) rootView;

      id = R.id.tv_clean;
      TextView tvClean = (TextView) rootView.findViewById(id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutForegroundNotification2Binding((LinearLayout) rootView, ivIcon0, ivIcon1,
          ivIcon2, ivIcon3, ivIcon4, ivIcon5, ivIcon6, ivIcon7, linRoot, tvClean, tvCount, tvTitle);
    }
    // id here is the last value assigned before the break, which is the missing view's id;
    // getResourceName turns it into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
