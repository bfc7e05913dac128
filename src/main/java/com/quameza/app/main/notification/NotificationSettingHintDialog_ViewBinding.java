package com.quameza.app.main.notification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quameza.app.R;

import e.c.b_2;
import e.c.c_2;

/**
 * Connects both dialog buttons to target.onViewClick, and unbind removes those connections.
 */
public class NotificationSettingHintDialog_ViewBinding implements Unbinder {
  public NotificationSettingHintDialog target;

  public View thinkAgainView;

  public View enableView;

  @UiThread
  public NotificationSettingHintDialog_ViewBinding(NotificationSettingHintDialog target,
      View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.tv_think_again, "method 'onViewClick'");
    thinkAgainView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = c_2.b(source, R.id.tv_enable, "method 'onViewClick'");
    enableView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is cleared first, any second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached before the references are dropped so the views no longer hold
    // callbacks into the dialog.
    thinkAgainView.setOnClickListener(null);
    thinkAgainView = null;
    enableView.setOnClickListener(null);
    enableView = null;
  }
}
