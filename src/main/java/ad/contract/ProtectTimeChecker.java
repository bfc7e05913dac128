/*
 * Declares a registry-managed checker that records ad request failures and clicks per platform and
 * ad unit, and answers whether requests are blocked or clicks protected. Config comes through
 * parseJson, which forwards to parse. Each default only renames an abstract call, so a load
 * success resets the failure record and a load failure records a failed request.
 */
package ad.contract;

import adsdk.base.component.api.Component;
import adsdk.base.json.api.JsonParsable;

import org.json.JSONObject;

/**
 * Per-platform click protection and request-failure back-off. The defaults are the names the
 * mediation manager calls.
 */
public interface ProtectTimeChecker extends Component, JsonParsable {

    boolean resetRequestFailed(String platform, String adUnitId);

    boolean recordRequestFailed(String platform, String adUnitId);

    boolean isRequestBlocked(String platform, String adUnitId);

    boolean recordClick(String platform, String adUnitId, int clickCount, long clickInterval);

    boolean isClickProtected(String platform, String adUnitId);

    void parse(JSONObject json);

    boolean isWithinValidTime(String platform, long loadTime);

    @Override
    default void parseJson(JSONObject json) {
        parse(json);
    }

    default boolean isAbnormalClickProtected(String platform, String adUnitId) {
        return isClickProtected(platform, adUnitId);
    }

    default boolean isRequestFailedProtected(String platform, String adUnitId) {
        return isRequestBlocked(platform, adUnitId);
    }

    default boolean recordLoadSuccess(String platform, String adUnitId) {
        return resetRequestFailed(platform, adUnitId);
    }

    default boolean recordLoadFailure(String platform, String adUnitId) {
        return recordRequestFailed(platform, adUnitId);
    }

    /**
     * Cache validity is judged only by platform and load time; no ad unit is passed.
     */
    default boolean isCacheValid(String platform, long loadTime) {
        return isWithinValidTime(platform, loadTime);
    }
}
