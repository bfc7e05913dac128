/*
 * Binds the battery result layout, whose root is a LinearLayout, to a button, a battery image, a
 * list and a text view. inflate builds the tree unattached and hands it to bind, which finds each
 * view in turn and returns the binding only when all four exist.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

/**
 * 电池结果页
 */
public final class ActivityBatteryResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFunction;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvText;

  private ActivityBatteryResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnFunction,
      @NonNull ImageView ivBattery, @NonNull RecyclerView recyclerView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnFunction = btnFunction;
    this.ivBattery = ivBattery;
    this.recyclerView = recyclerView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, then added by hand when asked; a null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.activity_battery_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups go button, image, list, text; the first one missing stops the rest from being
    // checked.
    missingId: {
      id = R.id.btn_function;
      Button btnFunction = rootView.findViewById(id);
      if (btnFunction == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = rootView.findViewById(id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ActivityBatteryResultBinding((LinearLayout) rootView, btnFunction, ivBattery,
          recyclerView, tvText);
    }
    // Reached only by a break, with id naming the first view not found: if the button and image
    // exist but the list does not, the message names recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
