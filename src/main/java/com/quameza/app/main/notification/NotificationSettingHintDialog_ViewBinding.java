/*
 * Connects the notification-setting hint dialog's cancel and confirm buttons to its onViewClick
 * handler. The constructor finds both views in the source layout and keeps references to them. It
 * attaches debouncing click listeners that forward to target.onViewClick, so the handler must tell
 * the two buttons apart by the view it receives.
 */
package com.quameza.app.main.notification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quameza.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationSettingHintDialog_ViewBinding implements Unbinder {
  public NotificationSettingHintDialog target;

  public View thinkAgainView;

  public View enableView;

  @UiThread
  public NotificationSettingHintDialog_ViewBinding(NotificationSettingHintDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_cancel is missing from the layout, so a renamed id fails at
    // bind time rather than at click time.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClick'");
    thinkAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
    enableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the view fields are nulled, so a click after unbind cannot
    // reach the cleared target.
    thinkAgainView.setOnClickListener(null);
    thinkAgainView = null;
    enableView.setOnClickListener(null);
    enableView = null;
  }
}
