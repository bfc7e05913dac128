package ads.api;

import adsdk.base.component.api.Component;
import adsdk.base.json.api.JsonParsable;

/**
 * Read side of one ad unit's settings, filled from JSON through parseJson.
 */
public interface AdInfo extends Component, JsonParsable {
    boolean shouldMask();

    String getBannerSize();

    double getPrice();

    String getPlatform();

    String getFormat();

    String getPricePrecision();

    String getAdUnitId();

    int getMaskCount();

    long getMaskTime();

    /**
     * True when the unit is served by bidding ("platform_type": "bidding").
     */
    boolean isBidding();

    default String getAdId() {
        return getAdUnitId();
    }

    /**
     * Clicks the mask lets through before it stops intercepting; 0 means no limit.
     */
    default int getClickLimit() {
        return getMaskCount();
    }

    /**
     * 0: the tier's request timeout applies.
     */
    default long getLoadTimeout() {
        return 0L;
    }
}
