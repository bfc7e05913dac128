/*
 * Binds the dialog_scene layout: a RelativeLayout root holding close and icon images, a
 * LinearLayoutCompat, a nested RelativeLayout and four text views. Callers get an instance from an
 * inflate overload, which inflates the layout and passes it to bind, or call bind directly on a
 * view already inflated. Either way all eight views are resolved once and stored in final fields.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class DialogSceneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llDouble;

  /**
   * Found by id rather than taken from the root, so it is a separate object from rootView unless
   * the root itself carries that id, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAction2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExit;

  private DialogSceneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull LinearLayoutCompat llDouble,
      @NonNull RelativeLayout llRoot, @NonNull TextView tvAction, @NonNull TextView tvAction2,
      @NonNull TextView tvContent, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.llDouble = llDouble;
    this.llRoot = llRoot;
    this.tvAction = tvAction;
    this.tvAction2 = tvAction2;
    this.tvContent = tvContent;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only for layout parameters; the view joins parent through addView,
   * so calling with attachToParent true and a null parent throws NullPointerException at that
   * call.
   */
  @NonNull
  public static DialogSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSceneBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The breaks skip the constructor call. If ll_double is missing, lookups stop after the third
    // one, id holds R.id.ll_double, and ll_root, tv_action and the later views are never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_double;
      LinearLayoutCompat llDouble = rootView.findViewById(id);
      if (llDouble == null) {
        break missingId;
      }

      id = R.id.ll_root;
      RelativeLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_action2;
      TextView tvAction2 = rootView.findViewById(id);
      if (tvAction2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      return new DialogSceneBinding((RelativeLayout) rootView, ivClose, ivIcon, llDouble, llRoot,
          tvAction, tvAction2, tvContent, tvExit);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
