/*
 * Exercises push handling: topic subscriptions that follow the default time zone, and a delivered
 * message that reaches a registered observer and then the splash screen. Deliveries arrive as
 * started services. runMessagingService pulls them off the application's queue and runs
 * PushService on the messaging-event intent, so each test delivers first and then calls it.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import app.api.push.PushListener;
import app.api.push.PushObserver;
import app.locator.ServiceLocator;
import cm.logic.component.PushService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.quameza.app.SplashActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app-wide PushListener from the ServiceLocator; the tests configure it and add observers
     * to it directly.
     */
    private final PushListener push = ServiceLocator.get(PushListener.class);

    /** Hands the messaging service the start the stand-in sent it. */
    private void runMessagingService() {
        // Skips started services with other actions until the messaging-event one turns up, so it
        // expects such an intent to be queued.
        Intent start = shadowOf(app).getNextStartedService();
        while (!"com.google.firebase.MESSAGING_EVENT".equals(start.getAction())) {
            start = shadowOf(app).getNextStartedService();
        }
        // Creates the service with that intent and runs one start command with startId 1.
        Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void topicsForTheTimeZoneAreSentOnlyOnceATokenIsStored() throws Exception {
        // Fixes the zone so topic names get the +08:00 suffix; with this zone a topic X becomes
        // X_p08, as the assertions show.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.subscribeToTopic("news_p08");
        push.loadConfig(new JSONObject("{\"topic_list\": [\"all_users\", \"news\"], \"topic\": \"all_users\"}"));
        // Without a stored token, loadConfig leaves the subscriptions as they were.
        assertEquals(Set.of("news_p08"), messaging.getTopics());

        FirebaseMessaging.deliverToken(app, "token-1");
        runMessagingService();
        // Once the token reaches the service, the subscriptions are replaced by the config's topic
        // field with the zone suffix. all_users becomes all_users_p08, and news_p08 is dropped
        // even though news is in topic_list.
        assertEquals(Set.of("all_users_p08"), messaging.getTopics());
    }

    @Test
    public void aMessageWithALinkReachesTheListenerAndOpensAsANotificationStart() {
        List<RemoteMessage> heard = new ArrayList<>();
        push.addListener(new PushObserver() {
            @Override
            public void onRemoteMessage(RemoteMessage message) {
                heard.add(message);
            }
        });
        Bundle data = new Bundle();
        data.putString("link", "https://example.com/offer");
        // The message carries only a link in its data bundle.
        FirebaseMessaging.deliver(app, new RemoteMessage(data));
        runMessagingService();
        // Polls until the observer has heard the message, which the service delivers after the
        // start command.
        Idle.until(() -> !heard.isEmpty());
        assertEquals("https://example.com/offer", heard.get(0).getData().getString("link"));

        // Builds the launcher intent with the message data as extras, as a tapped notification
        // start would arrive.
        Intent tap = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtras(heard.get(0).getData());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).create().get();
        // With the message data present, the splash reports a notification start, and the push
        // listener then returns the link.
        assertEquals("notification", splash.getStartType());
        assertEquals("https://example.com/offer", push.getLink());
    }
}
