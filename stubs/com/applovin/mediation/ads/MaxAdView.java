/*
 * Stand-in for AppLovin MAX's banner view: a plain block served by PlaceholderNetwork; it does not refresh
 * itself, and reports revenue when it is attached.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import adsdk.ads.impl.network.adapter.PlaceholderNetwork;

public class MaxAdView extends FrameLayout {

    private final MaxAd ad;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        ad = new MaxAd(adUnitId);
        addView(PlaceholderNetwork.placeholderView(context, () -> listener.onAdClicked(ad)));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        PlaceholderNetwork.answer(() -> listener.onAdLoaded(ad),
                () -> listener.onAdLoadFailed(ad.getAdUnitId(), new MaxError(204, "No Fill")));
    }

    /**
     * Empty here, so the banner never reloads itself; MAX banners refresh on a timer by default.
     */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        revenueListener.onAdRevenuePaid(ad);
    }
}
