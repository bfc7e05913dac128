/*
 * Receives notifications from the system and forwards them to the app's NotificationService,
 * registering itself with it on create and clearing that on destroy. Posts from the package
 * PackageUtils reports as default, or from any package in the stored white list, are dropped. On
 * connect it sends a null notification to the handler and logs the permission event once if
 * pendingPermission is set.
 */
package com.quameza.app.core.notification;

import android.content.ComponentName;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.Set;

import sdk.base.utils.Analytics;
import base.util.PackageUtils;
import base.utils.PrefsUtils;

import module.main.app.NotificationState;
import module.main.app.logic.AppContext;
import app.booster.core.manager.notification.NotificationService;

/**
 * 外部服务，给监听 NotificationListenerService 使用
 */
public class NotificationManagerService extends NotificationListenerService {

    public NotificationService notificationHandler;

    @Override
    public void onCreate() {
        super.onCreate();

        notificationHandler = AppContext.getInstance().get(NotificationService.class);
        notificationHandler.setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (notificationHandler != null) {
            notificationHandler.setListener(null);
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();

        // The flag is cleared after logging, so the event goes out once each time the flag is set.
        if (NotificationState.pendingPermission) {
            Analytics.logEvent("notification", "permission", null);
            NotificationState.pendingPermission = false;
        }

        if (notificationHandler != null) {
            notificationHandler.handleNotification(null);
        }
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // requestRebind exists only from Android 7.0, so on older versions the listener stays
            // disconnected.
            requestRebind(new ComponentName(this, NotificationManagerService.class));
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // The white list is read from preferences on every post, so a change applies to the next
        // notification.
        Set<String> listWhite = PrefsUtils.getStringSet("notification_white_list");
        boolean isIncludeInWhiteList = listWhite.contains(sbn.getPackageName());
        if (PackageUtils.getDefaultPackage(this).equals(sbn.getPackageName())
                || isIncludeInWhiteList
        ) {
            return;
        }

        if (notificationHandler != null) {
            notificationHandler.handleNotification(sbn);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }
}
