package app.ads.mediation;

import android.app.Application;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinAdSize;
import com.quameza.app.R;

import ad.policy.MediationAdManager.AdSession;
import sdk.ads.common.InitRegistry;
import sdk.ads.common.SdkInitializer;
import sdk.ads.service.mediation.api.InitCallback;

/**
 * Starts the AppLovin MAX SDK ("applovin" and "max" are reported once it is up) and builds its
 * native views and banner sizes.
 */
public final class AppLovinHelper {

    public static boolean init(Application app, InitCallback callback) {
        InitRegistry.register(callback);
        return SdkInitializer.start("applovin", "max");
    }

    public static boolean isInitialized() {
        return SdkInitializer.isStarted("max");
    }

    /**
     * A native ad view of the given card layout (views ad_title, ad_body, ad_cta).
     */
    public static MaxNativeAdView createNativeAdView(Application app, AdSession session, int layoutId) {
        return new MaxNativeAdView(new MaxNativeAdViewBinder.Builder(layoutId)
                .setTitleTextViewId(R.id.ad_title)
                .setBodyTextViewId(R.id.ad_body)
                .setCallToActionButtonId(R.id.ad_cta)
                .build(), app);
    }

    /**
     * "banner", "leader" or "mrec"; null for any other size.
     */
    public static AppLovinAdSize getAdSize(Application app, String bannerSize) {
        switch (bannerSize.toLowerCase()) {
            case "banner":
                return AppLovinAdSize.BANNER;
            case "leader":
                return AppLovinAdSize.LEADER;
            case "mrec":
                return AppLovinAdSize.MREC;
            default:
                return null;
        }
    }
}
