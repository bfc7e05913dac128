/*
 * Holds typed references to the views of the dialog_rate_us_2 layout: a RelativeLayout root with
 * two images, a StarRatingBar, a Space and two text views. Both inflate overloads lead into bind.
 * bind resolves every view by id once and passes them to the private constructor, so callers read
 * the public fields instead of calling findViewById again. The instance only stores these
 * references and does no work after it is built.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;
import com.quameza.app.view.StarRatingBar;

public final class DialogRateUs2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to RelativeLayout, so binding a view of
   * another type throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRateUsClose;

  @NonNull
  public final StarRatingBar ratingBar;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvRateUsConfirm;

  @NonNull
  public final TextView tvRateUsText;

  private DialogRateUs2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRateUsClose, @NonNull StarRatingBar ratingBar, @NonNull Space space,
      @NonNull TextView tvRateUsConfirm, @NonNull TextView tvRateUsText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRateUsClose = ivRateUsClose;
    this.ratingBar = ratingBar;
    this.space = space;
    this.tvRateUsConfirm = tvRateUsConfirm;
    this.tvRateUsText = tvRateUsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUs2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
   * view itself when attachToParent is set; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static DialogRateUs2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate_us_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUs2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A labeled block: each failed lookup breaks out while id still holds the id just tried, so
    // the code after the block can name it. For example, if rating_bar is absent, id equals
    // R.id.rating_bar and the message ends with its resource name, of the form
    // package:id/rating_bar.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_rateUs_close;
      ImageView ivRateUsClose = rootView.findViewById(id);
      if (ivRateUsClose == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      StarRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_rateUs_confirm;
      TextView tvRateUsConfirm = rootView.findViewById(id);
      if (tvRateUsConfirm == null) {
        break missingId;
      }

      id = R.id.tv_rateUs_text;
      TextView tvRateUsText = rootView.findViewById(id);
      if (tvRateUsText == null) {
        break missingId;
      }

      return new DialogRateUs2Binding((RelativeLayout) rootView, ivIcon, ivRateUsClose, ratingBar,
          space, tvRateUsConfirm, tvRateUsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
