/*
 * Implements AdAdapter on the AppLovin MAX SDK for rewarded, interstitial, banner and native ads.
 * Each load method checks its arguments, creates the MAX object, wires its callbacks to the given
 * AdListener and starts the load. It returns true once the request has started and false on bad
 * arguments or an exception. The listener must be an AdSession: on load, the callbacks store the
 * resolved placement and eCPM on it before forwarding onAdLoaded with the MAX object. Show, render
 * and destroy later read that object back from session.adObject and dispatch on its type.
 */
package ads.max;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;

import ads.api.AdAdapter;
import ads.api.AdHelpers;
import ads.api.AdListener;
import ads.core.AdRegistry;
import ad.policy.MediationAdManager.AdSession;
import app.ads.mediation.AdUtils;
import app.ads.mediation.AppLovinHelper;

public class MaxAdapter implements AdAdapter {

    @Override
    public boolean loadRewardedAd(Activity activity, String adUnitId, AdListener adListener) {
        if (!(activity == null || TextUtils.isEmpty(adUnitId) || adListener == null)) {
            try {
                // getInstance can return an existing object for the same unit id, so setListener
                // replaces any listener that an earlier load attached to it.
                final MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
                rewardedAd.setListener(new MaxRewardedAdListener() {
                    // Video start and completion have no AdListener counterpart and are ignored;
                    // the reward is reported only through onUserRewarded.
                    @Override
                    public void onRewardedVideoStarted(MaxAd ad) {

                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd ad) {

                    }

                    @Override
                    public void onUserRewarded(MaxAd ad, MaxReward reward) {
                        adListener.onAdRewarded();
                    }

                    @Override
                    public void onAdLoaded(MaxAd adObject) {
                        // Bid info and price are set before onAdLoaded, so the session already has
                        // them when it handles the load. A null ad skips them, leaving any earlier
                        // values in place.
                        if (adObject != null) {
                            ((AdSession) adListener).setBidInfo(resolvePlacement(adObject));
                            ((AdSession) adListener).updatePrice(computeEcpm(adObject), adObject.getRevenuePrecision());
                        }
                        // The MaxRewardedAd, not the MaxAd, becomes the session's ad object;
                        // isAdReady, showRewardedAd and destroyAd look for this type.
                        adListener.onAdLoaded(rewardedAd);
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        // MAX error codes and messages pass through unchanged.
                        adListener.onAdLoadFailed(error.getCode(), error.getMessage());
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        adListener.onAdImpression();
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        adListener.onAdDisplayFailed(error.getCode(), error.getMessage());
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        adListener.onAdClicked();
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        adListener.onAdHidden();
                    }

                });
                // Revenue events are ignored for full-screen ads; the price comes only from the
                // load callback.
                rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(MaxAd maxAd) {

                    }
                });
                // Results arrive later through the listener; true only means the load was started.
                rewardedAd.loadAd();
                return true;
            } catch (Exception unused) {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean isSdkInitialized() {
        return AppLovinHelper.isInitialized();
    }

    @Override
    public boolean loadNativeAd(final Activity activity, String adUnitId, final AdListener adListener) {
        if (activity != null && !TextUtils.isEmpty(adUnitId) && adListener != null) {
            try {
                // Uses the Application, not the Activity, as the context; it is null if
                // AdRegistry.init has not run.
                final MaxNativeAdLoader adLoader = new MaxNativeAdLoader(adUnitId, AdRegistry.getApplication());
                adLoader.setNativeAdListener(new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(@Nullable MaxNativeAdView adView, MaxAd ad) {
                        if (ad != null) {
                            ((AdSession) adListener).setBidInfo(resolvePlacement(ad));
                            ((AdSession) adListener).updatePrice(computeEcpm(ad), ad.getRevenuePrecision());
                        }
                        // Wraps the view, loader and ad together because rendering needs the view
                        // and destroying needs the loader and the ad. adView may be null.
                        adListener.onAdLoaded(new NativeAdHolder(adView, adLoader, ad));
                    }

                    @Override
                    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                        adListener.onAdLoadFailed(error.getCode(), error.getMessage());
                    }

                    @Override
                    public void onNativeAdClicked(MaxAd ad) {
                        adListener.onAdClicked();
                    }

                });
                // The native listener has no display callback, so each paid-revenue event is
                // forwarded as an impression.
                adLoader.setRevenueListener(new MaxAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(final MaxAd maxAd) {
                        adListener.onAdImpression();
                    }
                });
                // The layout id is read from the session's extras under the key "max". Because the
                // cast happens here, a listener that is not an AdSession throws inside the try and
                // the method returns false.
                int layoutId = AdUtils.getIntFromMap(((AdSession) adListener).getExtra(), "max");
                adLoader.loadAd(AppLovinHelper.createNativeAdView(AdRegistry.getApplication(), (AdSession) adListener, layoutId));
                return true;
            } catch (Exception unused) {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean loadInterstitialAd(final Activity activity, String adUnitId, final AdListener adListener) {
        if (activity != null && !TextUtils.isEmpty(adUnitId) && adListener != null) {
            try {
                // A new MaxInterstitialAd is created for each load, unlike the rewarded path; this
                // object becomes the session's ad object.
                final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adUnitId, activity);
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        adListener.onAdDisplayFailed(error.getCode(), error.getMessage());
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        // Failures go straight to the listener; nothing is destroyed here.
                        adListener.onAdLoadFailed(error.getCode(), error.getMessage());
                    }

                    @Override
                    public void onAdLoaded(MaxAd adObject) {
                        if (adObject != null) {
                            ((AdSession) adListener).setBidInfo(resolvePlacement(adObject));
                            ((AdSession) adListener).updatePrice(computeEcpm(adObject), adObject.getRevenuePrecision());
                        }
                        // The MaxInterstitialAd is the ad object that showInterstitialAd and
                        // isAdReady check.
                        adListener.onAdLoaded(interstitialAd);
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        adListener.onAdImpression();
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        adListener.onAdClicked();
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        adListener.onAdHidden();
                    }
                });
                interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(MaxAd maxAd) {
                    }
                });
                interstitialAd.loadAd();
                return true;
            } catch (Exception unused) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean showInterstitialAd(Activity activity, AdSession session) {
        // Returns false without showing when the session is not ready or holds another ad type;
        // the outcome of showAd comes through the listener callbacks.
        if (activity != null && session != null && session.isReadyToDisplay()) {
            if (session.adObject instanceof MaxInterstitialAd) {
                // For sessions whose winning bid platform key is admob, AdMob's ad activity class
                // name is passed to AdUtils.reportAdEvent before showAd.
                if ("admob".equalsIgnoreCase(session.getBidPlatformKey())) {
                    AdUtils.reportAdEvent("com.google.android.gms.ads.AdActivity", session);
                }
                ((MaxInterstitialAd) session.adObject).showAd();
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean loadBannerAd(Activity activity, String adUnitId, String bannerSize, AdListener adListener) {
        // A banner also requires a non-empty size, which selects the AppLovin ad size below.
        if (activity != null && !TextUtils.isEmpty(adUnitId) && !TextUtils.isEmpty(bannerSize) && adListener != null) {
            try {
                final MaxAdView adView = new MaxAdView(adUnitId, AdRegistry.getApplication());
                adView.setListener(new MaxAdViewAdListener() {
                    // False until the first successful load; it lets the callbacks tell the
                    // initial load apart from later auto-refresh loads.
                    public boolean loaded = false;

                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        // Auto-refresh is stopped after the first load so the banner does not
                        // refresh before showBannerAd attaches it and restarts refresh.
                        if (!this.loaded) {
                            adView.stopAutoRefresh();
                        }
                        this.loaded = true;
                        // The revenue listener below also sets the price; here it covers each ad
                        // that loads.
                        if (ad != null) {
                            ((AdSession) adListener).setBidInfo(resolvePlacement(ad));
                            ((AdSession) adListener).updatePrice(computeEcpm(ad), ad.getRevenuePrecision());
                        }
                        // Each refresh calls onAdLoaded again with the same view.
                        adListener.onAdLoaded(adView);
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        // The view is destroyed only when no load has succeeded; a failed refresh
                        // keeps the shown view but still reports onAdLoadFailed.
                        if (!this.loaded) {
                            adView.destroy();
                        }
                        adListener.onAdLoadFailed(error.getCode(), error.getMessage());
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        adListener.onAdClicked();
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        adListener.onAdHidden();
                    }

                    @Override
                    public void onAdExpanded(MaxAd ad) {
                    }

                    @Override
                    public void onAdCollapsed(MaxAd ad) {
                    }
                });
                adView.setRevenueListener(new MaxAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(MaxAd maxAd) {
                        // Runs on each paid event, including refreshes, so the session's placement
                        // and price follow the latest ad shown.
                        if (maxAd != null) {
                            ((AdSession) adListener).setBidInfo(resolvePlacement(maxAd));
                            ((AdSession) adListener).updatePrice(computeEcpm(maxAd), maxAd.getRevenuePrecision());
                        }
                    }
                });
                AppLovinAdSize adSize = AppLovinHelper.getAdSize(AdRegistry.getApplication(), bannerSize);
                // Size "banner" matches the parent's width; other sizes use the ad width. At
                // density 2, a 320 dp width gives 640 px. Height always comes from the ad size.
                adView.setLayoutParams(new FrameLayout.LayoutParams(
                        bannerSize.equalsIgnoreCase("banner") ? FrameLayout.LayoutParams.MATCH_PARENT : AppLovinSdkUtils.dpToPx(AdRegistry.getApplication(), adSize.getWidth()),
                        AppLovinSdkUtils.dpToPx(AdRegistry.getApplication(), adSize.getHeight())
                ));
                // The white background fills any space the ad leaves inside its layout bounds,
                // such as a MATCH_PARENT banner that is wider than the creative.
                adView.setBackgroundColor(Color.WHITE);
                adView.loadAd();
                return true;
            } catch (Exception unused) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isAdReady(Object adObject) {
        // Null is never ready. Interstitials and rewarded ads ask MAX, and any other object, such
        // as a banner view or a NativeAdHolder, counts as ready once loaded.
        if (adObject == null) {
            return false;
        }
        if (adObject instanceof MaxInterstitialAd) {
            return ((MaxInterstitialAd) adObject).isReady();
        }
        if (adObject instanceof MaxRewardedAd) {
            return ((MaxRewardedAd) adObject).isReady();
        }
        return true;
    }

    public final String resolvePlacement(MaxAd maxAd) {
        // Returns null for a null ad or an empty network name. The network names applovin and
        // applovin_exchange, in any case, give the unit id plus "_applovin"; for example, unit abc
        // gives abc_applovin. Other networks give their own placement id.
        return (maxAd == null || TextUtils.isEmpty(maxAd.getNetworkName())) ? null : "applovin".equals(maxAd.getNetworkName().toLowerCase()) || "applovin_exchange".equals(maxAd.getNetworkName().toLowerCase()) ? maxAd.getAdUnitId() + "_applovin" : maxAd.getNetworkPlacement();
    }

    public final double computeEcpm(MaxAd maxAd) {
        // MAX reports revenue per impression, so multiplying by 1000 gives eCPM: a revenue of
        // 0.0025 gives 2.5, and a null ad gives 0.
        return maxAd == null ? 0 : maxAd.getRevenue() * 1000.0;
    }

    @Override
    public boolean destroyAd(AdSession session) {
        // Checks hasLoadedAd, unlike the show methods, which check isReadyToDisplay.
        if (session != null && session.hasLoadedAd()) {
            // Native ads are released through their loader with the stored MaxAd; an ad object of
            // any other type returns false and releases nothing.
            if (session.adObject instanceof MaxAdView) {
                ((MaxAdView) session.adObject).destroy();
            } else if (session.adObject instanceof NativeAdHolder) {
                ((NativeAdHolder) session.adObject).loader.destroy(((NativeAdHolder) session.adObject).ad);
            } else if (session.adObject instanceof MaxInterstitialAd) {
                ((MaxInterstitialAd) session.adObject).destroy();
            } else if (session.adObject instanceof MaxRewardedAd) {
                ((MaxRewardedAd) session.adObject).destroy();
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean renderNativeAd(Activity activity, ViewGroup container, AdSession session) {
        // Returns false unless the session holds a NativeAdHolder; attaching the view to the
        // container is left to AdUtils.attachBannerView, whose result is returned.
        if (activity != null && session != null && session.isReadyToDisplay()) {
            if (session.adObject instanceof NativeAdHolder) {
                return AdUtils.attachBannerView(((NativeAdHolder) session.adObject).adView, container, session);
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean showRewardedAd(Activity activity, AdSession session) {
        if (activity != null && session != null && session.isReadyToDisplay()) {
            if (session.adObject instanceof MaxRewardedAd) {
                // Same admob reporting as in showInterstitialAd, done before showAd.
                if ("admob".equalsIgnoreCase(session.getBidPlatformKey())) {
                    AdUtils.reportAdEvent("com.google.android.gms.ads.AdActivity", session);
                }
                ((MaxRewardedAd) session.adObject).showAd();
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean showBannerAd(Activity activity, ViewGroup container, AdSession session) {
        if (activity != null && container != null && session != null && session.isReadyToDisplay()) {
            if (session.adObject instanceof MaxAdView) {
                // Auto-refresh, stopped after the first load, restarts only once the view is
                // attached. The impression is reported here because the banner listener ignores
                // onAdDisplayed.
                if (AdUtils.attachBannerView((MaxAdView) session.adObject, container, session)) {
                    ((MaxAdView) session.adObject).startAutoRefresh();
                    session.onAdImpression();
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * An inner class, so each instance also holds a reference to its MaxAdapter.
     */
    public class NativeAdHolder {
        public MaxNativeAdView adView = null;
        public MaxNativeAdLoader loader = null;
        public MaxAd ad = null;

        public NativeAdHolder(MaxNativeAdView adView, MaxNativeAdLoader loader, MaxAd ad) {
            this.adView = adView;
            this.loader = loader;
            this.ad = ad;
        }
    }

    @Override
    public boolean loadSplashAd(Activity activity, String adUnitId, AdListener adListener) {
        // Splash loads reuse the interstitial path through AdHelpers rather than this class's own
        // loadInterstitialAd.
        return AdHelpers.loadInterstitialAd(this, activity, adUnitId, adListener);
    }

    @Override
    public String getPlatformName() {
        return "max";
    }

    @Override
    public boolean showSplashAd(Activity activity, AdSession session) {
        // Splash display goes through AdHelpers.showInterstitialAd, as loading does.
        return AdHelpers.showInterstitialAd(this, activity, session);
    }
}
