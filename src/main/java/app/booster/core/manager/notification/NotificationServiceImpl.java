/*
 * Keeps an in-memory, newest-first list of notifications taken from the status bar and tells
 * NotificationListener observers each time it changes. The listener service is set through
 * setListener; handleNotification takes one posted notification or, for null, every active one,
 * and take cancels each kept notification through that service. The preferences hold the clean
 * switch and the white-list package set, both read again for every notification taken. Observers
 * get a copy of the list from changed, and loadAppList builds the white-list rows in a posted task
 * before dispatching them.
 */
package app.booster.core.manager.notification;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.quameza.app.R;

import adsdk.base.component.api.Component;
import app.boost.core.bean.NotificationInfo;
import app.locator.ServiceLocator;
import app.permission.PermissionChecker;
import base.utils.PrefsUtils;
import cm.base.base.im.CMObserver;
import core.task.Dispatcher;
import module.main.app.logic.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Takes the notifications the listener service hands on off the status bar, newest first, while
 * cleaning is on; the white list and the switch are kept in the preferences.
 */
public class NotificationServiceImpl extends CMObserver<NotificationListener> implements NotificationService, Component {

    /**
     * Preference key of the package-name set whose notifications are never taken.
     */
    public static final String KEY_WHITE_LIST = "notification_white_list";
    /**
     * Preference key of the clean switch; isCleanEnabled reads a missing value as on.
     */
    public static final String KEY_CLEAN_ENABLED = "notification_clean_enabled";

    /**
     * Newest first, with at most one entry per notification key; every access synchronizes on the
     * list itself.
     */
    private final List<StatusBarNotification> notifications = new ArrayList<>();
    /**
     * Null until the service connects and again after it disconnects; while null, nothing is
     * cancelled and refresh finds nothing to take.
     */
    private NotificationListenerService listener;
    /**
     * Starts true, so needsAccess reports missing notification access until setCleanPending(false)
     * is called.
     */
    private boolean cleanPending = true;

    /**
     * A new listener gets the current list once its caller has finished setting up.
     */
    @Override
    public void add(NotificationListener item) {
        super.add(item);
        handler.post(() -> item.onNotificationsChanged(getActiveNotifications()));
    }

    @Override
    public void refresh() {
        handleNotification(null);
    }

    @Override
    public void setCleanPending(boolean pending) {
        cleanPending = pending;
    }

    @Override
    public void cleanAll() {
        // Only the kept list is emptied; notifications already cancelled do not come back to the
        // status bar.
        synchronized (notifications) {
            notifications.clear();
        }
        changed();
    }

    @Override
    public boolean needsAccess() {
        return cleanPending && !PermissionChecker.isNotificationAccessGranted(AppContext.getContext());
    }

    @Override
    public void removeNotification(StatusBarNotification notification) {
        synchronized (notifications) {
            // Removes each entry with this key; an unknown key changes nothing, but observers are
            // still notified.
            drop(notification.getKey());
        }
        changed();
    }

    @Override
    public List<StatusBarNotification> getActiveNotifications() {
        synchronized (notifications) {
            // Returns a copy, so callers and observers can iterate while take changes the list.
            return new ArrayList<>(notifications);
        }
    }

