/*
 * Holds one ad placement's configuration read from JSON: its key, type, refresh time, the scene
 * names where it may be requested or shown, and one plan picked at random by weight from a list of
 * plans. The picked plan supplies a bidding section, made of a bidding ad plus bidder and
 * waterfall ad lists, and a waterfall section, made of ad groups, per-level request timeouts and
 * tuning numbers. Parsing also passes the placement's impression caps to the
 * ImpressionLimitManager adapter under the placement key. Callers then read the result through the
 * AdPlacement getters and address waterfall ads by an AdState group index and index.
 */
package ad.policy;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import ads.api.AdInfo;
import ads.core.AdRegistry;

import base.utils.JsonUtils;
import ad.contract.AdPlacement;
import ad.contract.AdState;
import ad.contract.ImpressionLimitManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPlan implements AdPlacement {

    /**
     * Each parse sets this to the empty string when the JSON has no key entry; equality and
     * hashing use it.
     */
    public String key = null;
    /**
     * Stays "unknown" unless a parse supplies a type.
     */
    public String type = "unknown";
    public long refreshTime = 0;
    public List<String> requestScenes = null;
    public List<String> showScenes = null;

    /**
     * Set only when the picked plan has a bidding section; hasBiddingAd tests it for null.
     */
    public AdInfo biddingAd = null;
    public List<AdInfo> bidderAds = null;
    public List<AdInfo> waterfallAds = null;
    /**
     * The outer index is the waterfall group and the inner index is the ad within it; an AdState's
     * group index and index select into it.
     */
    public List<List<AdInfo>> waterfallAdGroups = null;
    public List<Long> requestTimeouts = null;

    /**
     * These four tuning numbers come from the waterfall section and keep their previous values
     * when a key there is missing.
     */
    public int waterfallPreferredY = 0;
    public int biddingY = 0;
    public double biddingProportion = 0;
    public double priceTolerance = 0;

    public AdPlan() {
        initLists();
    }

    /**
     * Every list starts empty instead of null, because the getters call size, isEmpty or contains
     * on them without null checks, before or without any parse.
     */
    public final void initLists() {
        requestScenes = new ArrayList<>();
        showScenes = new ArrayList<>();
        bidderAds = new ArrayList<>();
        waterfallAds = new ArrayList<>();
        waterfallAdGroups = new ArrayList<>();
        requestTimeouts = new ArrayList<>();
    }

    @Override
    public void parse(JSONObject json) {
        // A null object leaves every field unchanged.
        if (null == json) return;
        key = JsonUtils.optString(json, "key", "");
        type = JsonUtils.optString(json, "type", type);
        refreshTime = JsonUtils.optLong(json, "refresh_time", refreshTime);
        // The scene lists are rebuilt on every parse, so scenes from an earlier parse do not carry
        // over.
        requestScenes = new ArrayList<>();
        JsonUtils.optList(json, "request_scene", requestScenes, String.class, null, 0);
        showScenes = new ArrayList<>();
        JsonUtils.optList(json, "show_scene", showScenes, String.class, null, 0);
        //limit impression
        List<Long> impressionTimes = new ArrayList<>();
        JsonUtils.optList(json, "limit_impression_time", impressionTimes, Long.class, null, 0);
        List<Integer> impressionCounts = new ArrayList<>();
        JsonUtils.optList(json, "limit_impression_count", impressionCounts, Integer.class, null, 0);
        // Caps are registered under the key just read. ImpressionLimiter rejects empty or
        // mismatched lists, so a config without caps keeps any earlier caps for that key. This
        // runs before the try block, so its exceptions are not caught below.
        ImpressionLimitManager limiter = AdRegistry.getAdapter(ImpressionLimitManager.class);
        limiter.setLimits(key, impressionTimes, impressionCounts);
        //plan list
        try {
            List<Double> planRates = new ArrayList<>();
            JsonUtils.optList(json, "plan_rate", planRates, Double.class, null, 0);
            // Weights are summed in order, and the first index whose running total reaches a
            // uniform sample in [0, 1) wins. With plan_rate [0.2, 0.5, 0.3] and a sample of 0.6,
            // the totals 0.2 and then 0.7 pick index 1. Null weights add 0. If the weights sum
            // below the sample, or the list is empty, index 0 is used.
            Random random = new Random();
            double sampleRate = random.nextDouble();
            double rate = 0;
            int planIndex = 0;
            for (int i = 0; i < planRates.size(); i++) {
                Double d = planRates.get(i);
                rate += (null == d) ? 0 : d;
                if (sampleRate <= rate) {
                    planIndex = i;
                    break;
                }
            }
            JSONArray jaPlanList = json.optJSONArray("plan_list");
            // Without plan_list, or without an object at the picked index, parsing stops here and
            // the bidding and waterfall fields keep their earlier values.
            if (null == jaPlanList) return;
            JSONObject jaPlan = jaPlanList.optJSONObject(planIndex);
            if (null == jaPlan) return;
            // bidding
            JSONObject jaBidding = jaPlan.optJSONObject("bidding");
            if (null != jaBidding) {
                // Both lists are replaced only when a bidding section exists; otherwise the
                // earlier bidder and waterfall lists remain.
                bidderAds = new ArrayList();
                waterfallAds = new ArrayList();
                biddingAd = (AdInfo) JsonUtils.optObject(jaBidding, "bidding_ad", AdInfo.class, 0);
                JSONArray jaBidderAds = jaBidding.optJSONArray("bidder_ad_list");
                if (null != jaBidderAds) {
                    JsonUtils.toList(jaBidderAds, bidderAds, AdInfo.class, AdInfo.class, 0);
                }
                JSONArray jaWaterfallAds = jaBidding.optJSONArray("waterfall_ad_list");
                if (null != jaWaterfallAds) {
                    JsonUtils.toList(jaWaterfallAds, waterfallAds, AdInfo.class, AdInfo.class, 0);
                }
            }
            // waterfall
            JSONObject jaWaterfall = jaPlan.optJSONObject("waterfall");
            if (null != jaWaterfall) {
                // Groups and timeouts are reset only when the picked plan has a waterfall section;
                // otherwise the earlier ones remain.
                waterfallAdGroups = new ArrayList<>();
                biddingY = JsonUtils.optInt(jaWaterfall, "bidding_y", biddingY);
                biddingProportion = JsonUtils.optDouble(jaWaterfall, "bidding_proportion", biddingProportion);
                priceTolerance = JsonUtils.optDouble(jaWaterfall, "price_tolerance", priceTolerance);
                waterfallPreferredY = JsonUtils.optInt(jaWaterfall, "waterfall_preferred_y", waterfallPreferredY);
                // A fresh timeout list, like the groups above. Index y of this list is the timeout
                // that getRequestTimeout returns.
                requestTimeouts = new ArrayList<>();
                JsonUtils.optList(jaWaterfall, "waterfall_request_timeout_list", requestTimeouts, Long.class, Long.class, 0);
                JSONArray jaAdGroupList = jaWaterfall.optJSONArray("waterfall_ad_list");
                if (null != jaAdGroupList) {
                    for (int i = 0; i < jaAdGroupList.length(); i++) {
                        // Entries that are not arrays are skipped, so [[a], "x", [b]] yields two
                        // groups with b at group index 1.
                        JSONArray jaGroup = jaAdGroupList.optJSONArray(i);
                        if (null != jaGroup) {
                            List<AdInfo> adGroupList = new ArrayList();
                            JsonUtils.toList(jaGroup, adGroupList, AdInfo.class, AdInfo.class, 0);
                            waterfallAdGroups.add(adGroupList);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getRefreshTime() {
        return refreshTime;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public boolean isRequestScene(String name) {
        // An empty name is never a request scene, and neither is any name when the placement has
        // no request scenes.
        return !requestScenes.isEmpty() && !TextUtils.isEmpty(name) && requestScenes.contains(name);
    }

    @Override
    public boolean hasWaterfallAdGroups() {
        return !waterfallAdGroups.isEmpty();
    }

    @Override
    public boolean isShowScene(String name) {
        return !showScenes.isEmpty() && !TextUtils.isEmpty(name) && showScenes.contains(name);
    }

    @Override
    public long getRequestTimeout(int y) {
        // Levels past the end of the list get 0: with timeouts [3000, 5000], y = 1 gives 5000 and
        // y = 2 gives 0.
        return (y >= requestTimeouts.size()) ? 0 : requestTimeouts.get(y);
    }

    @Override
    public boolean hasBiddingAd() {
        return null != biddingAd;
    }

    @Override
    public AdInfo getBiddingAd() {
        return biddingAd;
    }

    @Override
    public int getWaterfallAdCount(int group) {
        // A group past the end of the list counts as empty.
        if (group >= waterfallAdGroups.size()) return 0;
        List<AdInfo> adInfoGroup = waterfallAdGroups.get(group);
        return (null == adInfoGroup) ? 0 : adInfoGroup.size();
    }

    @Override
    public int getWaterfallGroupCount() {
        return waterfallAdGroups.size();
    }

    @Override
    public boolean hasAdAt(@NonNull AdState position) {
        // A group index past the last group makes getWaterfallAdCount return 0, so the index test
        // already fails for it.
        if (!isValidPosition(position)) return false;
        int groupCount = getWaterfallGroupCount();
        int adCount = getWaterfallAdCount(position.getGroupIndex());
        return position.getIndex() < adCount && position.getGroupIndex() < groupCount;
    }

    @Override
    public AdInfo getWaterfallAd(@NonNull AdState position) {
        if (!isValidPosition(position)) return null;
        // Each bound is checked in turn, so a position outside the groups or past the end of its
        // group yields null rather than an exception.
        if (position.getGroupIndex() >= waterfallAdGroups.size()) return null;
        List<AdInfo> adInfoGroup = waterfallAdGroups.get(position.getGroupIndex());
        if (null == adInfoGroup) return null;
        if (position.getIndex() >= adInfoGroup.size()) return null;
        return adInfoGroup.get(position.getIndex());
    }

    //检查位置是否有效
    public final boolean isValidPosition(AdState position) {
        // Only null and negative indices are rejected here; upper bounds are checked by the
        // callers.
        if (null == position) return false;
        if (position.getIndex() < 0 || position.getGroupIndex() < 0) return false;
        return true;
    }

    @Override
    public int getBiddingY() {
        return biddingY;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public double getBiddingProportion() {
        return biddingProportion;
    }

    @Override
    public double getPriceTolerance() {
        return priceTolerance;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int hashCode() {
        // A null or empty key hashes to 0, which keeps hashCode in line with the key-based equals.
        if(TextUtils.isEmpty(key)) return 0;
        return key.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) return false;
        // Only instances of exactly AdPlan can be equal, and then only by key; subclasses are
        // excluded.
        if (AdPlan.class != obj.getClass()) return false;
        if (TextUtils.isEmpty(key)) return false;
        if (this == obj) return true;
        AdPlacement other = (AdPlacement) obj;
        return key.equals(other.getKey());
    }

    @Override
    public int getWaterfallPreferredY() {
        return waterfallPreferredY;
    }

    @Override
    public AdInfo getAdInfoByAdUnitId(String adUnitId) {
        if(TextUtils.isEmpty(adUnitId)) return null;
        // Bidder ads are searched before waterfall ads, and the first match wins;
        // waterfallAdGroups is not searched.
        for(int i=0; i<bidderAds.size(); i++) {
            AdInfo adInfo = bidderAds.get(i);
            if(null == adInfo) continue;
            if(TextUtils.isEmpty(adInfo.getAdUnitId())) continue;
            // The whole-id test ignores case, but the substring test needs exact case, so an id of
            // abc123 matches a query of ABC123 or c12 but not C12.
            if(adInfo.getAdUnitId().equalsIgnoreCase(adUnitId) || adInfo.getAdUnitId().contains(adUnitId)) {
                return adInfo;
            }
        }
        for(int i=0; i<waterfallAds.size(); i++) {
            AdInfo adInfo = waterfallAds.get(i);
            if(null == adInfo) continue;
            if(TextUtils.isEmpty(adInfo.getAdUnitId())) continue;
            if(adInfo.getAdUnitId().equalsIgnoreCase(adUnitId) || adInfo.getAdUnitId().contains(adUnitId)) {
                return adInfo;
            }
        }
        return null;
    }

}
