/*
 * Contract that each ad network adapter implements; AdRegistry registers the adapters under this
 * interface. Load methods take a unit id and an AdListener and report their results through it.
 * Show, render and destroy methods then take the AdSession that holds the loaded object, so a load
 * must succeed before its session can be shown.
 */
package ads.api;

import android.app.Activity;
import android.view.ViewGroup;

import ad.policy.MediationAdManager.AdSession;
import adsdk.base.component.api.Component;

public interface AdAdapter extends Component {

    /**
     * SDK是否已初始化
     */
    boolean isSdkInitialized();

    /**
     * 加载广告
     *
     * @param activity  Activity
     * @param adUnitId  广告ID
     * @param adListener 广告事件监听器接口
     * @return 是否加载广告
     */
    boolean loadBannerAd(Activity activity, String adUnitId, String bannerSize, AdListener adListener);

    /**
     * Takes the object that an adapter passed to onAdLoaded; MaxAdapter answers true for any
     * non-null object other than interstitials and rewarded ads.
     */
    boolean isAdReady(Object currentAdObject);

    boolean loadInterstitialAd(Activity activity, String adUnitId, AdListener adListener);

    boolean showInterstitialAd(Activity activity, AdSession session);

    boolean loadRewardedAd(Activity activity, String adUnitId, AdListener adListener);

    boolean showRewardedAd(Activity activity, AdSession session);

    boolean loadNativeAd(Activity activity, String adUnitId, AdListener adListener);

    boolean renderNativeAd(Activity activity, ViewGroup container, AdSession session);

    boolean showBannerAd(Activity activity, ViewGroup container, AdSession session);

    boolean showSplashAd(Activity activity, AdSession session);

    boolean loadSplashAd(Activity activity, String adUnitId, AdListener adListener);

    boolean destroyAd(AdSession session);

    String getPlatformName();
}
