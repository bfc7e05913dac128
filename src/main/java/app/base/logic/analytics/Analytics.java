/*
 * Sends rate-us dialog events to the shared tracker with no extras; a selection is logged as its
 * own action, e.g. 4 stars becomes "stars_4".
 */
package app.base.logic.analytics;

/**
 * Rate-us dialog events, logged under "rate_us".
 */
public class Analytics {

    public static void logRateShown() {
        sdk.base.utils.Analytics.trackEvent("rate_us", "show", null);
    }

    public static void logRateSuccess() {
        sdk.base.utils.Analytics.trackEvent("rate_us", "success", null);
    }

    public static void logRateSelected(int stars) {
        sdk.base.utils.Analytics.trackEvent("rate_us", "stars_" + stars, null);
    }
}
