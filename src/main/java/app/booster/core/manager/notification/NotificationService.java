package app.booster.core.manager.notification;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import sdk.base.common.observer.AppScanner;

import java.util.List;

/**
 * The notification cleaner: takes other apps' notifications off the status bar while cleaning is
 * on, except those of white-listed apps, and keeps them in a list.
 */
public interface NotificationService extends AppScanner<NotificationListener> {

    /**
     * Takes the status bar's notifications again and reports the list.
     */
    void refresh();

    void setCleanPending(boolean pending);

    void cleanAll();

    /**
     * True while notification access is missing and its entry has not been cleaned.
     */
    boolean needsAccess();

    void removeNotification(StatusBarNotification notification);

    List<StatusBarNotification> getActiveNotifications();

    void loadAppList();

    boolean isCleanEnabled();

    void setCleanEnabled(boolean enabled);

    void addWhiteList(String packageName);

    void removeWhiteList(String packageName);

    /**
     * The connected listener service, or null once it is gone.
     */
    void setListener(NotificationListenerService service);

    /**
     * A posted notification, or null for all those on the status bar.
     */
    void handleNotification(StatusBarNotification notification);
}
