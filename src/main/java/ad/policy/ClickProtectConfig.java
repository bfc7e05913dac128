/*
 * Holds one platform's protection settings for ClickGuard, each with a default. parse overwrites
 * only the fields whose JSON keys are present and keeps the current values for the rest.
 */
package ad.policy;

import ad.contract.ClickProtectPolicy;

import base.utils.JsonUtils;

import org.json.JSONObject;

public class ClickProtectConfig implements ClickProtectPolicy {

    /**
     * One hour in ms; ClickGuard uses a configured value only when it is at least one hour.
     */
    public long validTime = 60 * 60 * 1000;

    /**
     * Base and exponent cap for the request-failure backoff; the defaults allow at most 2^6 = 64
     * s. ClickGuard turns the backoff off if either value is below 2.
     */
    public int requestFailedExponentialX = 2;
    public int requestFailedExponentialY = 6;

    /**
     * A single click whose interval is at most this many ms counts as invalid.
     */
    public long invalidClickTime = 2000;
    /**
     * 72 hours is 259,200,000 ms, which fits in int arithmetic before widening to long.
     */
    public long invalidClickProtectTime = 72 * 60 * 60 * 1000;
    /**
     * With this default range ClickGuard skips the rule until the configuration sets platform or
     * ad; the other two ranges behave the same way.
     */
    public String invalidClickProtectRange = "unknown";//platform,ad,unknown

    /**
     * ClickGuard applies the repeat rule only when this count is above 1.
     */
    public int repeatClickCount = 2;
    public long repeatClickProtectTime = 72 * 60 * 60 * 1000;
    public String repeatClickProtectRange = "unknown";//platform,ad,unknown

    /**
     * Three single clicks within frequentClickTime, one hour by default, trigger protection.
     * ClickGuard needs the count above 1 and the time above 0.
     */
    public int frequentClickCount = 3;
    public long frequentClickTime = 60 * 60 * 1000;
    public long frequentClickProtectTime = 72 * 60 * 60 * 1000;
    public String frequentClickProtectRange = "unknown";//platform,ad,unknown

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public void parse(JSONObject json) {
        // Null input leaves all settings unchanged.
        if (null == json) return;
        validTime = JsonUtils.optLong(json, "valid_time", validTime);
        requestFailedExponentialX = JsonUtils.optInt(json, "request_failed_protect_time_exponential_x", requestFailedExponentialX);
        requestFailedExponentialY = JsonUtils.optInt(json, "request_failed_protect_time_exponential_y", requestFailedExponentialY);
        invalidClickTime = JsonUtils.optLong(json, "invalid_click_time", invalidClickTime);
        invalidClickProtectTime = JsonUtils.optLong(json, "invalid_click_protect_time", invalidClickProtectTime);
        invalidClickProtectRange = JsonUtils.optString(json, "invalid_click_protect_range", invalidClickProtectRange);
        repeatClickCount = JsonUtils.optInt(json, "repeat_click_count", repeatClickCount);
        repeatClickProtectTime = JsonUtils.optLong(json, "repeat_click_protect_time", repeatClickProtectTime);
        repeatClickProtectRange = JsonUtils.optString(json, "repeat_click_protect_range", repeatClickProtectRange);
        frequentClickCount = JsonUtils.optInt(json, "frequent_click_count", frequentClickCount);
        frequentClickTime = JsonUtils.optLong(json, "frequent_click_time", frequentClickTime);
        frequentClickProtectTime = JsonUtils.optLong(json, "frequent_click_protect_time", frequentClickProtectTime);
        frequentClickProtectRange = JsonUtils.optString(json, "frequent_click_protect_range", frequentClickProtectRange);
    }

    @Override
    public long getValidTime() {
        return validTime;
    }

    @Override
    public int getRequestFailedExponentialX() {
        return requestFailedExponentialX;
    }

    @Override
    public int getRequestFailedExponentialY() {
        return requestFailedExponentialY;
    }

    @Override
    public long getFrequentClickTime() {
        return frequentClickTime;
    }

    @Override
    public long getFrequentClickProtectTime() {
        return frequentClickProtectTime;
    }

    @Override
    public int getFrequentClickCount() {
        return frequentClickCount;
    }

    @Override
    public String getFrequentClickProtectRange() {
        return frequentClickProtectRange;
    }

    @Override
    public long getInvalidClickTime() {
        return invalidClickTime;
    }

    @Override
    public long getInvalidClickProtectTime() {
        return invalidClickProtectTime;
    }

    @Override
    public long getRepeatClickProtectTime() {
        return repeatClickProtectTime;
    }

    @Override
    public String getRepeatClickProtectRange() {
        return repeatClickProtectRange;
    }

    @Override
    public int getRepeatClickCount() {
        return repeatClickCount;
    }

    @Override
    public String getInvalidClickProtectRange() {
        return invalidClickProtectRange;
    }

}
