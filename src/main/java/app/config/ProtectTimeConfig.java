/*
 * A ScanResult holding one duration: parseJson sets protectTime from protect_time, passing its
 * current value as fallback, default 1800000; getDuration returns it, and toJson returns null.
 */
package app.config;

import app.scan.model.ScanResult;

import cm.base.base.im.CMObserver;

import base.utils.JsonUtils;

import org.json.JSONObject;

public class ProtectTimeConfig extends CMObserver implements ScanResult {

    public long protectTime = 1800000L;

    @Override
    public void parseJson(JSONObject data) {
        this.protectTime = JsonUtils.optValue(data, "protect_time", this.protectTime);
    }

    @Override
    public long getDuration() {
        return this.protectTime;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }
}
