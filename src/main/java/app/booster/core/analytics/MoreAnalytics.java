/*
 * Records which entry the user tapped on the more-functions page. Each public method passes one
 * fixed action name to log, which sends the event with no parameter object.
 */
package app.booster.core.analytics;

import sdk.base.utils.Analytics;

/**
 * More-functions page taps, logged under "more".
 */
public class MoreAnalytics {

    /**
     * All eight actions share one event name, so entries are told apart only by the action string.
     */
    private static void log(String action) {
        Analytics.trackEvent("more", action, null);
    }

    public static void logBoostClick() {
        log("boost_click");
    }

    public static void logCleanClick() {
        log("clean_click");
    }

    public static void logBatteryClick() {
        log("battery_click");
    }

    public static void logCoolerClick() {
        log("cooler_click");
    }

    public static void logNetworkClick() {
        log("network_click");
    }

    public static void logNotificationClick() {
        log("notification_click");
    }

    public static void logAppManagerClick() {
        log("app_manager_click");
    }

    public static void logWidgetsClick() {
        log("widgets_click");
    }
}
