/*
 * Routes ad requests for configured placements through either a single bidding line or tiered
 * waterfall lines, keeps the loaded results, and shows them on demand. setConfig builds the
 * placements, and loadAd starts sessions through platform adapters. Each AdSession is the
 * adapter's listener: its callbacks lower the placement's loading count and file the ad in
 * cachedAds (bidding winner) or pendingBids (per line). Once no line is still loading, the session
 * reports the result or moves loadWaterfall to the next tier. pickAd moves a ready session into
 * shownAds or shownBids, and the destroy methods release it later. View placements add a
 * RefreshState, whose timers, paced by activity resume and pause, reload the ad and swap the
 * displayed one.
 */
package ad.policy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cm.base.base.im.CMObserver;
import cm.mediation.component.CMSessionAdActivity;

import ads.core.AdRegistry;
import sdk.ads.common.ClickListener;
import sdk.ads.common.InitRegistry;
import sdk.ads.common.InterceptListener;
import sdk.ads.common.SdkInitializer;
import ads.api.AdAdapter;
import ads.api.AdInfo;
import ads.api.AdListener;
import ads.data.AdData;
import app.ads.mediation.AdMobHelper;
import app.ads.mediation.AdUtils;
import app.ads.mediation.AdvertisingIdHelper;
import app.ads.mediation.AppLovinHelper;
import app.ads.mediation.BigoHelper;
import app.ads.mediation.ChartboostHelper;
import sdk.ads.platform.FacebookHelper;
import sdk.ads.platform.InMobiHelper;
import sdk.ads.platform.MintegralHelper;
import sdk.ads.platform.PangleHelper;
import sdk.ads.platform.UnityHelper;
import sdk.ads.platform.VungleHelper;
import ad.contract.AdLine;
import ad.contract.AdPlacement;
import ad.contract.AdRecord;
import ad.contract.AdState;
import ad.contract.ImpressionLimitManager;
import sdk.ads.service.mediation.api.InitCallback;
import sdk.ads.service.mediation.api.MediationListener;
import sdk.ads.service.mediation.api.MediationService;
import ad.contract.ProtectTimeChecker;
import app.locator.ServiceLocator;
import sdk.base.core.timer.Timer;
import sdk.base.core.timer.TimerCallback;
import sdk.base.utils.DeviceUtils;
import sdk.base.utils.HashUtils;
import base.utils.JsonUtils;
import sdk.base.utils.Analytics;
import sdk.base.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告管理器.
 * </p>
 */

public class MediationAdManager extends CMObserver<MediationListener> implements MediationService {
    /**
     * Shared impression counter, incremented per placement key and per ad id on each impression,
     * and checked before loading, picking and showing.
     */
    public ImpressionLimitManager impressionLimiter = null;
    /**
     * Holds the protect-time rules parsed from the "platform" config entry; consulted for failed
     * requests, abnormal clicks and recorded loads.
     */
    public ProtectTimeChecker protectTimeChecker = null;
    /**
     * Names of platforms whose initialization is still outstanding; the init callback removes
     * entries and reports "all" once the set empties.
     */
    public Set<String> initPlatforms = null;
    public JSONObject config = null;
    /**
     * Adapters keyed by the platform name each one reports; a line whose platform string matches
     * no key cannot load or show.
     */
    public Map<String, AdAdapter> adapters = null;
    /**
     * Placements keyed by config key, replaced as a whole by setConfig.
     */
    public Map<String, AdPlacement> placements = null;

    /**
     * key: AdPlacement
     * value: 计数器, 如果计数器等于0, 代表所有广告线路都加载完毕; 否则, 仍在请求之中.
     */
    public Map<AdPlacement, Integer> loadingCounts = null;
    /**
     * key: AdPlacement
     * value: Activity
     */
    public Map<AdPlacement, Activity> activities = null;
    /**
     * key: AdPlacement
     * value: AdSession
     */
    public Map<AdPlacement, AdSession> cachedAds = null;
    /**
     * key: AdPlacement
     * value: List<AdSession>
     */
    public Map<AdPlacement, List<AdSession>> shownAds = null;
    /**
     * key: AdPlacement
     * value: 状态对象
     */
    public Map<AdPlacement, AdState> loadingStates = null;
    /**
     * key: AdLine
     * value: AdSession
     */
    public Map<AdLine, AdSession> pendingBids = null;
    /**
     * key: AdPlacement
     * value: List<AdSession>
     */
    public Map<AdPlacement, List<AdSession>> shownBids = null;
    /**
     * key: AdPlacement
     * value: ShowContainer
     */
    public Map<AdPlacement, ShowContainer> containers = null;
    /**
     * key: AdPlacement
     * value: RefreshState
     */
    public Map<AdPlacement, RefreshState> refreshers = null;

    /**
     * 自定义构造方法
     */
    public MediationAdManager() {
        // init must run before any other method, since every map field starts out null.
        init();
    }

    /**
     * Answers from stored sessions only and never starts a load. Bidding-only placements look at
     * the single cached winner; waterfall placements scan tiers in order and stop at the first
     * tier with a ready line. The usability checks reached from here also drop stale entries from
     * cachedAds and pendingBids.
     */
    @Override
    public boolean isLoaded(String key, boolean preloadTiersOnly) {
        if (TextUtils.isEmpty(key))
            return false;

        AdPlacement placement = placements.get(key);
        if (null == placement)
            return false; // 广告位置错误
        if (!placement.hasBidding() && !placement.hasWaterfall())
            return false; // 没有加载数据

        if (placement.hasBidding() && !placement.hasWaterfall()) { // only bidding
            return isCachedAdUsable(placement);
        } else { // waterfall
            // With preloadTiersOnly true only the preload tiers are scanned, so an ad ready in a
            // later tier does not count. False scans every tier.
            int loopCount = preloadTiersOnly ? placement.getPreloadTierCount() : placement.getTierCount();
            for (int i = 0; i < loopCount; i++) {
                if (hasReadyAd(placement, i))
                    return true;
            }
        }

        return false;
    }

