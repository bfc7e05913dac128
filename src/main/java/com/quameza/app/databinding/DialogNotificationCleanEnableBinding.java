/*
 * Binds the dialog_notification_clean_enable layout, holding its RelativeLayout root and two
 * TextView children. inflate builds the tree and passes it to bind, which confirms that both
 * children exist before constructing the object.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class DialogNotificationCleanEnableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  private DialogNotificationCleanEnableBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationCleanEnableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent-supplied layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationCleanEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater. It calls addView on parent, which
    // therefore must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_notification_clean_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationCleanEnableBinding bind(@NonNull View rootView) {
    int id;
    // btn_cancel is checked before btn_confirm. If both are missing, only btn_cancel is reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a RelativeLayout.
      return new DialogNotificationCleanEnableBinding((RelativeLayout) rootView, btnCancel,
          btnConfirm);
    }
    // The ID left in id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
