package app.booster.core.manager.notification;

import android.service.notification.StatusBarNotification;

import app.boost.core.bean.NotificationInfo;

import java.util.List;

public interface NotificationListener {

    /**
     * The cleaned notifications, after each change.
     */
    default void onNotificationsChanged(List<StatusBarNotification> notifications) {
    }

    /**
     * The white-list rows: headers (type 1) and installed apps (type 2), on the main thread.
     */
    default void onAppListLoaded(List<NotificationInfo> items) {
    }
}
