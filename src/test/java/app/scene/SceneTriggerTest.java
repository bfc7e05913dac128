/*
 * Drives scene notifications from system broadcasts. Each test sends an event intent, runs the
 * main looper, and looks up the notification posted under the scene key's hash code. setUp clears
 * the SceneRegistry and ServiceLocator singletons, initialises prefs and the registry, and then
 * attaches the SceneService, so every test starts from a fresh registry. The two tests cover the
 * tap intent, the show interval, per-scene switches, limits from the stored remote config and the
 * battery temperature threshold.
 */
package app.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;


import app.locator.ServiceLocator;
import app.scene.core.SceneRegistry;
import app.scene.notify.PullSceneDisplay;
import base.utils.PrefsUtils;
import lib.scene.core.service.SceneCallback;
import lib.scene.core.service.SceneService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// A plain Application, set up as HApplication does for scenes.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SceneTriggerTest {
    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        nm = app.getSystemService(NotificationManager.class);
        PrefsUtils.init(app);
        // Both singletons are cleared before init, so a registry or locator built by an earlier
        // test in the same JVM is not reused.
        SceneRegistry.instance = null;
        ServiceLocator.instance = null;
        SceneRegistry.init(app);
        // The service is attached before any broadcast is sent; the tests rely on it reacting to
        // the events below.
        SceneRegistry.getService(SceneService.class).attach(app, new SceneCallback() {});
    }

    /**
     * Returns the notification the event produced for this scene, or null if there is none. All
     * notifications are cancelled first, so a leftover from an earlier send cannot match. The
     * looper is idled so the broadcast is handled before the lookup.
     */
    private Notification send(Intent event, Scene scene) {
        nm.cancelAll();
        app.sendBroadcast(event);
        ShadowLooper.idleMainLooper();
        return shadowOf(nm).getNotification(scene.sceneKey.hashCode());
    }

    @Test
    public void eventShowsItsSceneOnlyWhenSwitchedOnAndDue() {
        Intent power = new Intent(Intent.ACTION_POWER_CONNECTED);
        Notification shown = send(power, Scene.PULL_CHARGE);
        // the tap opens the scene action (SplashActivity) with the scene
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SceneIntents.getSceneAction(app), tap.getAction());
        assertEquals("pull_charge", tap.getStringExtra("intent_extra_scene"));
        assertEquals("pull_notification_scene", tap.getStringExtra("intent_extra_type"));
        // Resolving through the package manager checks that the manifest routes the scene action
        // to SplashActivity, not only that the action string matches.
        assertEquals("com.quameza.app.SplashActivity", app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        // too soon after the last show
        assertNull(send(power, Scene.PULL_CHARGE));

        // A package-added broadcast with a package data URI; it is used below both with and
        // without EXTRA_REPLACING.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.new"));
        // The copy gets EXTRA_REPLACING, so the original intent stays a plain install. An update
        // shows no install scene.
        assertNull(send(new Intent(added).putExtra(Intent.EXTRA_REPLACING, true), Scene.PULL_INSTALL));
        // With the install scene switched off, an install shows nothing and starts no activity
        // either.
        SceneRegistry.getService(PullSceneDisplay.class).setNotificationState(Scene.PULL_INSTALL, false);
        assertNull(send(added, Scene.PULL_INSTALL));
        assertNull(shadowOf(app).getNextStartedActivity());
        SceneRegistry.getService(PullSceneDisplay.class).setNotificationState(Scene.PULL_INSTALL, true);
        // Switching the scene back on lets the same event show it.
        assertNotNull(send(added, Scene.PULL_INSTALL));
    }

    @Test
    public void remoteConfigSetsSwitchIntervalAndDailyCount() {
        // the config manager starts from the last config it stored
        PrefsUtils.putString("remote_config", "{\"config\":{\"pull_clean\":{\"interval\":0,\"max_count\":2},"
                + "\"pull_battery\":{\"enable\":false},\"pull_install\":{\"interval\":0}}}");
        // A package removal triggers the clean scene. The stored config gives pull_clean interval
        // 0 and max_count 2.
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.old"));
        assertNotNull(send(removed, Scene.PULL_CLEAN));
        assertNotNull(send(removed, Scene.PULL_CLEAN));
        // Interval 0 allowed the first two shows back to back, and the third exceeds max_count 2.
        assertNull(send(removed, Scene.PULL_CLEAN));
        // pull_battery has enable false in the config, so a low-battery broadcast shows nothing.
        assertNull(send(new Intent(Intent.ACTION_BATTERY_LOW), Scene.PULL_BATTERY));
        // EXTRA_TEMPERATURE is in tenths of a degree, so 390 is 39.0 °C and 450 below is 45.0 °C.
        // The cool scene shows for the second value but not the first.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 390);
        assertNull(send(battery, Scene.PULL_COOL));
        // putExtra overwrites the temperature on the same intent object.
        assertNotNull(send(battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 450), Scene.PULL_COOL));
        // A null key maps to UNKNOWN instead of failing.
        assertEquals(Scene.UNKNOWN, Scene.fromKey(null));
        // each install's tap carries its own package
        for (String pkg : new String[] {"com.example.new", "com.example.other"}) {
            // Interval 0 for pull_install lets both installs show back to back under the same
            // notification id.
            Notification shown = send(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)), Scene.PULL_INSTALL);
            assertEquals(pkg, shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("intent_extra_pack_name"));
        }
    }
}
