/*
 * Drives the notification cleaner through a Robolectric notification listener whose shadow's
 * active list stands for the status bar. setUp enables and binds the listener. Each test puts
 * notifications on that bar and delivers them to the listener. It then compares two sides: the
 * notifications the cleaner reports as taken, and the ones still active on the listener.
 */
package com.quameza.app.core.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import app.booster.core.manager.notification.NotificationService;
import module.main.app.logic.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationService cleaner;
    private NotificationManagerService service;
    private ShadowNotificationListenerService bar;

    @Before
    public void setUp() {
        cleaner = AppContext.getService(NotificationService.class);
        // Registers the listener component as package/class in the secure setting that lists
        // enabled notification listeners, so it is marked as enabled before the service is set up.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationManagerService.class.getName());
        service = Robolectric.setupService(NotificationManagerService.class);
        bar = shadowOf(service);
    }

    private Notification note(String text) {
        // Builds a notification on channel c with the stock app icon; only the content text
        // changes between calls.
        return new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.sym_def_app_icon).setContentText(text).build();
    }

    private StatusBarNotification post(String pkg, int id) {
        // The shadow returns the new entry's key. Reading it back through the service gives the
        // StatusBarNotification the bar holds, which is then delivered as a fresh post.
        String key = bar.addActiveNotification(pkg, id, note(pkg));
        StatusBarNotification sbn = service.getActiveNotifications(new String[]{key})[0];
        service.onNotificationPosted(sbn);
        return sbn;
    }

    private static List<String> packages(List<StatusBarNotification> list) {
        List<String> out = new ArrayList<>();
        for (StatusBarNotification sbn : list) {
            out.add(sbn.getPackageName());
        }
        return out;
    }

    @Test
    public void otherAppsNotificationsAreTakenOffTheBarAndListedWhiteListedOnesStay() {
        cleaner.addWhiteList("kept.app");
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        nm.notify(1, note("own"));
        // The app's own notification is posted through NotificationManager and then copied onto
        // the listener's bar, so the bar holds one entry from this package next to the others.
        bar.addActiveNotification(shadowOf(nm).getActiveNotifications()[0]);
        // early.app is on the bar before the listener connects and is never posted to it, so it
        // can only be taken through the onListenerConnected call that follows.
        bar.addActiveNotification("early.app", 2, note("before access"));
        service.onListenerConnected();
        post("other.app", 3);
        post("kept.app", 4);
        // other.app and early.app are expected to be taken, in that order. The app's own
        // notification and kept.app stay on the bar, even though only kept.app is on the white
        // list.
        assertEquals(List.of("other.app", "early.app"), packages(cleaner.getActiveNotifications()));
        assertEquals(List.of(app.getPackageName(), "kept.app"), packages(List.of(service.getActiveNotifications())));
    }

    @Test
    public void nothingIsTakenWhileCleaningIsOff() {
        cleaner.setCleanEnabled(false);
        post("other.app", 1);
        // With cleaning off, the posted notification is neither listed by the cleaner nor removed,
        // so the bar still holds its single entry.
        assertEquals(List.of(), cleaner.getActiveNotifications());
        assertEquals(1, service.getActiveNotifications().length);
    }
}