    @Override
    public void loadAppList() {
        // The package scan runs as a task posted to the Dispatcher; its rows reach observers
        // through dispatchAsync, not through a return value.
        ServiceLocator.get(Dispatcher.class).post(() -> {
            Context context = AppContext.getContext();
            PackageManager pm = context.getPackageManager();
            // Read once per load, so the checked flags match the white list as it was when the
            // task ran.
            Set<String> whiteList = PrefsUtils.getStringSet(KEY_WHITE_LIST);
            List<NotificationInfo> kept = new ArrayList<>();
            List<NotificationInfo> cleaned = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
                ApplicationInfo app = info.activityInfo.applicationInfo;
                // Skips this app itself, and skips a package with several launcher activities
                // after the first, so each package gets one row.
                if (app.packageName.equals(context.getPackageName()) || !seen.add(app.packageName)) {
                    continue;
                }
                // White-listed apps are checked and go to the kept section; all others go to
                // cleaned.
                boolean checked = whiteList.contains(app.packageName);
                (checked ? kept : cleaned).add(new NotificationInfo(2, app.loadLabel(pm), app.loadIcon(pm), checked, app.packageName));
            }
            List<NotificationInfo> items = new ArrayList<>();
            addSection(items, context.getString(R.string.noti_white_list_kept), kept);
            addSection(items, context.getString(R.string.noti_white_list_cleaned), cleaned);
            dispatchAsync(l -> l.onAppListLoaded(items));
        });
    }

    private static void addSection(List<NotificationInfo> items, String title, List<NotificationInfo> apps) {
        // An empty section adds no header, so with no white-listed apps only the cleaned section
        // appears; otherwise its apps are sorted by label, ignoring case, under a type-1 header
        // row.
        if (!apps.isEmpty()) {
            Collections.sort(apps, (a, b) -> a.getName().toString().compareToIgnoreCase(b.getName().toString()));
            items.add(new NotificationInfo(1, title, null, false, null));
            items.addAll(apps);
        }
    }

    @Override
    public boolean isCleanEnabled() {
        return PrefsUtils.getBoolean(KEY_CLEAN_ENABLED, true);
    }

    @Override
    public void setCleanEnabled(boolean enabled) {
        PrefsUtils.putBoolean(KEY_CLEAN_ENABLED, enabled);
    }

    @Override
    public void addWhiteList(String packageName) {
        // Adding a package already present leaves the set unchanged; only notifications taken
        // later are affected, and ones already kept stay in the list.
        Set<String> whiteList = PrefsUtils.getStringSet(KEY_WHITE_LIST);
        whiteList.add(packageName);
        PrefsUtils.putStringSet(KEY_WHITE_LIST, whiteList);
    }

    @Override
    public void removeWhiteList(String packageName) {
        Set<String> whiteList = PrefsUtils.getStringSet(KEY_WHITE_LIST);
        // Removing a package only lets its later notifications be taken; none are fetched again
        // here.
        whiteList.remove(packageName);
        PrefsUtils.putStringSet(KEY_WHITE_LIST, whiteList);
    }

    @Override
    public void setListener(NotificationListenerService service) {
        listener = service;
    }

    @Override
    public void handleNotification(StatusBarNotification notification) {
        if (notification != null) {
            take(notification);
        } else if (listener != null) {
            // Null while the service is not connected.
            StatusBarNotification[] active = listener.getActiveNotifications();
            if (active != null) {
                for (StatusBarNotification sbn : active) {
                    take(sbn);
                }
            }
        }
        // Observers hear a change even when nothing was taken, for example for a white-listed
        // package.
        changed();
    }

    /**
     * Only other apps' notifications that can be dismissed are taken; an update replaces the
     * entry with the same key.
     */
    private void take(StatusBarNotification sbn) {
        String pkg = sbn.getPackageName();
        // The switch and the white list are checked for each notification, so turning cleaning off
        // stops further taking but leaves the list as it is.
        if (!isCleanEnabled() || !sbn.isClearable() || pkg.equals(AppContext.getContext().getPackageName())
                || PrefsUtils.getStringSet(KEY_WHITE_LIST).contains(pkg)) {
            return;
        }
        synchronized (notifications) {
            // Dropping the key first keeps one entry per key: keys [a, b] plus an update of b give
            // [b, a], not a duplicate.
            drop(sbn.getKey());
            notifications.add(0, sbn);
        }
        if (listener != null) {
            // Cancels after the list is updated and outside the lock; with no service connected,
            // the notification is listed but stays on the status bar.
            listener.cancelNotification(sbn.getKey());
        }
    }

    private void drop(String key) {
        // Walks backwards, so removing an element does not shift the ones still to check.
        for (int i = notifications.size() - 1; i >= 0; i--) {
            if (notifications.get(i).getKey().equals(key)) {
                notifications.remove(i);
            }
        }
    }

    private void changed() {
        // The copy is taken once, so every observer gets the same list.
        List<StatusBarNotification> list = getActiveNotifications();
        dispatchAll(l -> l.onNotificationsChanged(list));
    }
}
