/*
 * Drives the notification white-list screen under Robolectric through one scenario whose steps
 * must run in order. A launchable app is registered and moved from the cleaned section to the kept
 * section by tapping its row. A notification from that app is then posted to the listener service.
 * Finally the cleaning switch is turned off and back on. Each step depends on the state left by
 * the one before it, and all of them are observed through the NotificationService from AppContext.
 */
package com.quameza.app.main.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.core.notification.NotificationManagerService;

import app.booster.core.manager.notification.NotificationService;
import module.main.app.logic.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.Idle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationListenerService;


@RunWith(RobolectricTestRunner.class)
public class NotificationWhiteListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anAppSwitchedOnIsKeptByTheServiceAndCleaningGoesOffOnlyAfterConfirming() throws Exception {
        // Looked up from AppContext so the scenario can observe which notifications were taken and
        // whether cleaning is on.
        NotificationService cleaner = AppContext.getService(NotificationService.class);
        ComponentName main = new ComponentName("other.app", "other.app.Main");
        // Registering other.app with a MAIN/LAUNCHER filter makes the package manager report it as
        // launchable, which is what gives the list a row beyond the header.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

        NotificationWhiteListActivity activity = Robolectric.setupActivity(NotificationWhiteListActivity.class);
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // The list fills over time, so Idle pumps the looper until it shows two items, the header
        // and the one app row, with row 1 bound to a view holder; a counted item may not yet be
        // laid out.
        Idle.until(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        // Before any tap, the header at position 0 reads as the cleaned section, so the app starts
        // out being cleaned.
        assertEquals(app.getString(R.string.noti_white_list_cleaned), ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_header_title)).getText().toString());
        // Tapping the app row moves it to the kept section. The count stays at 2, but the header
        // at position 0, whose itemView is itself a TextView, now reads as kept.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Idle.until(() -> rows.getAdapter().getItemCount() == 2 && ((TextView) rows.findViewHolderForAdapterPosition(0).itemView).getText().toString()
                .equals(app.getString(R.string.noti_white_list_kept)));

        // This app's NotificationManagerService is listed as an enabled notification listener
        // before the service is created.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/" + NotificationManagerService.class.getName());
        NotificationManagerService service = Robolectric.setupService(NotificationManagerService.class);
        ShadowNotificationListenerService bar = shadowOf(service);
        // A notification from other.app is added to the shadow's active list and then handed to
        // onNotificationPosted, as a system post would be.
        bar.addActiveNotification("other.app", 1, new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.sym_def_app_icon).build());
        service.onNotificationPosted(service.getActiveNotifications()[0]);
        // Because other.app is kept, the notification stays active in the listener and the cleaner
        // holds none.
        assertEquals(1, service.getActiveNotifications().length);
        assertTrue(cleaner.getActiveNotifications().isEmpty());

        TextView title = activity.findViewById(R.id.tv_title);
        // Turning the switch off first opens a confirm dialog, and cleaning stays on until
        // btn_confirm is tapped.
        activity.findViewById(R.id.iv_switch).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(cleaner.isCleanEnabled());
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertFalse(cleaner.isCleanEnabled());
        assertEquals(app.getString(R.string.noti_switch_off), title.getText().toString());
        // Turning the switch back on needs no dialog: one tap re-enables cleaning and sets the on
        // title.
        activity.findViewById(R.id.iv_switch).performClick();
        assertTrue(cleaner.isCleanEnabled());
        assertEquals(app.getString(R.string.noti_switch_on), title.getText().toString());
    }
}
