/*
 * Holds typed references to the views of the activity_main layout, whose root is a DrawerLayout.
 * Callers either inflate the layout through one of the two inflate overloads or pass an already
 * inflated tree to bind. Both routes end in bind, which looks up each required child by id and
 * only then calls the private constructor, so every public field is non-null once an instance
 * exists. A missing child stops the lookup and raises a NullPointerException naming that id.
 * getRoot returns the same DrawerLayout object that drawerLayout points to.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.view.CircleProgressView;
import com.quameza.app.view.DiffuseView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. It is set from the same object as
   * drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final FrameLayout containerAd;

  @NonNull
  public final DiffuseView diffuseView;

  /**
   * This one is not looked up by id: bind takes it from the root view itself, so it is always the
   * same object as rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flBatterySaver;

  @NonNull
  public final FrameLayout flBoost;

  @NonNull
  public final FrameLayout flCooler;

  @NonNull
  public final FrameLayout flMoreFunction;

  @NonNull
  public final ImageView ivInsideCircle;

  @NonNull
  public final ImageView ivOuterCircle;

  @NonNull
  public final ImageView ivWidget;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvBatterySaver;

  @NonNull
  public final TextView tvBoost;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvCleanTip;

  @NonNull
  public final TextView tvCooler;

  @NonNull
  public final TextView tvMoreFunction;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewClick;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull CircleProgressView circleProgressView, @NonNull FrameLayout containerAd,
      @NonNull DiffuseView diffuseView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout flBatterySaver, @NonNull FrameLayout flBoost,
      @NonNull FrameLayout flCooler, @NonNull FrameLayout flMoreFunction,
      @NonNull ImageView ivInsideCircle, @NonNull ImageView ivOuterCircle,
      @NonNull ImageView ivWidget, @NonNull LottieAnimationView lottie,
      @NonNull TextView tvBatterySaver, @NonNull TextView tvBoost, @NonNull TextView tvClean,
      @NonNull TextView tvCleanTip, @NonNull TextView tvCooler, @NonNull TextView tvMoreFunction,
      @NonNull TextView tvTitle, @NonNull View viewClick) {
    this.rootView = rootView;
    this.circleProgressView = circleProgressView;
    this.containerAd = containerAd;
    this.diffuseView = diffuseView;
    this.drawerLayout = drawerLayout;
    this.flBatterySaver = flBatterySaver;
    this.flBoost = flBoost;
    this.flCooler = flCooler;
    this.flMoreFunction = flMoreFunction;
    this.ivInsideCircle = ivInsideCircle;
    this.ivOuterCircle = ivOuterCircle;
    this.ivWidget = ivWidget;
    this.lottie = lottie;
    this.tvBatterySaver = tvBatterySaver;
    this.tvBoost = tvBoost;
    this.tvClean = tvClean;
    this.tvCleanTip = tvCleanTip;
    this.tvCooler = tvCooler;
    this.tvMoreFunction = tvMoreFunction;
    this.tvTitle = tvTitle;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must attach it, for example by setting getRoot as the activity
   * content.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach set to false, so it only supplies layout
   * params for the root. Attaching is then done by hand with addView, so a true attachToParent
   * needs a non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after any attach, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and keeps the current id in id, so the first view not found
   * is the one reported. For example, with both fl_boost and tv_title absent, the message names
   * fl_boost. findViewById searches rootView and all of its descendants, and a view of the wrong
   * class at an id fails the typed assignment with ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.circle_progress_view;
      CircleProgressView circleProgressView = rootView.findViewById(id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.container_ad;
      FrameLayout containerAd = rootView.findViewById(id);
      if (containerAd == null) {
        break missingId;
      }

      id = R.id.diffuse_view;
      DiffuseView diffuseView = rootView.findViewById(id);
      if (diffuseView == null) {
        break missingId;
      }

      // This is a cast rather than a lookup, so the root itself must be a DrawerLayout. Any other
      // root throws ClassCastException here rather than the missing-view NullPointerException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fl_batterySaver;
      FrameLayout flBatterySaver = rootView.findViewById(id);
      if (flBatterySaver == null) {
        break missingId;
      }

      id = R.id.fl_boost;
      FrameLayout flBoost = rootView.findViewById(id);
      if (flBoost == null) {
        break missingId;
      }

      id = R.id.fl_cooler;
      FrameLayout flCooler = rootView.findViewById(id);
      if (flCooler == null) {
        break missingId;
      }

      id = R.id.fl_more_function;
      FrameLayout flMoreFunction = rootView.findViewById(id);
      if (flMoreFunction == null) {
        break missingId;
      }

      id = R.id.iv_inside_circle;
      ImageView ivInsideCircle = rootView.findViewById(id);
      if (ivInsideCircle == null) {
        break missingId;
      }

      id = R.id.iv_outer_circle;
      ImageView ivOuterCircle = rootView.findViewById(id);
      if (ivOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_widget;
      ImageView ivWidget = rootView.findViewById(id);
      if (ivWidget == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = rootView.findViewById(id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.tv_batterySaver;
      TextView tvBatterySaver = rootView.findViewById(id);
      if (tvBatterySaver == null) {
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

      id = R.id.tv_clean_tip;
      TextView tvCleanTip = rootView.findViewById(id);
      if (tvCleanTip == null) {
        break missingId;
      }

      id = R.id.tv_cooler;
      TextView tvCooler = rootView.findViewById(id);
      if (tvCooler == null) {
        break missingId;
      }

      id = R.id.tv_more_function;
      TextView tvMoreFunction = rootView.findViewById(id);
      if (tvMoreFunction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = rootView.findViewById(id);
      if (viewClick == null) {
        break missingId;
      }

      // rootView is cast again for the private field, which gives the same object that was passed
      // as drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, circleProgressView, containerAd,
          diffuseView, drawerLayout, flBatterySaver, flBoost, flCooler, flMoreFunction,
          ivInsideCircle, ivOuterCircle, ivWidget, lottie, tvBatterySaver, tvBoost, tvClean,
          tvCleanTip, tvCooler, tvMoreFunction, tvTitle, viewClick);
    }
    // Reached only through a break. getResourceName turns the int id back into its full resource
    // name of the form package:type/entry, which the message then shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
