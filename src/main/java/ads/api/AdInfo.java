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
}
