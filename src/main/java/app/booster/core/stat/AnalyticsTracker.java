/*
 * Sends result-page analytics: page shows with their context, home-stop and back events, and card
 * clicks by feature category. Any parameters go into a JSONObject through JsonUtils before
 * Analytics.trackEvent is called, and the six card methods differ only in the category key they
 * send.
 */
package app.booster.core.stat;

import app.boost.core.bean.CardItem;
import base.utils.JsonUtils;
import clean.category.CleanCategory;
import sdk.base.utils.Analytics;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Result page events, under the event name "result".
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    /**
     * Logs the page's feature, where it came from and the features its cards offer.
     */
    public static void trackPageShow(List<CardItem> cards, CleanCategory type, String from) {
        // Keeps card order and duplicates, so two cards of one category send its key twice.
        List<String> keys = new ArrayList<>();
        for (CardItem card : cards) {
            keys.add(card.getCategory().getKey());
        }
        JSONObject json = new JSONObject();
        // A null type sends null as the value instead of failing on getKey.
        JsonUtils.put(json, "type", type == null ? null : type.getKey());
        JsonUtils.put(json, "from", from);
        JsonUtils.putList(json, "cards", keys);
        Analytics.trackEvent("result", "show", json);
    }

    public static void trackHomeStop() {
        Analytics.trackEvent("result", "home_stop", null);
    }

    public static void trackBackPress() {
        Analytics.trackEvent("result", "back", null);
    }

    public static void trackBoost() {
        trackCard(CleanCategory.BOOST);
    }

    public static void trackClean() {
        trackCard(CleanCategory.CLEAN);
    }

    public static void trackBattery() {
        trackCard(CleanCategory.BATTERY);
    }

    public static void trackCool() {
        trackCard(CleanCategory.COOL);
    }

    public static void trackNetwork() {
        trackCard(CleanCategory.NETWORK);
    }

    public static void trackDeepBoost() {
        trackCard(CleanCategory.DEEP_BOOST);
    }

    /**
     * All six card methods share the card_click action; only the type key tells them apart.
     */
    private static void trackCard(CleanCategory category) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "type", category.getKey());
        Analytics.trackEvent("result", "card_click", json);
    }
}