    /**
     * Walks every top-level key. "platform" (in any case) is merged into protectTimeChecker; every
     * other key that parses as an AdPlacement is stored under that key; keys that do not parse are
     * skipped. Returns false only for a null config.
     */
    public boolean parseConfig(JSONObject config) {
        if (null == config)
            return false;

        Iterator it = config.keys();
        while (it.hasNext()) {
            String key = (String) it.next();

            if (TextUtils.isEmpty(key))
                continue;
            if (key.equalsIgnoreCase("platform")) {
                JsonUtils.parseInto(config, key, protectTimeChecker);
                try {
                    Analytics.log(config.getJSONObject(key).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                AdPlacement placement = (AdPlacement) JsonUtils.optObject(config, key, AdPlacement.class, 0);
                if (null == placement)
                    continue;

                try {
                    Analytics.log(config.getJSONObject(key).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                placements.put(key, placement);
            }
        }

        return true;
    }

    @Override
    public void setConfig(JSONObject config) {
        if (null == config)
            return;

        this.config = config;
        // A fresh map drops the placements of any earlier config before the new one is parsed.
        placements = new HashMap<>();
        parseConfig(config);
    }

    /**
     * Starts every platform helper with one shared callback and returns true while at least one
     * platform is still initializing. A helper whose init returns false is skipped entirely. A
     * helper that accepted init but is not yet initialized has its name added to initPlatforms, so
     * the callback can count it down.
     */
    @Override
    public boolean initSdks() {
        SdkInitializer.init(AdRegistry.getApplication());

        final long startTime = System.currentTimeMillis();
        // Each completion, success or failure alike, logs the milliseconds since startTime,
        // removes the platform and notifies listeners. When the set becomes empty, listeners also
        // get "all".
        InitCallback callback = new InitCallback() {
            @Override
            public void onPlatformInit(final String platform, boolean success) {
                if (TextUtils.isEmpty(platform))
                    return;

                final long duration = System.currentTimeMillis() - startTime;
                JSONObject options = new JSONObject();
                JsonUtils.put(options, "platform", platform);
                JsonUtils.put(options, "duration", duration);
                Analytics.logEvent("ad", "init", options);

                initPlatforms.remove(platform);
                dispatchAsync(listener -> listener.onInitComplete(platform));
                if (!initPlatforms.isEmpty())
                    return;

                dispatchAsync(listener -> listener.onInitComplete("all"));
            }
        };

        // The same callback object is handed to both registries and to every helper below.
        CMSessionAdActivity.setMediationInitListener(callback);
        InitRegistry.register(callback);

        // Added unconditionally, so reporting "all" waits for a callback carrying this exact name.
        initPlatforms.add("ironsource");

        // do/while(false) lets break skip the isInitialized check when a helper declines to start.
        do {
            if (!AdvertisingIdHelper.init(AdRegistry.getApplication(), callback))
                break;
            if (!AdvertisingIdHelper.isInitialized())
                initPlatforms.add("advertising_id");
        } while (false);

        do {
            if (!AdMobHelper.init(AdRegistry.getApplication(), callback))
                break;
            if (!AdMobHelper.isInitialized())
                initPlatforms.add("admob");
        } while (false);

        do {
            if (!FacebookHelper.init(AdRegistry.getApplication(), callback))
                break;
            if (!FacebookHelper.isInitialized())
                initPlatforms.add("facebook");
        } while (false);

        do {
            if (!AppLovinHelper.init(AdRegistry.getApplication(), callback))
                break;
            // This helper is tracked under two names, so callbacks for both are needed before the
            // set can empty.
            if (!AppLovinHelper.isInitialized()) {
                initPlatforms.add("applovin");
                initPlatforms.add("max");
            }
        } while (false);

        do {
            if (!UnityHelper.init(AdRegistry.getApplication(), callback))
                break;
            if (!UnityHelper.isInitialized())
                initPlatforms.add("unity");
        } while (false);

        do {
            if (!VungleHelper.init(AdRegistry.getApplication(), callback))
                break;
            if (!VungleHelper.isInitialized())
                initPlatforms.add("vungle");
        } while (false);

        do {
            if (!ChartboostHelper.init(AdRegistry.getApplication(), callback))
                break;
            if (!ChartboostHelper.isInitialized())
                initPlatforms.add("chartboost");
        } while (false);

        do {
            if (!InMobiHelper.init(AdRegistry.getApplication(), callback))
                break;
            if (!InMobiHelper.isInitialized())
                initPlatforms.add("inmobi");
        } while (false);

        do {
            if (!MintegralHelper.init(AdRegistry.getApplication(), callback))
                break;
            if (!MintegralHelper.isInitialized())
                initPlatforms.add("mintegral");
        } while (false);

        do {
            if (!PangleHelper.init(AdRegistry.getApplication(), callback))
                break;
            if (!PangleHelper.isInitialized())
                initPlatforms.add("pangle");
        } while (false);

        do {
            if (!BigoHelper.init(AdRegistry.getApplication(), callback))
                break;
            if (!BigoHelper.isInitialized())
                initPlatforms.add("bigo");
        } while (false);

        return !initPlatforms.isEmpty();
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    /**
     * Builds every state map and the adapter table. Adapters are fetched by index over the
     * registry's adapter classes and keyed by their own getPlatformName, so two adapters reporting
     * the same name leave only the later one.
     */
    public final void init() {
        impressionLimiter = AdRegistry.getAdapter(ImpressionLimitManager.class);
        protectTimeChecker = AdRegistry.getAdapter(ProtectTimeChecker.class);

        initPlatforms = new HashSet<>();

        adapters = new HashMap<>();
        Class[] supportedAdapters = AdRegistry.getInstance().getAdapterClasses();
        for (int i = 0; i < supportedAdapters.length; ++i) {
            AdAdapter adapter = AdRegistry.getAdapterById(AdAdapter.class, i);
            adapters.put(adapter.getPlatformName(), adapter);
        }

        placements = new HashMap<>();
        loadingCounts = new HashMap<>();

        activities = new HashMap<>();
        cachedAds = new HashMap<>();
        shownAds = new HashMap<>();
        loadingStates = new HashMap<>();

        pendingBids = new HashMap<>();
        shownBids = new HashMap<>();

        containers = new HashMap<>();
        refreshers = new HashMap<>();
    }

    public final AdPlacement getPlacement(String key) {
        if (TextUtils.isEmpty(key))
            return null;

        return placements.get(key);
    }

    public boolean isLoading(String key) {
        if (TextUtils.isEmpty(key))
            return false;

        AdPlacement placement = getPlacement(key);
        if (null == placement)
            return false;

        // A placement counts as loading while at least one started session has not yet reported a
        // result or a timeout.
        Integer count = loadingCounts.get(placement);
        return (null != count && 0 < count);
    }

    /**
     * A missing count is treated as 1, so the first decrement yields 0 rather than -1. An existing
     * 0 still goes to -1, which isLoading treats as idle.
     */
    public final boolean decrementCount(AdPlacement placement) {
        if (null == placement)
            return false;

        Integer count = loadingCounts.get(placement);
        loadingCounts.put(placement, (null == count ? 1 : count) - 1);
        return true;
    }

    /**
     * Each accepted startBidLoad adds one; the matching decrement happens once per session,
     * guarded by loadReported.
     */
    public final boolean incrementCount(AdPlacement placement) {
        if (null == placement)
            return false;

        Integer count = loadingCounts.get(placement);
        loadingCounts.put(placement, (null == count ? 0 : count) + 1);
        return true;
    }

    /**
     * Checks one tier only, and a negative tier returns false. A single AdPositionKey from the
     * registry is re-pointed at each line of the tier with setIndices, and that same object serves
     * as the pendingBids lookup key.
     */
    public final boolean hasReadyAd(AdPlacement placement, int priceTier) {
        if (null == placement || 0 > priceTier)
            return false;

        AdPositionKey adLine = (AdPositionKey) AdRegistry.getAdapter(AdLine.class);
        AdState adState = AdRegistry.getAdapter(AdState.class);
        adLine.bind(placement, adState);
        int count = placement.getLineCount(priceTier);
        for (int i = 0; i < count; ++i) {
            adLine.setIndices(priceTier, i);

            AdSession adSession = findReadyAd(placement, adLine);
            if (null != adSession)
                return true;
        }

        return false;
    }

    /**
     * Decides which session, if any, can serve one waterfall line. Without a bidding config or
     * line config, only the line's own pending session counts. Above the bidding tier, the cached
     * winner is offered first when it outprices the line, then the line's own session, then the
     * cached winner again on the final line of the final tier. At or below it, both are eligible.
     */
    public final AdSession findReadyAd(AdPlacement placement, AdLine adLine) {
        if (null == placement || null == adLine)
            return null;

        AdInfo bid = placement.getBiddingAdInfo();
        AdInfo currentBid = placement.getAdInfo(adLine);
        if (null == bid || null == currentBid) {
            if (null != currentBid) {
                if (isBidUsable(adLine))
                    return pendingBids.get(adLine);
            }

            return null;
        }

        if (adLine.getTier() < placement.getBiddingTier()) { // waterfall上层线路
            AdInfo winBid = pickHigherPriceLine(placement, adLine);
            if (isCachedAdUsable(placement) && winBid == bid)
                return cachedAds.get(placement);
            if (isBidUsable(adLine))
                return pendingBids.get(adLine);

            // Example: with 3 tiers whose last has 2 lines, only tier 2 index 1 reaches this
            // fallback, so a lower-priced cached winner can still be returned after every earlier
            // line came up empty.
            if (isCachedAdUsable(placement)
                    && (placement.getTierCount() - 1) == adLine.getTier()
                    && (placement.getLineCount(placement.getTierCount() - 1) - 1) == adLine.getIndex())
                return cachedAds.get(placement);

            return null;
        }

        // waterfall下层线路
        if (isCachedAdUsable(placement)
                && isBidUsable(adLine)) {
            // Math.random() lies in [0,1), so a ratio of 0.3 takes the cached winner about 30% of
            // the time and a ratio of 1 or more always takes it.
            if (Math.random() < placement.getBidRatio())
                return cachedAds.get(placement);
            else
                return pendingBids.get(adLine);
        }
        if (isCachedAdUsable(placement))
            return cachedAds.get(placement);
        if (isBidUsable(adLine))
            return pendingBids.get(adLine);

        return null;
    }

    public final boolean putActivity(AdPlacement placement, Activity activity) {
        if (null == placement || null == activity)
            return false;

        activities.put(placement, activity);
        return true;
    }

    public final Activity getActivityOrNull(AdPlacement placement) {
        if (null == placement)
            return null;

        if (!activities.containsKey(placement))
            return null;

        return activities.get(placement);
    }

    public final boolean removeActivity(AdPlacement placement) {
        if (null == placement)
            return false;

        activities.remove(placement);
        return true;
    }

    public final boolean putContainer(AdPlacement placement, ShowContainer container) {
        if (null == placement || null == container)
            return false;

        containers.put(placement, container);
        return true;
    }

    public final ShowContainer getContainerOrNull(AdPlacement placement) {
        if (null == placement)
            return null;

        if (!containers.containsKey(placement))
            return null;

        return containers.get(placement);
    }

    public final boolean removeContainer(AdPlacement placement) {
        if (null == placement)
            return false;

        containers.remove(placement);
        return true;
    }

    /**
     * A capped or click-protected session is reported unusable but stays cached. A missing or
     * not-ready one is removed, so this check also prunes stale entries.
     */
    public final boolean isCachedAdUsable(AdPlacement placement) {
        if (null == placement)
            return false;

        AdSession adSession = cachedAds.get(placement);
        if (null != adSession && impressionLimiter.isLimitReached(adSession.getAdId()))
            return false;
        if (null != adSession && protectTimeChecker.isAbnormalClickProtected(adSession.getPlatformKey(), adSession.getAdId()))
            return false;
        if (null != adSession && adSession.isReadyToDisplay())
            return true;

        cachedAds.remove(placement);
        return false;
    }

    /**
     * Applies the isCachedAdUsable rules to one line's pending session, removing it when it is
     * absent or not ready.
     */
    public final boolean isBidUsable(AdLine adLine) {
        if (null == adLine)
            return false;

        AdSession adSession = pendingBids.get(adLine);
        if (null != adSession && impressionLimiter.isLimitReached(adSession.getAdId()))
            return false;
        if (null != adSession && protectTimeChecker.isAbnormalClickProtected(adSession.getPlatformKey(), adSession.getAdId()))
            return false;
        if (null != adSession && adSession.isReadyToDisplay())
            return true;

        pendingBids.remove(adLine);
        return false;
    }

    /**
     * Compares the bidding price with one line's price and returns the AdInfo with the higher
     * price. Ties, and a zero price on either side, are broken randomly with getBidRatio. When
     * exactly one side is estimated, the declared side is multiplied by 1 + getPriceFactor before
     * comparing.
     */
    public final AdInfo pickHigherPriceLine(AdPlacement placement, AdLine adLine) {
        if (null == placement || null == adLine)
            return null;

        AdInfo bid = placement.getBiddingAdInfo();
        AdInfo currentBid = placement.getAdInfo(adLine);
        if (null == bid || null == currentBid)
            return null;
        if (0.0 == bid.getPrice() || 0.0 == currentBid.getPrice()) {
            if (Math.random() < placement.getBidRatio())
                return bid;
            else
                return currentBid;
        }

        double price1 = 0.0;
        double price2 = 0.0;
        if ("publisher_defined".equalsIgnoreCase(bid.getPricePrecision())
                || "exact".equalsIgnoreCase(bid.getPricePrecision())) { // 自己申报的价格或精确的价格
            if ("publisher_defined".equalsIgnoreCase(currentBid.getPricePrecision())) { // 自己申报的价格
                price1 = bid.getPrice();
                price2 = currentBid.getPrice();
            } else if ("estimated".equalsIgnoreCase(currentBid.getPricePrecision())) { // 估算的价格
                price1 = bid.getPrice() * (1.0 + placement.getPriceFactor());
                price2 = currentBid.getPrice();
            }
        } else if ("estimated".equalsIgnoreCase(bid.getPricePrecision())) { // 估算的价格
            if ("publisher_defined".equalsIgnoreCase(currentBid.getPricePrecision())) { // 自己申报的价格
                price1 = bid.getPrice();
                price2 = currentBid.getPrice() * (1.0 + placement.getPriceFactor());
            } else if ("estimated".equalsIgnoreCase(currentBid.getPricePrecision())) { // 估算的价格
                price1 = bid.getPrice();
                price2 = currentBid.getPrice();
            }
        }

        if (price1 > price2)
            return bid;
        else if (price1 < price2)
            return currentBid;
        else if (price1 == price2) {
            if (Math.random() < placement.getBidRatio())
                return bid;
            else
                return currentBid;
        }

        return null;
    }

    /**
     * Starts every line of the current tier that has no usable pending session, plus the bidding
     * line on tier 0 when no usable cached winner exists. When nothing could start, it moves the
     * state to the next tier and recurses. It keeps descending until a request starts or
     * placement.canLoad refuses the state, and returns true once any request is in flight.
     */
    public final boolean loadWaterfall(Activity activity, AdPlacement placement, Object extras) {
        if (null == activity || null == placement)
            return false;

        AdStateImpl adState = (AdStateImpl) loadingStates.get(placement);
        if (null == adState)
            return false;
        if (!placement.canLoad(adState))
            return false;

        // Bidding and all lines share this timeout; for example, a configured 0 becomes 10000 ms.
        long timeout = placement.getTierTimeout(adState.getTier());
        if (0L == timeout)
            timeout = 10 * 1000L;

        // The bidding line starts only from tier 0, so later tiers compete against whatever winner
        // tier 0 produced.
        boolean biddingStarted = false;
        if (placement.hasBidding()
                && !isCachedAdUsable(placement)
                && 0 == adState.getTier()) {
            biddingStarted = startBidLoad(activity, placement, null, placement.getBiddingAdInfo(), timeout, extras);
        }

        boolean isLoading = false;
        int priceTier = adState.getTier();
        int priceTierSize = placement.getLineCount(priceTier);
        for (int i = 0; i < priceTierSize; ++i) {
            // Each line gets its own AdPositionKey because the object is kept by its session and
            // becomes the pendingBids key when that session loads.
            AdPositionKey adLine = (AdPositionKey) AdRegistry.getAdapter(AdLine.class);
            adLine.bind(placement, (AdStateImpl) AdRegistry.getAdapter(AdState.class));
            // setPosition takes the index before the tier, while setIndices takes the tier before
            // the index.
            adState.setPosition(i, priceTier);
            adLine.setIndices(priceTier, i);
            if (isBidUsable(adLine))
                continue;

            AdInfo adInfo = placement.getAdInfo(adLine);
            if (null != adInfo && startBidLoad(activity, placement, adLine, adInfo, timeout, extras))
                isLoading = true;
        }

        if (!biddingStarted && !isLoading) {
            adState.setPosition(0, priceTier + 1);
            return loadWaterfall(activity, placement, extras);
        }

        return true;
    }

    /**
     * Checks the per-ad impression cap and the two protect-time windows, tracking a reason for
     * each refusal, then calls the adapter's load method for the ad's format. Unknown formats, a
     * missing adapter or an uninitialized SDK return false without a request.
     */
    public final boolean startAdLine(Activity activity, AdInfo adInfo, AdListener listener) {
        if (null == activity || null == adInfo)
            return false;
        if (TextUtils.isEmpty(adInfo.getAdId()) || TextUtils.isEmpty(adInfo.getPlatform()))
            return false;
        if (impressionLimiter.isLimitReached(adInfo.getAdId())) {
            AdUtils.trackRequest(null, false, "reach impression limit");
            return false;
        }
        if (protectTimeChecker.isRequestFailedProtected(adInfo.getPlatform(), adInfo.getAdId())) {
            AdUtils.trackRequest(null, false, "request failed protect time");
            return false;
        }
        if (protectTimeChecker.isAbnormalClickProtected(adInfo.getPlatform(), adInfo.getAdId())) {
            AdUtils.trackRequest(null, false, "abnormal click protect time");
            return false;
        }

        String format = adInfo.getFormat();
        boolean result = false;
        AdAdapter adapter = adapters.get(adInfo.getPlatform());
        if (null == adapter)
            return false;

        if (!adapter.isSdkInitialized()) {
            AdUtils.trackRequest(null, false, adInfo.getPlatform() + " don't init"); // 广告平台没有初始化
            return false;
        }

        switch (format) {
            case "interstitial":
                result = adapter.loadInterstitialAd(activity, adInfo.getAdId(), listener);
                break;
            case "rewarded_video":
                result = adapter.loadRewardedAd(activity, adInfo.getAdId(), listener);
                break;
            case "splash":
                result = adapter.loadSplashAd(activity, adInfo.getAdId(), listener);
                break;
            case "banner":
                result = adapter.loadBannerAd(activity, adInfo.getAdId(), adInfo.getBannerSize(), listener);
                break;
            case "native":
                result = adapter.loadNativeAd(activity, adInfo.getAdId(), listener);
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * The session is the adapter's listener. Only after the adapter accepts the request are the
     * loading count raised, the record and request id created, and the timeout timer armed. A zero
     * or negative timeout rejects the call.
     */
    public final boolean startBidLoad(Activity activity, AdPlacement placement, AdLine adLine, AdInfo adInfo, long timeout, Object extras) {
        if (null == activity || null == placement || null == adInfo || 0L >= timeout)
            return false;

        final Timer timer = ServiceLocator.create(Timer.class);
        final AdSession adSession = new AdSession(placement, adLine, adapters.get(adInfo.getPlatform()), adInfo, extras, timer);
        if (!startAdLine(activity, adInfo, adSession))
            return false;

        incrementCount(placement);
        adSession.startLoad();
        timer.start(timeout, 0L, new TimerCallback() {
            @Override
            public void onComplete(long spent) {
                adSession.onTimeout();
            }
        });

        return true;
    }

    /**
     * Refuses, with a tracked reason, when offline, when the key or scene is unsupported, when
     * capped, when already loading, or when an ad is ready in the preload tiers. Bidding-only
     * placements start one bidding session with a fixed 10 s timeout unless a usable cached winner
     * exists.
     */
    @Override
    public boolean loadAd(Activity activity, String key, String loadScene, Object extras) {
        if (null == activity || TextUtils.isEmpty(key) || TextUtils.isEmpty(loadScene)) {
            AdUtils.trackRequest(key, false, "there is no key or scene");
            return false;
        }
        if (!NetworkUtils.isConnected(AdRegistry.getApplication())) {
            AdUtils.trackRequest(key, false, "no internet"); // 无网络
            return false;
        }
        AdPlacement placement = getPlacement(key);
        if (null == placement) {
            AdUtils.trackRequest(key, false, "don't support key:" + key); // 广告位置错误
            return false;
        }
        if (!placement.supportsLoadScene(loadScene)) {
            AdUtils.trackRequest(key, false, "don't support request scene:" + loadScene); // 场景不支持
            return false;
        }
        if (impressionLimiter.isLimitReached(key)) {
            AdUtils.trackRequest(key, false, "reach impression limit"); // 达到展示上限
            return false;
        }
        if (isLoading(key)) {
            AdUtils.trackRequest(key, false, "is loading");
            return false;
        }
        if (isLoaded(key, true)) {
            AdUtils.trackRequest(key, false, "is loaded");
            return false;
        }
        if (!placement.hasBidding() && !placement.hasWaterfall()) {
            AdUtils.trackRequest(key, false, "there is no bidding and waterfall ad item"); // 没有加载数据
            return false;
        }

        if (placement.hasBidding() && !placement.hasWaterfall()) { // only bidding
            if (isCachedAdUsable(placement))
                return false; // 已有缓存
            else
                return startBidLoad(activity, placement, null, placement.getBiddingAdInfo(), 10 * 1000L, extras);
        }

        // Later tiers are started from session callbacks, which find the activity again with
        // getActivityOrNull.
        putActivity(placement, activity);

        // Each request replaces any earlier waterfall state for the placement with a new one from
        // the registry.
        loadingStates.put(placement, AdRegistry.getAdapter(AdState.class));
        return loadWaterfall(activity, placement, extras);
    }

    /**
     * Handles only splash, interstitial and rewarded_video; any other format falls through with
     * result false. pickAd has already moved the chosen session into a shown list before the
     * adapter is asked to show it.
     */
    @Override
    public boolean showAd(Activity activity, String key, String showScene) {
        if (null == activity || TextUtils.isEmpty(key) || TextUtils.isEmpty(showScene)) {
            AdUtils.trackShow(key, false, "there is no activity or key or scene");
            return false;
        }

        // 选择广告
        AdSession adSession = pickAd(key, showScene);
        if (null == adSession)
            return false;

        // 选择完成后再次判断是否可用
        String platformKey = adSession.getPlatformKey();
        AdAdapter adapter = adapters.get(platformKey);
        if (null == adapter)
            return false;

        // 存储代表显示的容器对象
        AdPlacement placement = adSession.getPlacement();
        // Stored before showing, so onAdDisplayFailed can retry with the same activity and scene,
        // and onAdImpression can clear it.
        putContainer(placement, new ShowContainer(activity, null, showScene));

        // 尝试展示广告
        boolean result = false;
        String error = null;
        try {
            switch (adSession.getFormat()) {
                case "splash":
                    result = adapter.showSplashAd(activity, adSession);
                    break;
                case "interstitial":
                    result = adapter.showInterstitialAd(activity, adSession);
                    break;
                case "rewarded_video":
                    result = adapter.showRewardedAd(activity, adSession);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = e.getMessage();
        }

        // 清除容器对象
        if (!result)
            removeContainer(adSession.getPlacement());

        // Adapter exceptions are caught, and their message becomes the tracked error.
        AdUtils.trackShow(key, result, error);
        return result;
    }

    /**
     * Returns the first ready session in tier-then-line order and moves it out of cachedAds or
     * pendingBids into the matching shown list, so the same session is not handed out twice. Every
     * refusal is tracked through trackShow with its reason.
     */
    public final AdSession pickAd(String key, String scene) {
        if (TextUtils.isEmpty(key)) {
            AdUtils.trackShow(key, false, "there is no key");
            return null;
        }

        AdPlacement placement = getPlacement(key);
        if (null == placement) {
            AdUtils.trackShow(key, false, "don't support key:" + key);
            return null;
        }

        if (TextUtils.isEmpty(scene) || !placement.supportsShowScene(scene)) {
            AdUtils.trackShow(key, false, "don't support show scene:" + scene);
            return null;
        }

        if (impressionLimiter.isLimitReached(key)) {
            AdUtils.trackShow(key, false, "reach impression limit"); // 达到展示上限
            return null;
        }

        if (!placement.hasBidding() && !placement.hasWaterfall()) {
            AdUtils.trackShow(key, false, "there is no bidding and waterfall ad item"); // 没有加载数据
            return null;
        }

        if (placement.hasBidding() && !placement.hasWaterfall()) { // only bidding
            if (isCachedAdUsable(placement)) {
                AdSession adSession = cachedAds.get(placement);
                if (null != adSession) { // 已有缓存
                    moveCachedToShown(placement);
                    return adSession;
                }
            }
        } else { // waterfall
            AdPositionKey adLine = (AdPositionKey) AdRegistry.getAdapter(AdLine.class);
            AdState adState = AdRegistry.getAdapter(AdState.class);
            adLine.bind(placement, adState);

            int priceTierSize = placement.getTierCount();
            for (int i = 0; i < priceTierSize; ++i) {
                int count = placement.getLineCount(i);
                for (int j = 0; j < count; ++j) { // 依次遍历该价格层级下的所有线路
                    adLine.setIndices(i, j);
                    AdSession adSession = findReadyAd(placement, adLine);
                    if (null == adSession)
                        continue;

                    // find and success
                    if (adSession.isWinning())
                        moveCachedToShown(placement);
                    else
                        movePendingToShown(adLine);

                    return adSession;
                }
            }
        }

        AdUtils.trackShow(key, false, "there is no cache"); // 没有缓存
        return null;
    }

    /**
     * Removes the placement's cached winner and appends it to shownAds, creating the list on first
     * use; returns false when nothing was cached.
     */
    public final boolean moveCachedToShown(AdPlacement placement) {
        if (null == placement)
            return false;

        AdSession adSession = cachedAds.remove(placement);
        if (null == adSession)
            return false;

        List list = shownAds.get(placement);
        if (null == list) {
            list = new ArrayList();
            shownAds.put(placement, list);
        }

        list.add(adSession);
        return true;
    }

    /**
     * Moves a line's pending session into the placement's shownBids entry, creating the list
     * on first use. Returns false when the line held nothing.
     */
    public final boolean movePendingToShown(AdLine adLine) {
        if (null == adLine)
            return false;

        AdSession session = pendingBids.remove(adLine);
        if (null == session)
            return false;

        AdPlacement placement = adLine.getPlacement();
        List list = shownBids.get(placement);
        if (null == list) {
            list = new ArrayList();
            shownBids.put(placement, list);
        }

        list.add(session);
        return true;
    }

    /**
     * Registers a refresh state for a view placement and lets scheduleViewRefresh drive loading
     * and showing from then on. Only one refreshing view per placement is allowed until destroyAd
     * or activity destruction removes it.
     */
    @Override
    public boolean showView(final Activity activity,
                            ViewGroup container,
                            String key,
                            String loadScene,
                            String showScene,
                            Object extra) {
        if (null == activity || null == container
                || TextUtils.isEmpty(key)
                || TextUtils.isEmpty(loadScene)
                || TextUtils.isEmpty(showScene)) {
            AdUtils.trackRequest(key, false, "there is no activity or container or key or scene");
            return false;
        }

        if (!NetworkUtils.isConnected(AdRegistry.getApplication())) {
            AdUtils.trackRequest(key, false, "no internet"); // 无网络
            return false;
        }

        final AdPlacement placement = getPlacement(key);
        if (null == placement) {
            AdUtils.trackRequest(key, false, "don't support key:" + key); // 广告位置错误
            return false;
        }
        // Only placements typed "view" render into a container; page placements go through showAd.
        if (!"view".equalsIgnoreCase(placement.getType())) {
            AdUtils.trackRequest(key, false, "don't support type:" + placement.getType()); // 广告位置支持
            return false;
        }
        if (!placement.supportsLoadScene(loadScene)) {
            AdUtils.trackRequest(key, false, "don't support request scene:" + loadScene); // 场景不支持
            return false;
        }
        if (!placement.supportsShowScene(showScene)) {
            AdUtils.trackRequest(key, false, "don't support show scene:" + showScene); // 场景不支持
            return false;
        }
        if (impressionLimiter.isLimitReached(key)) {
            AdUtils.trackRequest(key, false, "reach impression limit"); // 达到展示上限
            return false;
        }
        if (refreshers.containsKey(placement)) {
            AdUtils.trackRequest(key, false, "there is already an ad that's been refreshing"); // 已经有一个广告在刷新了
            return false;
        }

        refreshers.put(placement, new RefreshState(activity, container, loadScene, showScene, extra, ServiceLocator.create(Timer.class)));
        scheduleViewRefresh(placement);
        return true;
    }

    /**
     * Central step of the refresh cycle for a visible view placement. With needShow set, it swaps
     * in a ready ad from any tier and preloads the next one when a refresh interval exists. It
     * then arms the refresh timer: the interval, or 20 s when the interval is not positive.
     * Without needShow, it only arms a one-shot retry for the delay left from onActivityResumed.
     */
    public final void scheduleViewRefresh(final AdPlacement placement) {
        if (null == placement)
            return;
        if (!"view".equalsIgnoreCase(placement.getType()))
            return;

        final RefreshState state = refreshers.get(placement);
        if (null == state || null == state.activity || null == state.viewGroup || null == state.timer)
            return;
        if (!state.visible)
            return;

        if (state.needShow) {
            // preloadTiersOnly false scans every tier, so any ready ad can replace the current one.
            if (isLoaded(placement.getKey(), false)) {
                // Ads shown earlier for this placement are destroyed before the new one goes into
                // the same container.
                destroyAds(placement);

                if (showContainerAd(state.activity, state.viewGroup, placement.getKey(), state.showScene)) {
                    state.needShow = false;
                    state.timer.stop();
                    state.startTime = System.currentTimeMillis();
                    state.elapsed = 0L;

                    // A non-positive interval means a shown ad is never refreshed, so neither a
                    // preload nor a timer is started.
                    if (0 >= placement.getRefreshInterval())
                        return;
                    if (loadAd(state.activity, placement.getKey(), state.loadScene, state.extra))
                        state.needLoad = false;
                }
            } else {
                if (state.needLoad) {
                    if (loadAd(state.activity, placement.getKey(), state.loadScene, state.extra))
                        state.needLoad = false;
                }
            }

            // After a successful show the timer was stopped, so this restarts the full interval;
            // when nothing was shown, a timer already running is left alone.
            if (!state.timer.isRunning())
                state.timer.start(0 < placement.getRefreshInterval() ? placement.getRefreshInterval() : 20 * 1000L, 0L, new RefreshCallback(this, state, placement));
        } else {
            // delay is used once: it is zeroed after arming the retry, so repeated calls do not
            // arm it again.
            if (0 < state.delay && !state.timer.isRunning()) {
                state.timer.start(state.delay, 0L, new RetryCallback(this, state, placement));
                state.startTime = System.currentTimeMillis();
                state.delay = 0L;
            }
        }
    }

    /**
     * Counterpart of showAd for banner and native formats, rendering into the given container; any
     * other format returns false.
     */
    @Override
    public boolean showContainerAd(Activity activity, ViewGroup container, String key, String scene) {
        if (null == activity || null == container
                || TextUtils.isEmpty(key) || TextUtils.isEmpty(scene)) {
            AdUtils.trackShow(key, false, "there is no activity or container or key or scene");
            return false;
        }

        // 选择广告
        AdSession adSession = pickAd(key, scene);
        if (null == adSession)
            return false;

        // 选择完成后再次判断是否可用
        String platformKey = adSession.getPlatformKey();
        AdAdapter adapter = adapters.get(platformKey);
        if (null == adapter)
            return false;

        // 存储代表显示的容器对象
        putContainer(adSession.getPlacement(), new ShowContainer(activity, container, scene));

        // 尝试展示广告
        boolean result = false;
        String error = null;
        try {
            switch (adSession.getFormat()) {
                case "banner":
                    result = adapter.showBannerAd(activity, container, adSession);
                    break;
                case "native":
                    result = adapter.renderNativeAd(activity, container, adSession);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = e.getMessage();
        }

        // 清除容器对象
        if (!result)
            removeContainer(adSession.getPlacement());

        AdUtils.trackShow(key, result, error);
        return result;
    }

    /**
     * Stops and drops the placement's refresh state before releasing its shown sessions, so later
     * timer or load callbacks find no state and return early.
     */
    @Override
    public void destroyAd(String key) {
        if (TextUtils.isEmpty(key))
            return;

        AdPlacement placement = getPlacement(key);
        if (null == placement)
            return;

        RefreshState state = refreshers.get(placement);
        if (null != state) {
            if (null != state.timer)
                state.timer.stop();
            refreshers.remove(placement);
        }

        destroyAds(placement);
    }

    /**
     * Releases both shown lists; sessions that destroyAdList cannot hand to an adapter stay in
     * their list.
     */
    public final void destroyAds(AdPlacement placement) {
        if (null == placement)
            return;

        destroyAdList(shownAds.get(placement));
        destroyAdList(shownBids.get(placement));
    }

    /**
     * For each refreshing view on this activity, marks it visible and uses the visible time saved
     * at pause to decide whether a refresh is already due. Example with a 30 s interval: 12 s
     * elapsed gives needLoad and needShow false and an 18 s delay, while 35 s elapsed makes both
     * true with no delay. With a non-positive interval, a view is revisited only while its
     * startTime is not positive.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (null == activity)
            return;

        for (Map.Entry<AdPlacement, RefreshState> entry : refreshers.entrySet()) {
            AdPlacement placement = entry.getKey();
            RefreshState state = entry.getValue();
            if (null == placement || null == state)
                continue;
            if (activity != state.activity)
                continue;

            state.visible = true; // 更新页面可见状态
            if (0 < placement.getRefreshInterval() || 0L >= state.startTime) {
                state.needLoad = !(0L <= state.elapsed && state.elapsed < placement.getRefreshInterval());
                state.needShow = state.needLoad;
                state.delay = state.needShow ? 0L : placement.getRefreshInterval() - state.elapsed;

                scheduleViewRefresh(placement);
            }
        }
    }

    /**
     * Adds visible time into elapsed and stops the refresh timer for views on this activity.
     * Example: shown at startTime 1000 and paused at 13000 gives elapsed 12000. Once elapsed
     * reaches the interval, no more time is added.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        if (null == activity)
            return;

        for (Map.Entry<AdPlacement, RefreshState> entry : refreshers.entrySet()) {
            AdPlacement placement = entry.getKey();
            RefreshState state = entry.getValue();
            if (null == placement || null == state)
                continue;
            if (activity != state.activity)
                continue;
            if (null == state.timer)
                continue;

            if (state.visible) { // 已经可见状态
                if (0L == state.elapsed)
                    state.elapsed = System.currentTimeMillis() - state.startTime;
                else if (0 < state.elapsed && state.elapsed < placement.getRefreshInterval())
                    state.elapsed += System.currentTimeMillis() - state.startTime;
            }

            state.visible = false; // 更新页面可见状态
            state.timer.stop();
        }
    }

    /**
     * Drops every refresh state tied to the activity, then destroys shown view-placement sessions
     * whose views sit in a container of that activity.
     */
    public void onActivityDestroyed(Activity activity) {
        if (null == activity)
            return;

        // Iterator.remove lets entries be deleted while the map is traversed without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<AdPlacement, RefreshState>> it = refreshers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<AdPlacement, RefreshState> entry = it.next();
            RefreshState state = entry.getValue();
            if (null == state || activity != state.activity)
                continue;

            if (null != state.timer)
                state.timer.stop();

            it.remove();
        }

        List list = null;
        for (Map.Entry<AdPlacement, List<AdSession>> entry : shownAds.entrySet()) {
            AdPlacement placement = entry.getKey();
            list = entry.getValue();
            if (null == placement || null == list)
                continue;
            if (!"view".equalsIgnoreCase(placement.getType()))
                continue;

            destroyAdsForActivity(activity, list);
        }
        for (Map.Entry<AdPlacement, List<AdSession>> entry : shownBids.entrySet()) {
            AdPlacement placement = entry.getKey();
            list = entry.getValue();
            if (null == placement || null == list)
                continue;
            if (!"view".equalsIgnoreCase(placement.getType()))
                continue;

            destroyAdsForActivity(activity, list);
        }
    }

    /**
     * Sessions stay in the list when their view is not attached, belongs to another activity, or
     * has no known adapter.
     */
    public final void destroyAdsForActivity(Activity activity, List<AdSession> ads) {
        if (null == activity || null == ads)
            return;

        Iterator<AdSession> it = ads.iterator();
        while (it.hasNext()) {
            AdSession session = it.next();
            if (null == session)
                continue; // 非法状态的会话
            if (!session.hasLoadedAd())
                continue; // 无效的广告

            ViewGroup view = null;
            // hasLoadedAd already ran, so adObject is non-null here. The parent comes from
            // adObject when it is itself a View, otherwise from adView.
            if (View.class.isAssignableFrom(session.adObject.getClass())) { // view广告
                View adObject = (View) session.adObject;
                view = (ViewGroup) adObject.getParent();
            } else {
                View adView = session.adView;
                if (null != adView)
                    view = (ViewGroup) adView.getParent();
            }
            if (null == view)
                continue; // view未被添加到显示容器中

            Context context = view.getContext();
            if (!(context instanceof Activity))
                continue;
            if (context != activity)
                continue;

            String key = session.getPlatformKey();
            if (TextUtils.isEmpty(key))
                continue; // 无效广告平台

            AdAdapter adapter = adapters.get(key);
            if (null == adapter)
                continue; // 无效广告平台

            adapter.destroyAd(session);
            it.remove();
        }
    }

    /**
     * Like destroyAdsForActivity but without the view check: every loaded session with a known
     * adapter is destroyed and removed.
     */
    public final void destroyAdList(List<AdSession> adList) {
        if (null == adList)
            return;

        Iterator<AdSession> it = adList.iterator();
        while (it.hasNext()) {
            AdSession session = it.next();
            if (null == session)
                continue; // 非法状态的会话
            if (!session.hasLoadedAd())
                continue; // 无效的广告

            String key = session.getPlatformKey();
            if (TextUtils.isEmpty(key))
                continue; // 无效广告平台

            AdAdapter adapter = adapters.get(key);
            if (null == adapter)
                continue; // 无效广告平台

            adapter.destroyAd(session);
            it.remove();
        }
    }

    /**
     * Called from onAdHidden; view placements are left to the refresh cycle and to activity
     * destruction.
     */
    public final void scheduleCleanup(final AdPlacement placement) {
        if (null == placement)
            return;
        if (!"page".equalsIgnoreCase(placement.getType()))
            return;

        // 延迟500毫秒清除广告
        ServiceLocator.create(Timer.class).start(500L, 0L, new TimerCallback() {
            @Override
            public void onComplete(long spent) {
                destroyAds(placement);
            }
        });
    }

    /**
     * One load attempt for one line. It is the adapter's AdListener, holds the loaded ad object,
     * and moves through the manager's maps as its callbacks arrive. The load, failure, impression
     * and display-failure callbacks each act at most once.
     */
    public class AdSession implements AdListener {
        public Object adObject = null;
        public View adView = null;
        public ClickListener clickListener = null;
        public InterceptListener interceptListener = null;
        public AdPlacement placement = null;
        /**
         * Null for the bidding line; otherwise the pendingBids key once a non-winning load
         * arrives.
         */
        public AdLine adLine = null;
        public AdRecord adRecord = null;
        public AdAdapter adapter = null;
        public AdInfo adInfo = null; // 广告配置
        public AdInfo bidInfo = null; // 竞价配置
        public Object extra = null; // 用户自定义回传扩展参数
        public String requestId = null;
        /**
         * Time of the successful load; isReadyToDisplay asks the protect-time checker whether the
         * cache is still valid from this point.
         */
        public long loadTime = 0L;
        public Timer timer = null;
        /**
         * Ensures the loading count is lowered once, whichever of load, failure or timeout arrives
         * first.
         */
        public boolean loadReported = false;
        /**
         * Set after the timeout's failure path has run; a later onAdLoaded then only files the ad.
         */
        public boolean timedOut = false;
        public boolean loadFailed = false;
        public boolean loadedDone = false;
        public boolean showFailed = false;
        public boolean impressionDone = false;
        public int clickCount = 0;
        public long showTime = 0L; //展示时间（总时间 = 点击时总时间 - 展示时间）

        public AdSession(AdPlacement placement,
                         AdLine adLine,
                         AdAdapter adapter,
                         AdInfo adInfo,
                         Object extra,
                         Timer timer) {
            this.placement = placement;
            this.adLine = adLine;
            this.adapter = adapter;
            this.adInfo = adInfo;
            this.extra = extra;
            this.timer = timer;
        }

        /**
         * A positive timeout on bidInfo overrides the line's own.
         */
        public long getLoadTimeout() {
            if (null == adInfo)
                return 0L;

            if (null != bidInfo && 0L < bidInfo.getLoadTimeout())
                return bidInfo.getLoadTimeout();
            else
                return adInfo.getLoadTimeout();
        }

        public AdPlacement getPlacement() {
            return placement;
        }

        public Object getExtra() {
            return extra;
        }

        public String getPlatformKey() {
            if (null == adInfo)
                return "unknown";

            return adInfo.getPlatform();
        }

        public String getRequestId() {
            return requestId;
        }

        public String getBidAdId() {
            if (null == bidInfo)
                return null;

            return bidInfo.getAdId();
        }

        public String getBidPlatformKey() {
            if (null == bidInfo)
                return null;

            return bidInfo.getPlatform();
        }

        /**
         * Identity comparison: true only for a session built with the placement's own bidding
         * AdInfo object.
         */
        public boolean isWinning() {
            return null != placement && null != adInfo && placement.getBiddingAdInfo() == adInfo;
        }

        /**
         * Structural check used before destroying; unlike isReadyToDisplay, it does not ask the
         * adapter or check cache age.
         */
        public boolean hasLoadedAd() {
            return null != adObject && null != placement && null != adapter
                    && null != adInfo
                    && !TextUtils.isEmpty(placement.getKey())
                    && !TextUtils.isEmpty(requestId);
        }

        public boolean isValidBidding() {
            if (null == adInfo)
                return false;

            if (adInfo.isBidding())
                return true;

            if (null != bidInfo && bidInfo.isBidding())
                return true;

            return false;
        }

        /**
         * requestId is set only by startLoad, so a session that never started loading is never
         * ready.
         */
        public boolean isReadyToDisplay() {
            if (null == adObject)
                return false;
            if (null == placement)
                return false;
            if (null == adapter)
                return false;
            if (null == adInfo)
                return false;
            if (TextUtils.isEmpty(placement.getKey()))
                return false;
            if (TextUtils.isEmpty(requestId))
                return false;
            if (!adapter.isAdReady(adObject))
                return false;

            ProtectTimeChecker protectTimeChecker = AdRegistry.getAdapter(ProtectTimeChecker.class);
            if (!protectTimeChecker.isCacheValid(adInfo.getPlatform(), loadTime))
                return false;

            return true;
        }

        /**
         * Negative prices are ignored. A positive price is tracked and written into adInfo, while
         * zero copies the price and precision from bidInfo. adInfo must be an AdData for the casts
         * to succeed.
         */
        public void updatePrice(double price, String precision) {
            if (0.0 > price || null == adInfo || null == bidInfo)
                return;

            if (0.0 < price) {
                AdUtils.trackPrice(adInfo.getAdId(), bidInfo.getAdId(), price, precision);

                ((AdData) adInfo).setPrice(price);
                ((AdData) adInfo).setPricePrecision(precision);
            } else {
                ((AdData) adInfo).setPrice(bidInfo.getPrice());
                ((AdData) adInfo).setPricePrecision(bidInfo.getPricePrecision());
            }
        }

        /**
         * Called by startBidLoad once the adapter has accepted the request; every later event
         * reuses this record and request id.
         */
        public void startLoad() {
            adRecord = createAdRecord();
            requestId = createRequestId();

            reportEvent("request", null);
        }

        public void setAdView(View adView) {
            if (null == adView)
                return;

            this.adView = adView;
        }

        public void setInterceptListener(InterceptListener listener) {
            if (null == listener)
                return;

            this.interceptListener = listener;
        }

        public void setClickListener(ClickListener listener) {
            if (null == listener)
                return;

            this.clickListener = listener;
        }

        public void setBidInfo(String adUnitId) {
            if (TextUtils.isEmpty(adUnitId) || null == placement)
                return;

            this.bidInfo = placement.findAdInfo(adUnitId);
        }

        /**
         * The failure path runs while timedOut is still false, so it counts as a normal failure;
         * timedOut only changes how a late onAdLoaded is handled.
         */
        public void onTimeout() {
            onAdLoadFailed(-1, "time out");
            timedOut = true;
        }

        /**
         * Reports the first load, stops the timeout timer, and records load time and success. A
         * late load after a timeout only files the ad and refreshes the view. Otherwise, once no
         * sibling line is still loading, it reports a ready tier or starts the next one. Listeners
         * also get onAdLoaded when no further tier can load.
         */
        @Override
        public void onAdLoaded(final Object adObject) {
            if (null == placement || null == adInfo)
                return;
            if (loadedDone)
                return;

            loadedDone = true;
            Bundle data = null;
            // A late load is tagged "time out" in its loaded event.
            if (timedOut) {
                data = new Bundle();
                data.putString("message", "time out");
            }
            reportEvent("loaded", data);

            if (null != timer)
                timer.stop();
            loadTime = System.currentTimeMillis();
            protectTimeChecker.recordLoadSuccess(adInfo.getPlatform(), adInfo.getAdId());

            if (timedOut) {
                do {
                    if (!placement.hasBidding() && !placement.hasWaterfall())
                        return; // 没有加载数据

                    if (placement.hasBidding() && !placement.hasWaterfall()) { // only bidding
                        if (null != adObject) {
                            this.adObject = adObject;
                            cachedAds.put(placement, this);
                        }
                        break;
                    }

                    // waterfall
                    if (null != adObject) {
                        this.adObject = adObject;
                        if (isWinning())
                            cachedAds.put(placement, this);
                        else
                            pendingBids.put(adLine, this);
                    }
                } while (false);

                scheduleViewRefresh(placement); // 刷新数据
                return;
            }

            if (!loadReported) {
                loadReported = true;
                decrementCount(placement);
            }

            do {
                if (!placement.hasBidding() && !placement.hasWaterfall())
                    break; // 没有加载数据

                if (placement.hasBidding() && !placement.hasWaterfall()) { // only bidding
                    if (null != adObject) {
                        this.adObject = adObject;
                        cachedAds.put(placement, this);
                    }

                    removeActivity(placement);
                    scheduleViewRefresh(placement); // 刷新数据
                    dispatchAsync(listener -> listener.onAdLoaded(adRecord, extra));
                    break;
                }

                // waterfall
                if (null != adObject) {
                    this.adObject = adObject;
                    if (isWinning())
                        cachedAds.put(placement, this);
                    else
                        pendingBids.put(adLine, this);
                }
                // Counts are per placement, so the tier is judged only after its last outstanding
                // line, and any bidding request, has reported.
                if (isLoading(placement.getKey()))
                    break; // 其他线路正在加载

                // 其他线路加载完毕
                AdStateImpl state = (AdStateImpl) loadingStates.get(placement);
                if (null == state)
                    break;

                // Checks the whole current tier, so a line that loaded earlier in this tier counts
                // too, not only this session's ad.
                if (hasReadyAd(placement, state.getTier())) {
                    removeActivity(placement);
                    scheduleViewRefresh(placement);
                    dispatchAsync(listener -> listener.onAdLoaded(adRecord, extra));
                    break;
                } else {
                    state.setPosition(0, state.getTier() + 1);
                }

                // True means a new tier is in flight and its sessions will repeat this evaluation;
                // false means no tier could start.
                if (loadWaterfall(getActivityOrNull(placement), placement, extra))
                    break; // 该价格层级所有线路加载数据都完毕,该轮竞价失败,加载下一轮竞价广告

                // 没有广告平台进行加载了
                removeActivity(placement);
                scheduleViewRefresh(placement);
                dispatchAsync(listener -> listener.onAdLoaded(adRecord, extra));
            } while (false);
        }

        /**
         * Follows the waterfall handling of onAdLoaded and also records the failure with
         * protectTimeChecker. For a bidding-only placement, it notifies the failure at once.
         */
        @Override
        public void onAdLoadFailed(final int error, final String message) {
            if (null == placement || null == adInfo)
                return;
            if (loadFailed)
                return;

            loadFailed = true;
            Bundle data = new Bundle();
            data.putInt("code", error);
            data.putString("message", message);
            reportEvent("load_failed", data);

            if (null != timer)
                timer.stop();

            if (!loadReported) {
                loadReported = true;
                decrementCount(placement);
            }
            protectTimeChecker.recordLoadFailure(adInfo.getPlatform(), adInfo.getAdId());

            do {
                if (!placement.hasBidding() && !placement.hasWaterfall())
                    break; // 没有加载数据

                if (placement.hasBidding() && !placement.hasWaterfall()) { // only bidding
                    dispatchAsync(listener -> listener.onAdLoadFailed(adRecord, error, message, extra));
                    break;
                }

                // waterfall
                if (isLoading(placement.getKey()))
                    break; // 其他线路正在加载数据

                // 其他线路加载完毕
                AdStateImpl state = (AdStateImpl) loadingStates.get(placement);
                if (null == state)
                    break;

                if (hasReadyAd(placement, state.getTier())) {
                    removeActivity(placement);
                    scheduleViewRefresh(placement);
                    dispatchAsync(listener -> listener.onAdLoaded(adRecord, extra));
                    break;
                } else {
                    state.setPosition(0, state.getTier() + 1);
                }

                if (loadWaterfall(getActivityOrNull(placement), placement, extra))
                    break; // 该价格层级所有线路加载数据都完毕,该轮竞价失败,加载下一轮竞价广告

                // 没有广告平台进行加载了
                removeActivity(placement);
                dispatchAsync(listener -> listener.onAdLoadFailed(adRecord, error, message, extra));
            } while (false);
        }

        /**
         * Clears the stored container because the show succeeded. It counts one impression against
         * the placement key and one against the ad id, the two keys the limiter is checked with.
         */
        @Override
        public void onAdImpression() {
            if (null == placement || null == adInfo)
                return;
            if (impressionDone)
                return;

            impressionDone = true;
            removeContainer(placement);
            reportEvent("impression", null);
            showTime = System.currentTimeMillis();

            // 展示计数(只计算展示计数, 不计算加载计数)
            impressionLimiter.addImpression(placement.getKey());
            impressionLimiter.addImpression(adInfo.getAdId());

            dispatchAsync(listener -> listener.onAdImpression(adRecord, extra));
        }

        /**
         * Reports the close and, for page placements, has scheduleCleanup destroy the shown ads
         * shortly after.
         */
        @Override
        public void onAdHidden() {
            if (null == placement || null == adInfo)
                return;

            reportEvent("close", null);
            dispatchAsync(listener -> listener.onAdClosed(adRecord, extra));
            scheduleCleanup(placement);
        }

        /**
         * A click limit of 0 disables both limit actions. Example: with a limit of 3, the third
         * and every later click fire onClickLimitReached and turn interception off.
         */
        @Override
        public void onAdClicked() {
            if (null == placement || null == adInfo)
                return;

            reportEvent("clicked", null);
            clickCount += 1;
            //记录异常点击事件
            protectTimeChecker.recordClick(adInfo.getPlatform(), adInfo.getAdId(), clickCount, System.currentTimeMillis() - showTime);
            //到达点击上限
            if (null != clickListener
                    && 0 < getClickLimit()
                    && clickCount >= getClickLimit()) {
                clickListener.onClickLimitReached();
            }
            //点击到达上限的时候取消拦截
            if (null != interceptListener
                    && 0 < getClickLimit()
                    && clickCount >= getClickLimit()) {
                interceptListener.setIntercept(false);
            }

            dispatchAsync(listener -> listener.onAdClicked(adRecord, extra));
        }

        /**
         * The container is read before removal, so the show can be retried with the same activity,
         * container and scene. The retry goes through pickAd, which returns another ready session
         * if one exists, since this one already sits in a shown list.
         */
        @Override
        public void onAdDisplayFailed(int error, String message) {
            if (null == placement || null == adInfo)
                return;
            if (showFailed)
                return;

            showFailed = true;
            ShowContainer container = getContainerOrNull(placement);
            removeContainer(placement);

            // 显示失败后重新展示
            if (null != container) {
                if ("view".equalsIgnoreCase(placement.getType()))
                    showContainerAd(container.activity, container.viewGroup, placement.getKey(), container.scene);
                else if ("page".equalsIgnoreCase(placement.getType()))
                    showAd(container.activity, placement.getKey(), container.scene);
            }

            final Bundle data = new Bundle();
            data.putInt("code", error);
            data.putString("message", message);
            reportEvent("show_failed", data);

            dispatchAsync(listener -> listener.onAdShowFailed(adRecord, error, message, extra));
        }

        @Override
        public void onAdRewarded() {
            if (null == placement || null == adInfo)
                return;

            reportEvent("rewarded", null);
            dispatchAsync(listener -> listener.onAdRewarded(adRecord, extra));
        }

        public String getBannerSize() {
            if (null == adInfo)
                return "unknown";

            return adInfo.getBannerSize();
        }

        public String getFormat() {
            if (null == adInfo)
                return "unknown";

            return adInfo.getFormat();
        }

        public String getAdId() {
            if (null == adInfo)
                return null;

            return adInfo.getAdId();
        }

        public String getKey() {
            if (null == placement)
                return null;

            return placement.getKey();
        }

        /**
         * A positive limit on bidInfo overrides the line's own; 0 disables the limit.
         */
        public int getClickLimit() {
            if (null == adInfo)
                return 0;

            if (null != bidInfo && 0 < bidInfo.getClickLimit())
                return bidInfo.getClickLimit();
            else
                return adInfo.getClickLimit();
        }

        /**
         * Price fields are attached only for loaded, impression, clicked, rewarded and close
         * events. The tier info reads "index,tier", e.g. "1,0" for the second line of the first
         * tier; bidding sessions send it empty.
         */
        public final void reportEvent(@NonNull String state, @Nullable Bundle errors) {
            if (null == placement || null == adInfo)
                return;

            Bundle mData = new Bundle();
            if ("loaded".equalsIgnoreCase(state)
                    || "impression".equalsIgnoreCase(state)
                    || "clicked".equalsIgnoreCase(state)
                    || "rewarded".equalsIgnoreCase(state)
                    || "close".equalsIgnoreCase(state)) {
                mData.putDouble("price", adInfo.getPrice());
                mData.putString("price_precision", adInfo.getPricePrecision());
            }

            Bundle mTierInfo = new Bundle();
            if (null != adLine) {
                mTierInfo.putString("tier", adLine.getIndex() + "," + adLine.getTier());
            }

            AdUtils.trackImpression(adInfo.getPlatform(), placement.getKey(), adInfo.getFormat(), state, adInfo.getAdId(),
                    null == bidInfo ? null : bidInfo.getAdId(), requestId, mData, errors, mTierInfo);
        }

        /**
         * Mixes device id, current time and this object's string form, so sessions created in the
         * same millisecond still hash different input in practice.
         */
        public final String createRequestId() {
            return HashUtils.hash(DeviceUtils.getDeviceId(AdRegistry.getApplication()) + System.currentTimeMillis() + this);
        }

        /**
         * Returns null without placement or ad info; otherwise the registry's AdRecord, cast to
         * AdKeyValue, gets the placement key and format.
         */
        public final AdRecord createAdRecord() {
            if (null == placement || null == adInfo)
                return null;

            AdKeyValue ad = (AdKeyValue) AdRegistry.getAdapter(AdRecord.class);
            ad.setKey(placement.getKey());
            ad.setValue(adInfo.getFormat());

            return ad;
        }
    }
}
