/*
 * Stand-in for AppLovin MAX's native ad loader, served by adsdk.ads.impl.network.adapter.PlaceholderNetwork;
 * revenue is paid when the ad view is shown.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import adsdk.ads.impl.network.adapter.PlaceholderNetwork;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    /**
     * This stub ignores the context, unlike the real loader.
     */
    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd(MaxNativeAdView adView) {
        MaxAd ad = new MaxAd(adUnitId);
        // No network is asked: the answer comes after PlaceholderNetwork.latency ms, and fails
        // when its fill flag is off.
        PlaceholderNetwork.answer(() -> {
            adView.render(() -> revenueListener.onAdRevenuePaid(ad), () -> listener.onNativeAdClicked(ad));
            listener.onNativeAdLoaded(adView, ad);
        }, () -> listener.onNativeAdLoadFailed(adUnitId, new MaxError(204, "No Fill")));
    }

    /**
     * The stand-in holds nothing per ad.
     */
    public void destroy(MaxAd ad) {
    }
}
