/*
 * Declares one placement's config as abstract accessors plus default methods that forward to them,
 * so an implementation supplies only the abstract ones. JSON input enters through parseJson, which
 * the interface routes to parse. Reads of tiers, lines, bidding values, timeouts and scenes then
 * come from whatever parse stored. Each default is a single call under another name, except
 * getAdInfo, which first takes the line's position.
 */
package ad.contract;

import ads.api.AdInfo;
import adsdk.base.json.api.JsonParsable;

import org.json.JSONObject;

/**
 * One placement's config: scenes, refresh, bidding and waterfall tiers ("tier" = group, "line" =
 * one ad of a tier). The defaults are the names the mediation manager calls.
 */
public interface AdPlacement extends JsonParsable {

    void parse(JSONObject json);

    long getRefreshTime();

    boolean isRequestScene(String name);

    boolean hasWaterfallAdGroups();

    boolean isShowScene(String name);

    long getRequestTimeout(int y);

    boolean hasBiddingAd();

    AdInfo getBiddingAd();

    int getWaterfallAdCount(int group);

    int getWaterfallGroupCount();

    boolean hasAdAt(AdState position);

    AdInfo getWaterfallAd(AdState position);

    int getBiddingY();

    String getType();

    double getBiddingProportion();

    double getPriceTolerance();

    String getKey();

    int getWaterfallPreferredY();

    AdInfo getAdInfoByAdUnitId(String adUnitId);

    /**
     * JSON callers reach parse through this, so an implementation overrides only parse; toJson is
     * still left abstract.
     */
    @Override
    default void parseJson(JSONObject json) {
        parse(json);
    }

    default boolean hasBidding() {
        return hasBiddingAd();
    }

    default boolean hasWaterfall() {
        return hasWaterfallAdGroups();
    }

    /**
     * The preload tier count is the placement's preferred Y value, returned unchanged.
     */
    default int getPreloadTierCount() {
        return getWaterfallPreferredY();
    }

    default int getTierCount() {
        return getWaterfallGroupCount();
    }

    default int getLineCount(int tier) {
        return getWaterfallAdCount(tier);
    }

    default AdInfo getBiddingAdInfo() {
        return getBiddingAd();
    }

    /**
     * Resolves the line through its AdState position; the line's own getIndex and getGroupIndex
     * are not consulted here.
     */
    default AdInfo getAdInfo(AdLine line) {
        return getWaterfallAd(line.getPosition());
    }

    default int getBiddingTier() {
        return getBiddingY();
    }

    default double getBidRatio() {
        return getBiddingProportion();
    }

    default double getPriceFactor() {
        return getPriceTolerance();
    }

    default boolean canLoad(AdState state) {
        return hasAdAt(state);
    }

    default long getTierTimeout(int tier) {
        return getRequestTimeout(tier);
    }

    default boolean supportsLoadScene(String scene) {
        return isRequestScene(scene);
    }

    default boolean supportsShowScene(String scene) {
        return isShowScene(scene);
    }

    default long getRefreshInterval() {
        return getRefreshTime();
    }

    default AdInfo findAdInfo(String adUnitId) {
        return getAdInfoByAdUnitId(adUnitId);
    }
}
