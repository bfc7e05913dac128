/*
 * Stand-in for the ad network SDKs that can't be had here (AdMob, Meta Audience Network, AppLovin, Unity Ads,
 * Vungle, Chartboost, InMobi, Mintegral, Pangle, Bigo, ironSource), and the serving side of the AppLovin MAX
 * stand-in: an SDK is up at once; a request is answered after `latency` ms, loaded or, with `fill` off,
 * failed "no fill"; a full-screen ad is a plain dialog, a banner or native ad a plain block; display, click
 * and close are reported as a network reports them. Base of the eleven network adapters.
 */
package adsdk.ads.impl.network.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ad.policy.MediationAdManager.AdSession;
import ads.api.AdAdapter;
import ads.api.AdListener;
import app.ads.mediation.AdUtils;
import sdk.ads.common.SdkInitializer;

public class PlaceholderNetwork implements AdAdapter {

    /** Whether requests fill, and how long an answer takes (ms). */
    public static boolean fill = true;
    public static long latency = 300L;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String platform;

    public PlaceholderNetwork(String platform) {
        this.platform = platform;
    }

    public static void initialize(Context context, Runnable ready) {
        HANDLER.post(ready);
    }

    public static void answer(Runnable loaded, Runnable failed) {
        HANDLER.postDelayed(fill ? loaded : failed, latency);
    }

    /** False when the activity is finishing: nothing opens. */
    public static boolean showFullScreen(Activity activity, Runnable shown, Runnable clicked, Runnable closed) {
        if (activity.isFinishing()) {
            return false;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholderView(activity, clicked));
        dialog.setOnShowListener(d -> shown.run());
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
        return true;
    }

    /** One solid block labelled "Ad". */
    public static View placeholderView(Context context, Runnable clicked) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFB0BEC5);
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        view.setOnClickListener(v -> clicked.run());
        return view;
    }

    /** The loaded ad; a full-screen one is used up by its show. */
    static class Ad {
        boolean used;
    }

    private boolean load(Activity activity, String adUnitId, AdListener listener) {
        if (activity == null || TextUtils.isEmpty(adUnitId) || listener == null) {
            return false;
        }
        Ad ad = new Ad();
        answer(() -> listener.onAdLoaded(ad), () -> listener.onAdLoadFailed(204, "no fill"));
        return true;
    }

    private boolean showPage(Activity activity, AdSession session, boolean rewarded) {
        if (activity == null || session == null || !session.isReadyToDisplay()) {
            return false;
        }
        ((Ad) session.adObject).used = true;
        if (!showFullScreen(activity, session::onAdImpression, session::onAdClicked, () -> {
            if (rewarded) {
                session.onAdRewarded();
            }
            session.onAdHidden();
        })) {
            HANDLER.post(() -> session.onAdDisplayFailed(-1, "activity is finishing"));
        }
        return true;
    }

    private boolean showInView(Activity activity, ViewGroup container, AdSession session) {
        if (activity == null || session == null || !session.isReadyToDisplay()
                || !AdUtils.attachBannerView(placeholderView(activity, session::onAdClicked), container, session)) {
            return false;
        }
        session.onAdImpression();
        return true;
    }

    @Override
    public boolean isSdkInitialized() {
        return SdkInitializer.isStarted(platform);
    }

    @Override
    public boolean loadBannerAd(Activity activity, String adUnitId, String bannerSize, AdListener adListener) {
        return load(activity, adUnitId, adListener);
    }

    @Override
    public boolean isAdReady(Object currentAdObject) {
        return currentAdObject instanceof Ad && !((Ad) currentAdObject).used;
    }

    @Override
    public boolean loadInterstitialAd(Activity activity, String adUnitId, AdListener adListener) {
        return load(activity, adUnitId, adListener);
    }

    @Override
    public boolean showInterstitialAd(Activity activity, AdSession session) {
        return showPage(activity, session, false);
    }

    @Override
    public boolean loadRewardedAd(Activity activity, String adUnitId, AdListener adListener) {
        return load(activity, adUnitId, adListener);
    }

    @Override
    public boolean showRewardedAd(Activity activity, AdSession session) {
        return showPage(activity, session, true);
    }

    @Override
    public boolean loadNativeAd(Activity activity, String adUnitId, AdListener adListener) {
        return load(activity, adUnitId, adListener);
    }

    @Override
    public boolean renderNativeAd(Activity activity, ViewGroup container, AdSession session) {
        return showInView(activity, container, session);
    }

    @Override
    public boolean showBannerAd(Activity activity, ViewGroup container, AdSession session) {
        return showInView(activity, container, session);
    }

    @Override
    public boolean showSplashAd(Activity activity, AdSession session) {
        return showPage(activity, session, false);
    }

    @Override
    public boolean loadSplashAd(Activity activity, String adUnitId, AdListener adListener) {
        return load(activity, adUnitId, adListener);
    }

    @Override
    public boolean destroyAd(AdSession session) {
        if (session == null || !session.hasLoadedAd()) {
            return false;
        }
        ((Ad) session.adObject).used = true;
        if (session.adView != null && session.adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) session.adView.getParent()).removeView(session.adView);
        }
        return true;
    }

    @Override
    public String getPlatformName() {
        return platform;
    }
}
