/*
 * Holds one key's activation probability from the "rate" entry of its config; it starts at 0.0,
 * meaning never activate, and keeps its value when the config is null.
 */
package app.conversion;

import app.api.conversion.RateSource;

import base.utils.JsonUtils;

import org.json.JSONObject;

public class RateConfig implements RateSource {
    public double rate = 0.0;

    @Override
    public void loadConfig(JSONObject cfg) {
        if (cfg == null) {
            return;
        }
        rate = JsonUtils.optValue(cfg, "rate", rate);
    }

    @Override
    public double getRate() {
        return rate;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }
}
