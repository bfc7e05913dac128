/*
 * Holds typed references to sixteen child views of the activity_widgets layout, whose root is a
 * ConstraintLayout. The children are a nested ConstraintLayout, six ImageViews, a MyToolbar and
 * eight TextViews. Both inflate overloads build the tree from that layout and pass it to bind.
 * bind checks each ID in a fixed order and either returns an instance with every field set, or
 * throws naming the first ID it could not find. The instance adds no state beyond these
 * references, so its lifetime is the lifetime of the view tree it points into.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

public final class ActivityWidgetsBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, the class bind casts the root to. A layout whose root
   * is another class fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This ConstraintLayout is a child group found by ID, separate from the root. bind only checks
   * that it exists somewhere under the root, not which views it contains.
   */
  @NonNull
  public final ConstraintLayout conAddDesktop;

  @NonNull
  public final ImageView ivManually;

  /**
   * The ImageView and TextView fields are each cast from findViewById. A view with the right ID
   * but a different class makes bind throw ClassCastException, not the missing-ID exception.
   */
  @NonNull
  public final ImageView ivWidget52;

  @NonNull
  public final ImageView ivWidgetBattery;

  @NonNull
  public final ImageView ivWidgetBoost;

  @NonNull
  public final ImageView ivWidgetClean;

  @NonNull
  public final ImageView ivWidgetCool;

  @NonNull
  public final MyToolbar toolBar;

  @NonNull
  public final TextView tvAddWidget42;

  @NonNull
  public final TextView tvAddWidgetBattery;

  @NonNull
  public final TextView tvAddWidgetBoost;

  @NonNull
  public final TextView tvAddWidgetClean;

  @NonNull
  public final TextView tvAddWidgetCool;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvManuallyContent;

  @NonNull
  public final TextView tvManuallyTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private ActivityWidgetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conAddDesktop, @NonNull ImageView ivManually,
      @NonNull ImageView ivWidget52, @NonNull ImageView ivWidgetBattery,
      @NonNull ImageView ivWidgetBoost, @NonNull ImageView ivWidgetClean,
      @NonNull ImageView ivWidgetCool, @NonNull MyToolbar toolBar, @NonNull TextView tvAddWidget42,
      @NonNull TextView tvAddWidgetBattery, @NonNull TextView tvAddWidgetBoost,
      @NonNull TextView tvAddWidgetClean, @NonNull TextView tvAddWidgetCool,
      @NonNull TextView tvLearnMore, @NonNull TextView tvManuallyContent,
      @NonNull TextView tvManuallyTitle) {
    this.rootView = rootView;
    this.conAddDesktop = conAddDesktop;
    this.ivManually = ivManually;
    this.ivWidget52 = ivWidget52;
    this.ivWidgetBattery = ivWidgetBattery;
    this.ivWidgetBoost = ivWidgetBoost;
    this.ivWidgetClean = ivWidgetClean;
    this.ivWidgetCool = ivWidgetCool;
    this.toolBar = toolBar;
    this.tvAddWidget42 = tvAddWidget42;
    this.tvAddWidgetBattery = tvAddWidgetBattery;
    this.tvAddWidgetBoost = tvAddWidgetBoost;
    this.tvAddWidgetClean = tvAddWidgetClean;
    this.tvAddWidgetCool = tvAddWidgetCool;
    this.tvLearnMore = tvLearnMore;
    this.tvManuallyContent = tvManuallyContent;
    this.tvManuallyTitle = tvManuallyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built without a container and
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, is given only for layout params, with attachToRoot false. The
    // explicit addView below attaches the root when attachToParent is true, so bind always gets
    // the inflated root itself.
    View root = inflater.inflate(R.layout.activity_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the constructor parameter order. Only when all sixteen are found does
    // control reach the return inside this block; any break skips it.
    missingId: {
      id = R.id.conAddDesktop;
      ConstraintLayout conAddDesktop = (ConstraintLayout) rootView.findViewById(id);
      if (conAddDesktop == null) {
        break missingId;
      }

      id = R.id.ivManually;
      ImageView ivManually = (ImageView) rootView.findViewById(id);
      if (ivManually == null) {
        break missingId;
      }

      id = R.id.ivWidget52;
      ImageView ivWidget52 = (ImageView) rootView.findViewById(id);
      if (ivWidget52 == null) {
        break missingId;
      }

      id = R.id.ivWidgetBattery;
      ImageView ivWidgetBattery = (ImageView) rootView.findViewById(id);
      if (ivWidgetBattery == null) {
        break missingId;
      }

      id = R.id.ivWidgetBoost;
      ImageView ivWidgetBoost = (ImageView) rootView.findViewById(id);
      if (ivWidgetBoost == null) {
        break missingId;
      }

      id = R.id.ivWidgetClean;
      ImageView ivWidgetClean = (ImageView) rootView.findViewById(id);
      if (ivWidgetClean == null) {
        break missingId;
      }

      id = R.id.ivWidgetCool;
      ImageView ivWidgetCool = (ImageView) rootView.findViewById(id);
      if (ivWidgetCool == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The toolbar lookup sits between the ImageViews and the TextViews. With the ordering, this
      // decides which name is reported when several views are absent.
      MyToolbar toolBar = (MyToolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvAddWidget42;
      TextView tvAddWidget42 = (TextView) rootView.findViewById(id);
      if (tvAddWidget42 == null) {
        break missingId;
      }

      id = R.id.tvAddWidgetBattery;
      TextView tvAddWidgetBattery = (TextView) rootView.findViewById(id);
      if (tvAddWidgetBattery == null) {
        break missingId;
      }

      id = R.id.tvAddWidgetBoost;
      TextView tvAddWidgetBoost = (TextView) rootView.findViewById(id);
      if (tvAddWidgetBoost == null) {
        break missingId;
      }

      id = R.id.tvAddWidgetClean;
      TextView tvAddWidgetClean = (TextView) rootView.findViewById(id);
      if (tvAddWidgetClean == null) {
        break missingId;
      }

      id = R.id.tvAddWidgetCool;
      TextView tvAddWidgetCool = (TextView) rootView.findViewById(id);
      if (tvAddWidgetCool == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView tvLearnMore = (TextView) rootView.findViewById(id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tvManuallyContent;
      TextView tvManuallyContent = (TextView) rootView.findViewById(id);
      if (tvManuallyContent == null) {
        break missingId;
      }

      id = R.id.tvManuallyTitle;
      TextView tvManuallyTitle = (TextView) rootView.findViewById(id);
      if (tvManuallyTitle == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root of the wrong class
      // therefore surfaces here as ClassCastException, not as a missing ID.
      return new ActivityWidgetsBinding((ConstraintLayout) rootView, conAddDesktop, ivManually,
          ivWidget52, ivWidgetBattery, ivWidgetBoost, ivWidgetClean, ivWidgetCool, toolBar,
          tvAddWidget42, tvAddWidgetBattery, tvAddWidgetBoost, tvAddWidgetClean, tvAddWidgetCool,
          tvLearnMore, tvManuallyContent, tvManuallyTitle);
    }
    // id is the last ID assigned before the break. For example, if both ivWidgetBoost and
    // tvLearnMore are absent, the loop stops at the fifth lookup and only R.id.ivWidgetBoost is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
