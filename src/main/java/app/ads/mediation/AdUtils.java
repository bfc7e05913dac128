/*
 * Builds JSON extras and sends them to the shared analytics tracker under the event name "ad",
 * with the action (request, show, price, a state name or activity) as the second argument. Also
 * reads ints out of loosely typed extras maps, and moves a banner's view into its container while
 * recording it on the session.
 */
package app.ads.mediation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import org.json.JSONObject;

import ad.policy.MediationAdManager.AdSession;
import base.utils.JsonUtils;
import sdk.base.utils.Analytics;

/**
 * Ad event tracking, extras lookup and attaching ad views to their containers.
 */
public final class AdUtils {

    public static void trackRequest(String key, boolean result, String reason) {
        track("request", key, result, reason);
    }

    public static void trackShow(String key, boolean result, String error) {
        track("show", key, result, error);
    }

    /**
     * Request and show events share this shape, so a result flag and its reason land under the
     * same keys for either.
     */
    private static void track(String action, String key, boolean result, String reason) {
        JSONObject extra = new JSONObject();
        JsonUtils.put(extra, "key", key);
        JsonUtils.put(extra, "result", result);
        JsonUtils.put(extra, "reason", reason);
        Analytics.trackEvent("ad", action, extra);
    }

    public static void trackPrice(String adId, String bidAdId, double price, String precision) {
        JSONObject extra = new JSONObject();
        JsonUtils.put(extra, "ad_id", adId);
        JsonUtils.put(extra, "bid_ad_id", bidAdId);
        JsonUtils.put(extra, "price", price);
        JsonUtils.put(extra, "price_precision", precision);
        Analytics.trackEvent("ad", "price", extra);
    }

    /**
     * One ad's state change (request, loaded, impression, clicked, close …) with its bundles.
     */
    public static void trackImpression(String platform, String key, String format, String state, String adId,
                                       String bidAdId, String requestId, Bundle data, Bundle errors, Bundle tierInfo) {
        JSONObject extra = new JSONObject();
        JsonUtils.put(extra, "platform", platform);
        JsonUtils.put(extra, "key", key);
        JsonUtils.put(extra, "format", format);
        JsonUtils.put(extra, "ad_id", adId);
        JsonUtils.put(extra, "bid_ad_id", bidAdId);
        JsonUtils.put(extra, "request_id", requestId);
        // Bundles are copied in the order data, errors, tier info, so a name repeated across them
        // is put more than once, with the later value written last; null bundles are skipped.
        for (Bundle bundle : new Bundle[]{data, errors, tierInfo}) {
            if (bundle != null) {
                for (String name : bundle.keySet()) {
                    JsonUtils.put(extra, name, bundle.get(name));
                }
            }
        }
        Analytics.trackEvent("ad", state, extra);
    }

    /**
     * The int under key in a map of extras; 0 when there is none.
     */
    public static int getIntFromMap(Object map, String key) {
        // A non-map, a missing key or a non-Integer value (a Long or a String, say) all give 0, so
        // a stored 0 cannot be told apart from absence.
        Object value = map instanceof Map ? ((Map<?, ?>) map).get(key) : null;
        return value instanceof Integer ? (Integer) value : 0;
    }

    /**
     * Moves the ad view into the container in place of what it showed.
     */
    public static boolean attachBannerView(View adView, ViewGroup container, AdSession session) {
        if (adView == null || container == null) {
            return false;
        }
        // A view can have only one parent, so it is detached from any earlier container first;
        // otherwise addView would throw.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // The container is cleared so the new ad replaces what was there instead of sitting beside
        // it.
        container.removeAllViews();
        container.addView(adView);
        // The session learns of the view only once it is attached; with a null view or container
        // the session is left as it was.
        session.setAdView(adView);
        return true;
    }

    /**
     * The full-screen ad is about to open in the given activity class.
     */
    public static void reportAdEvent(String activityClassName, AdSession session) {
        JSONObject extra = new JSONObject();
        JsonUtils.put(extra, "activity", activityClassName);
        JsonUtils.put(extra, "key", session.getKey());
        JsonUtils.put(extra, "platform", session.getBidPlatformKey());
        Analytics.trackEvent("ad", "activity", extra);
    }
}
