/*
 * Static helpers that take an AdAdapter plus the arguments of its matching method. MaxAdapter
 * routes its splash load and show through loadInterstitialAd and showInterstitialAd here, so in
 * that adapter splash results come from these helpers.
 */
package ads.api;

import android.app.Activity;
import android.view.ViewGroup;

import ad.policy.MediationAdManager.AdSession;

public final class AdHelpers {
    public static boolean isAdAvailable(AdAdapter adapter, Object currentAdObject) {
        return true;
    }

    public static boolean loadInterstitialAd(AdAdapter adapter, Activity activity, String adUnitId, AdListener listener) {
        return false;
    }

    public static boolean loadRewardedAd(AdAdapter adapter, Activity activity, String adUnitId, AdListener listener) {
        return false;
    }

    public static boolean showBannerAd(AdAdapter adapter, Activity activity, ViewGroup container, AdSession session) {
        return false;
    }

    public static boolean showInterstitialAd(AdAdapter adapter, Activity activity, AdSession session) {
        return false;
    }
}
