/*
 * Stand-in for AppLovin MAX's full-screen ads (interstitial, rewarded), served by the plain network of
 * adsdk.ads.impl.network.adapter.PlaceholderNetwork: shown as a plain dialog; shown, clicked and closed
 * are reported; a show on a finishing activity fails.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import adsdk.ads.impl.network.adapter.PlaceholderNetwork;

abstract class FullScreenAd {

    final MaxAd ad;
    final Activity activity;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    boolean ready;

    FullScreenAd(String adUnitId, Activity activity) {
        this.ad = new MaxAd(adUnitId);
        this.activity = activity;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        PlaceholderNetwork.answer(() -> {
            ready = true;
            listener.onAdLoaded(ad);
        }, () -> listener.onAdLoadFailed(ad.getAdUnitId(), new MaxError(204, "No Fill")));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        if (!PlaceholderNetwork.showFullScreen(activity, () -> {
            listener.onAdDisplayed(ad);
            revenueListener.onAdRevenuePaid(ad);
        }, () -> listener.onAdClicked(ad), this::onClosed)) {
            listener.onAdDisplayFailed(ad, new MaxError(-23, "activity is finishing"));
        }
    }

    void onClosed() {
        listener.onAdHidden(ad);
    }

    public void destroy() {
        ready = false;
    }
}
