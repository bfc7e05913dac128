/*
 * Holds the seven buttons of the notification test layout, each looked up once when the binding is
 * built. inflate is the only way to create one: it inflates the layout detached and wraps the
 * result.
 */
package cm.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cm.scene.R;

/**
 * Binding for activity_notification_test: one button per scene.
 */
public final class ActivityNotificationTestBinding implements ViewBinding {
  private final View rootView;
  public final Button btBoost;
  public final Button btClean;
  public final Button btCool;
  public final Button btBattery;
  public final Button btNetwork;
  public final Button btInstall;
  public final Button btCharge;

  /**
   * findViewById gives null for an id that isn't in the layout, and nothing checks these lookups,
   * so a button field can be null.
   */
  private ActivityNotificationTestBinding(View rootView) {
    this.rootView = rootView;
    btBoost = rootView.findViewById(R.id.bt_boost);
    btClean = rootView.findViewById(R.id.bt_clean);
    btCool = rootView.findViewById(R.id.bt_cool);
    btBattery = rootView.findViewById(R.id.bt_battery);
    btNetwork = rootView.findViewById(R.id.bt_network);
    btInstall = rootView.findViewById(R.id.bt_install);
    btCharge = rootView.findViewById(R.id.bt_charge);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is not attached.
    // The caller must install getRoot(), for example with setContentView.
    return new ActivityNotificationTestBinding(inflater.inflate(R.layout.activity_notification_test, null, false));
  }
}
