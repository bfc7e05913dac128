/*
 * Covers the scene pages of SceneAlertActivity, SceneFullScreenActivity and TestActivity: what a
 * tap opens, how a close finishes the page, and which notifications the test page posts. setUp
 * clears and reinitialises the SceneRegistry. assertOpens reads the next activity the application
 * started and checks its scene action, scene key and start type.
 */
package cm.scene.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.scene.Scene;
import app.scene.SceneIntents;
import app.scene.core.SceneRegistry;
import app.scene.core.data.SceneDataStore;
import app.scene.notify.PullSceneDisplay;
import base.utils.PrefsUtils;
import cm.scene.R;
import cm.scene.utils.Bus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// A plain Application, set up as HApplication does for scenes.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScenePagesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsUtils.init(app);
        // Cleared before init so each test builds a new registry instead of reusing one from an
        // earlier test.
        SceneRegistry.instance = null;
        SceneRegistry.init(app);
    }

    /**
     * Takes the next started activity off the queue, so each call checks a later start than the
     * one before.
     */
    private void assertOpens(Scene scene, String type) {
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SceneIntents.getSceneAction(app), open.getAction());
        assertEquals(scene.key, open.getStringExtra("intent_extra_scene"));
        assertEquals(type, open.getStringExtra("intent_extra_type"));
    }

    @Test
    public void alertShowsTheSceneOpensItOnTapAndFinishesOnClose() {
        // The same intent opens three fresh alert pages below.
        Intent intent = SceneAlertActivity.createIntent(app, Scene.PULL_BOOST, "", new Bundle());
        SceneAlertActivity alert = Robolectric.buildActivity(SceneAlertActivity.class, intent).setup().get();
        // The content text is the scene's contentRes string.
        assertEquals(app.getText(Scene.PULL_BOOST.contentRes), ((TextView) alert.findViewById(R.id.tv_content)).getText());
        // Tapping the root opens the scene as a pull_alert start and finishes the page.
        alert.findViewById(R.id.ll_root).performClick();
        assertOpens(Scene.PULL_BOOST, "pull_alert");
        assertTrue(alert.isFinishing());

        alert = Robolectric.buildActivity(SceneAlertActivity.class, intent).setup().get();
        alert.findViewById(R.id.iv_close).performClick();
        assertTrue(alert.isFinishing());
        // assertOpens already took the earlier start off the queue, so null here means the close
        // started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // closing restarts the scene's interval
        assertTrue(SceneRegistry.getService(SceneDataStore.class).getTime("pull_boost") > 0);

        alert = Robolectric.buildActivity(SceneAlertActivity.class, intent).setup().get();
        // A close event on the Bus finishes an open alert, just as its close button does.
        Bus.INSTANCE.post("event_close", new Object());
        assertTrue(alert.isFinishing());
    }

    @Test
    public void fullScreenCancelsTheNotificationOpensOnTapAndSlidesAwayOnClose() {
        PullSceneDisplay display = SceneRegistry.getService(PullSceneDisplay.class);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // A notification is posted first so that the next check can see the page cancel it.
        display.showNotification(Scene.PULL_COOL, "", null);
        Intent intent = SceneFullScreenActivity.createIntent(app, Scene.PULL_COOL, "", null);
        SceneFullScreenActivity page = Robolectric.buildActivity(SceneFullScreenActivity.class, intent).setup().get();
        // Opening the full-screen page removes the scene's notification, looked up by the key's
        // hash code.
        assertNull(shadowOf(nm).getNotification(Scene.PULL_COOL.sceneKey.hashCode()));
        // The tap and close views sit inside the include_mid layout.
        page.findViewById(R.id.include_mid).findViewById(R.id.ll_root).performClick();
        assertOpens(Scene.PULL_COOL, "pull_notification_alert");

        page = Robolectric.buildActivity(SceneFullScreenActivity.class, intent).setup().get();
        page.findViewById(R.id.include_mid).findViewById(R.id.iv_close).performClick();
        // The close slides the page away before finishing, so 600 ms of looper time are run before
        // the check.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(page.isFinishing());
    }

    @Test
    public void testPagePostsEachScene() {
        TestActivity page = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The loop below expects a notification for every scene except UNKNOWN after these clicks,
        // so a new Scene constant needs a button here.
        int[] buttons = {R.id.bt_boost, R.id.bt_clean, R.id.bt_cool, R.id.bt_battery, R.id.bt_network, R.id.bt_install, R.id.bt_charge};
        for (int id : buttons) {
            page.findViewById(id).performClick();
        }
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (Scene scene : Scene.values()) {
            if (scene != Scene.UNKNOWN) {
                // The scene key is the failure message, naming the scene whose notification is
                // missing.
                assertNotNull(scene.key, shadowOf(nm).getNotification(scene.sceneKey.hashCode()));
            }
        }
    }
}
