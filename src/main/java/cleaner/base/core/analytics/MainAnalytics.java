/*
 * Sends home-screen actions to analytics. Each public method passes one fixed action name through
 * log, so that name is the only thing that tells the events apart.
 */
package cleaner.base.core.analytics;

import sdk.base.utils.Analytics;

/**
 * Home screen events, logged under "main".
 */
public class MainAnalytics {

    /**
     * The category never varies and no extra parameters are sent, so the action string alone
     * identifies each event.
     */
    private static void log(String action) {
        Analytics.trackEvent("main", action, null);
    }

    public static void logMainCreate() {
        log("create");
    }

    public static void logHomeStop() {
        log("home_stop");
    }

    public static void logResume() {
        log("resume");
    }

    public static void logBackPress() {
        log("back");
    }

    public static void logCleanClick() {
        log("clean_click");
    }

    public static void logNotificationClick() {
        log("notification_click");
    }

    public static void logBoostClick() {
        log("boost_click");
    }

    public static void logBatteryClick() {
        log("battery_click");
    }

    public static void logMoreClick() {
        log("more_click");
    }

    public static void logCoolClick() {
        log("cool_click");
    }
}
