/*
 * Robolectric tests of the notification list screen fed by the notification listener service.
 * grantAccess enables the listener in secure settings, creates the service and connects it by
 * hand. post adds an active notification through the shadow and delivers it to
 * onNotificationPosted. The first test checks the list order and that tapping a row sends its
 * content intent and drops the row. It also checks that clean all empties the shared
 * NotificationService and moves to the course animation. The second test follows the no-access
 * panel through RequestPermissionActivity to Settings and back, after which the list shows the
 * posted notification.
 */
package com.quameza.app.main.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.core.notification.NotificationManagerService;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.permission.RequestPermissionActivity;

import app.booster.core.manager.notification.NotificationService;
import app.permission.PermissionType;
import module.main.app.NotificationState;
import module.main.app.logic.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationListenerService;

@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shared service whose active list the tests read to see what the screen removed.
     */
    private final NotificationService cleaner = AppContext.getService(NotificationService.class);

    private NotificationManagerService grantAccess() {
        // The listener is named as package/class, the form this secure setting holds for enabled
        // listeners.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationManagerService.class.getName());
        NotificationManagerService service = Robolectric.setupService(NotificationManagerService.class);
        // Robolectric does not bind notification listeners, so the connect callback is invoked
        // directly.
        service.onListenerConnected();
        return service;
    }

    private static void post(NotificationManagerService service, String pkg, PendingIntent open) {
        // styled text, as apps often set it
        SpannableString styled = new SpannableString(pkg);
        // A bold span over the whole text. The rows' text compares equal to the plain package
        // name, so the span does not change what is shown.
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, pkg.length(), 0);
        Notification n = new Notification.Builder(service, "c").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(styled).setContentText(styled).setContentIntent(open).build();
        // addActiveNotification returns the key, which is used to fetch the StatusBarNotification
        // that is then delivered.
        String key = shadowOf(service).addActiveNotification(pkg, 1, n);
        service.onNotificationPosted(service.getActiveNotifications(new String[]{key})[0]);
    }

    @Test
    public void aTappedNotificationOpensAndLeavesTheListAndCleanAllEmptiesIt() {
        NotificationManagerService service = grantAccess();
        post(service, "a.app", PendingIntent.getActivity(app, 0, new Intent("open.a"), PendingIntent.FLAG_IMMUTABLE));
        // b.app has no content intent, so it can only be removed by clean all.
        post(service, "b.app", null);
        Activity activity = Robolectric.setupActivity(NotificationListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // b.app was posted last yet is at position 0, so the newer notification is listed first.
        assertEquals("b.app", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("b.app", ((TextView) row.findViewById(R.id.tv_sub)).getText().toString());
        // Position 1 is a.app; tapping sends its PendingIntent, whose "open.a" intent becomes the
        // next started activity.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("open.a", shadowOf(app).getNextStartedActivity().getAction());
        // The tapped row leaves both the adapter and the shared service's list.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("b.app", cleaner.getActiveNotifications().get(0).getPackageName());
        activity.findViewById(R.id.tv_clean).performClick();
        assertTrue(cleaner.getActiveNotifications().isEmpty());
        assertEquals(CourseAnimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAccessThePanelAsksForItAndGrantingGoesOnToTheList() {
        ActivityController<NotificationListActivity> list = Robolectric.buildActivity(NotificationListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = list.get().findViewById(R.id.include_item_view);
        View guide = list.get().findViewById(R.id.ll_guide);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, guide.getVisibility());
        list.get().findViewById(R.id.tv_action).performClick();
        assertTrue(NotificationState.pendingPermission);
        Intent request = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(PermissionType.NOTIFICATION_ACCESS, request.getSerializableExtra(RequestPermissionActivity.EXTRA_PERMISSION_TYPE));
        Activity waiting = Robolectric.buildActivity(RequestPermissionActivity.class, request).setup().get();
        // The first activity started for a result is skipped; the Settings screen is the second.
        shadowOf(waiting).getNextStartedActivityForResult();
        Intent settings = shadowOf(waiting).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.getAction());
        NotificationManagerService service = grantAccess();
        // Connecting the listener clears the pending flag set by the panel's action.
        assertFalse(NotificationState.pendingPermission);
        post(service, "a.app", null);
        // The waiting activity finishes even on RESULT_CANCELED, because access is already granted
        // by then.
        shadowOf(waiting).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(waiting.isFinishing());
        // The list goes through pause, stop, restart, start and resume, as when returning from
        // Settings. After that the panel and guide are gone and the one posted notification is
        // listed.
        list.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(1, ((RecyclerView) list.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
