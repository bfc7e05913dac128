/*
 * Holds typed references to the views of the activity_network_result layout under a LinearLayout
 * root, among them a RecyclerView, a MyToolbar and two RelativeLayout sections. Inflation goes
 * through inflate, which always passes the tree to bind. bind looks up the eleven children in
 * order and constructs the binding only if every one is present; otherwise it throws a
 * NullPointerException with the name of the first missing id. The binding keeps no state beyond
 * these final references.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

public final class ActivityNetworkResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFunction;

  @NonNull
  public final ImageView ivAppMenu;

  @NonNull
  public final ImageView ivNetwork;

  @NonNull
  public final ImageView ivOpenRecycler;

  /**
   * The view at ll_score is bound as a RelativeLayout, so this field's type has to match the class
   * that view has in the layout.
   */
  @NonNull
  public final RelativeLayout llScore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFirstItem;

  @NonNull
  public final MyToolbar toolBar;

  @NonNull
  public final TextView tvNetworkText;

  @NonNull
  public final TextView tvScoreValue;

  @NonNull
  public final TextView tvText;

  /**
   * Private and reached only from bind, after all eleven lookups have returned non-null views.
   */
  private ActivityNetworkResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnFunction,
      @NonNull ImageView ivAppMenu, @NonNull ImageView ivNetwork,
      @NonNull ImageView ivOpenRecycler, @NonNull RelativeLayout llScore,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlFirstItem,
      @NonNull MyToolbar toolBar, @NonNull TextView tvNetworkText, @NonNull TextView tvScoreValue,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnFunction = btnFunction;
    this.ivAppMenu = ivAppMenu;
    this.ivNetwork = ivNetwork;
    this.ivOpenRecycler = ivOpenRecycler;
    this.llScore = llScore;
    this.recyclerView = recyclerView;
    this.rlFirstItem = rlFirstItem;
    this.toolBar = toolBar;
    this.tvNetworkText = tvNetworkText;
    this.tvScoreValue = tvScoreValue;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument form with a null parent and no attach, so only the returned
   * root still has to be attached by the caller.
   */
  @NonNull
  public static ActivityNetworkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly
   * after inflation. The parent is given to inflate with attach set to false, so it only supplies
   * layout params.
   */
  @NonNull
  public static ActivityNetworkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_network_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is assigned to a typed local, so a view of another class at one of
   * these ids fails with ClassCastException rather than the missing-view error. Lookups stop at
   * the first null, e.g. a missing btn_function is reported before anything else is checked.
   */
  @NonNull
  public static ActivityNetworkResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_function;
      Button btnFunction = rootView.findViewById(id);
      if (btnFunction == null) {
        break missingId;
      }

      id = R.id.iv_app_menu;
      ImageView ivAppMenu = rootView.findViewById(id);
      if (ivAppMenu == null) {
        break missingId;
      }

      id = R.id.iv_network;
      ImageView ivNetwork = rootView.findViewById(id);
      if (ivNetwork == null) {
        break missingId;
      }

      id = R.id.iv_open_recycler;
      ImageView ivOpenRecycler = rootView.findViewById(id);
      if (ivOpenRecycler == null) {
        break missingId;
      }

      id = R.id.ll_score;
      RelativeLayout llScore = rootView.findViewById(id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_first_item;
      RelativeLayout rlFirstItem = rootView.findViewById(id);
      if (rlFirstItem == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // MyToolbar is found like any other view. The tool_bar id is also used by other bindings,
      // but each lookup searches only this root's tree.
      MyToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_network_text;
      TextView tvNetworkText = rootView.findViewById(id);
      if (tvNetworkText == null) {
        break missingId;
      }

      id = R.id.tv_score_value;
      TextView tvScoreValue = rootView.findViewById(id);
      if (tvScoreValue == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityNetworkResultBinding((LinearLayout) rootView, btnFunction, ivAppMenu,
          ivNetwork, ivOpenRecycler, llScore, recyclerView, rlFirstItem, toolBar, tvNetworkText,
          tvScoreValue, tvText);
    }
    // Reached only through a break, with id still holding the failed lookup. Its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
