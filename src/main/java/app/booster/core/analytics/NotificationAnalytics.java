/*
 * Logs two notification-cleaner actions, clean_click and permission_granted, as analytics events
 * under one event name, with no parameter object.
 */
package app.booster.core.analytics;

import sdk.base.utils.Analytics;

public final class NotificationAnalytics {

    private NotificationAnalytics() {
    }

    public static void logCleanClick() {
        Analytics.trackEvent("notification_cleaner", "clean_click", null);
    }

    public static void logPermissionGranted() {
        Analytics.trackEvent("notification_cleaner", "permission_granted", null);
    }
}
