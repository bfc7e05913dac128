/*
 * Holds one ad unit's configuration parsed from JSON: unit id, format, platform, bidding type,
 * mask settings, banner size and price. parseJson also hands the unit's impression time and count
 * limits to the ImpressionLimitManager from AdRegistry, so each parse replaces the limits for that
 * unit. In test mode getAdUnitId swaps in a per-platform id.
 */
package ads.data;

import ads.core.AdRegistry;
import ads.api.AdInfo;

import adsdk.base.util.DebugUtils;
import base.utils.JsonUtils;
import app.ads.mediation.AdMobHelper;
import app.ads.mediation.BigoHelper;
import sdk.ads.platform.FacebookHelper;
import sdk.ads.platform.MintegralHelper;
import ad.contract.ImpressionLimitManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdData implements AdInfo {
    public String adUnitId = null;
    public String format = "unknown";
    public String platform = "unknown";
    public String platformType = "unknown";
    public double maskRate = 0;
    public long maskTime = 0;
    public int maskCount = 0;
    public String bannerSize = "unknown";
    public double price = 0;
    public String pricePrecision = "unknown";

    @Override
    public void parseJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Unlike the other fields, a missing id becomes an empty string rather than keeping the
        // current value.
        adUnitId = JsonUtils.optValue(jSONObject, "id", "");
        format = JsonUtils.optValue(jSONObject, "format", format);
        platform = JsonUtils.optValue(jSONObject, "platform", platform);
        platformType = JsonUtils.optValue(jSONObject, "platform_type", platformType);
        maskRate = JsonUtils.optValue(jSONObject, "mask_rate", maskRate).doubleValue();
        maskTime = JsonUtils.optValue(jSONObject, "mask_time", maskTime).longValue();
        maskCount = JsonUtils.optValue(jSONObject, "mask_count", maskCount).intValue();
        bannerSize = JsonUtils.optValue(jSONObject, "banner_size", bannerSize);
        price = JsonUtils.optValue(jSONObject, "price", price).doubleValue();
        pricePrecision = JsonUtils.optValue(jSONObject, "price_precision", pricePrecision);
        // 设置广告展示限制
        ArrayList<Long> limitImpressionTime = new ArrayList<>();
        // The lists start empty and are passed on even if optList adds nothing to them.
        JsonUtils.optList(jSONObject, "limit_impression_time", limitImpressionTime, Long.class, null, 0);
        ArrayList<Integer> limitImpressionCount = new ArrayList<>();
        JsonUtils.optList(jSONObject, "limit_impression_count", limitImpressionCount, Integer.class, null, 0);
        // Keyed by the raw adUnitId field, not getAdUnitId, so test-mode substitution never
        // changes the key; this needs AdRegistry to resolve ImpressionLimitManager.
        AdRegistry.getAdapter(ImpressionLimitManager.class).setLimits(adUnitId, limitImpressionTime, limitImpressionCount);
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public boolean shouldMask() {
        // Math.random() returns a value in [0, 1), so a maskRate of 0.3 masks about 30% of calls,
        // 0 never masks, and 1 or more always masks.
        return Math.random() < maskRate;
    }

    @Override
    public String getBannerSize() {
        return bannerSize;
    }

    @Override
    public double getPrice() {
        return price;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public String getFormat() {
        return format;
    }

    @Override
    public String getPricePrecision() {
        return pricePrecision;
    }

    @Override
    public String getAdUnitId() {
        // 按平台替换广告位ID
        if (DebugUtils.isTestMode()) {
            // Only these four platforms are swapped; any other platform returns the configured id
            // even in test mode. Facebook also receives the configured id.
            switch (platform) {
                case "bigo":
                    return BigoHelper.getAppId(format);
                case "admob":
                    return AdMobHelper.getAdUnitId(format);
                case "facebook":
                    return FacebookHelper.getPlacementId(format, adUnitId);
                case "mintegral":
                    return MintegralHelper.getUnitId(format);
            }
        }
        return adUnitId;
    }

    @Override
    public int getMaskCount() {
        return maskCount;
    }

    @Override
    public long getMaskTime() {
        return maskTime;
    }

    @Override
    public boolean isBidding() {
        // Case-insensitive, so "Bidding" also counts; the default "unknown" does not.
        return "bidding".equalsIgnoreCase(platformType);
    }

    public void setPricePrecision(String str) {
        this.pricePrecision = str;
    }
}
