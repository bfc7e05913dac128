package app.api.conversion;

import adsdk.base.json.api.JsonParsable;

import org.json.JSONObject;

/**
 * One configured activation rate; made anew for each config entry.
 */
public interface RateSource extends JsonParsable {

    void loadConfig(JSONObject config);

    double getRate();

    @Override
    default void parseJson(JSONObject json) {
        loadConfig(json);
    }
}
