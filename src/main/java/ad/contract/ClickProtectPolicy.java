/*
 * Declares one platform's click-protection values as getters that parse fills; the ranges are
 * plain strings and the counts ints, and how they combine is left to callers.
 */
package ad.contract;

import adsdk.base.json.api.JsonParsable;

import org.json.JSONObject;

/**
 * One platform's click-protection settings (times in ms).
 */
public interface ClickProtectPolicy extends JsonParsable {

    void parse(JSONObject json);

    long getValidTime();

    int getRequestFailedExponentialX();

    int getRequestFailedExponentialY();

    long getFrequentClickTime();

    long getFrequentClickProtectTime();

    int getFrequentClickCount();

    String getFrequentClickProtectRange();

    long getInvalidClickTime();

    long getInvalidClickProtectTime();

    long getRepeatClickProtectTime();

    String getRepeatClickProtectRange();

    int getRepeatClickCount();

    String getInvalidClickProtectRange();

    /**
     * JSON callers reach parse through this; toJson stays abstract.
     */
    @Override
    default void parseJson(JSONObject json) {
        parse(json);
    }
}
