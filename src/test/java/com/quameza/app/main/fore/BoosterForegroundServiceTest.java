/*
 * Robolectric tests of the foreground service's notification toolbar. Application startup queues
 * the service start. The test runs the service and inflates the notification's RemoteViews into a
 * real view. It checks that four buttons open SplashActivity with a scene extra and that the
 * llSetting button switches a camera torch and the flash icon. A separate test checks that a scene
 * broadcast posts a new notification.
 */
package com.quameza.app.main.fore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.quameza.app.R;
import com.quameza.app.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class BoosterForegroundServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private View toolbar(BoosterForegroundService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Applying the RemoteViews builds a real view whose buttons can be clicked to fire their
        // pending intents.
        return notification.contentView.apply(app, null);
    }

    private void assertOpens(View toolbar, int button, String scene) {
        toolbar.findViewById(button).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(scene, started.getStringExtra("intent_extra_scene"));
    }

    private int flashIcon(View toolbar) {
        // The drawable's source resource id tells which flash icon is shown.
        return shadowOf(((ImageView) toolbar.findViewById(R.id.ivFlash)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void appStartShowsTheToolbarWhoseButtonsOpenScenesOrSwitchTheTorch() {
        // Camera "0" reports a flash unit, so the torch button has a camera to switch.
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", flash);

        // Nothing in the test starts the service, so this intent was issued during application
        // startup.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BoosterForegroundService.class.getName(), start.getComponent().getClassName());
        BoosterForegroundService service = Robolectric.buildService(BoosterForegroundService.class, start)
                .create().startCommand(0, 1).get();
        // FLAG_ONGOING_EVENT must be set on the foreground notification.
        assertTrue((shadowOf(service).getLastForegroundNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View toolbar = toolbar(service);
        assertOpens(toolbar, R.id.llBoooster, "pull_boost");
        assertOpens(toolbar, R.id.llCool, "pull_cool");
        assertOpens(toolbar, R.id.llClean, "pull_clean");
        assertOpens(toolbar, R.id.llBatterySave, "pull_battery");
        assertEquals(R.drawable.icon_layout_flash_off, flashIcon(toolbar));

        toolbar.findViewById(R.id.llSetting).performClick();
        // Lets the torch change and the notification refresh run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // The notification is inflated again because the earlier toolbar view is not updated in
        // place.
        assertEquals(R.drawable.icon_layout_flash_on, flashIcon(toolbar(service)));
    }

    @Test
    public void sceneBroadcastRedrawsTheToolbar() {
        BoosterForegroundService service = Robolectric.buildService(BoosterForegroundService.class).create().get();
        Notification before = shadowOf(service).getLastForegroundNotification();
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent("action.show.scene.notification").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, shadowOf(service).getLastForegroundNotification());
    }
}
