package sdk.ads.service.mediation.api;

import android.app.Activity;
import android.view.ViewGroup;

import adsdk.base.component.api.Component;
import sdk.base.common.observer.AppScanner;

import org.json.JSONObject;

/**
 * Loads and shows ads by placement key across the ad networks.
 */
public interface MediationService extends Component, AppScanner<MediationListener> {

    /**
     * Whether an ad is ready for the key: in any tier, or with preloadTiersOnly in the preload tiers.
     */
    boolean isLoaded(String key, boolean preloadTiersOnly);

    void setConfig(JSONObject config);

    /**
     * Starts the ad SDKs; listeners hear onInitComplete per platform, then "all".
     */
    boolean initSdks();

    JSONObject toJson();

    boolean loadAd(Activity activity, String key, String loadScene, Object extras);

    boolean showAd(Activity activity, String key, String showScene);

    boolean showView(Activity activity, ViewGroup container, String key, String loadScene, String showScene, Object extras);

    boolean showContainerAd(Activity activity, ViewGroup container, String key, String scene);

    void destroyAd(String key);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);
}
