/*
 * Applies per-platform protection rules, read from a JSON map of ClickProtectPolicy objects, to ad
 * requests and clicks. Request failures drive an exponential backoff, and clicks are classed as
 * invalid, repeated or frequent. Each detected click stores a timestamp in PrefsUtils under both a
 * platform-wide key and a platform-plus-ad-unit key. recordRequestFailed and recordClick write
 * these values, and isRequestBlocked and isClickProtected read them back against the configured
 * windows. A platform with no policy is never blocked or protected.
 */
package ad.policy;

import android.text.TextUtils;

import ad.contract.ClickProtectPolicy;
import ad.contract.ProtectTimeChecker;

import base.utils.JsonUtils;
import base.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClickGuard implements ProtectTimeChecker {

    /**
     * Keyed by platform name; parse replaces the whole map.
     */
    public Map<String, ClickProtectPolicy> configs = null;

    public ClickGuard() {
        initConfigs();
    }

    public final void initConfigs() {
        configs = new HashMap<>();
    }

    @Override
    public boolean resetRequestFailed(String platform, String adUnitId) {
        if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(adUnitId)) return false;
        ClickProtectPolicy config = configs.get(platform);
        if (null == config) return false;
        // The backoff is off unless both exponent settings are at least 2. When it is on, both
        // stored values are zeroed, which ends any block.
        if(config.getRequestFailedExponentialX() < 2 || config.getRequestFailedExponentialY() < 2) return false;
        PrefsUtils.putLong("platform_request_failed_time_" + platform + "_" + adUnitId, 0);
        PrefsUtils.putInt("platform_request_failed_protect_time_exponential_y_" + platform + "_" + adUnitId, 0);
        return true;
    }

    @Override
    public boolean recordRequestFailed(String platform, String adUnitId) {
        if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(adUnitId)) return false;
        ClickProtectPolicy config = configs.get(platform);
        if (null == config) return false;
        if(config.getRequestFailedExponentialX() < 2 || config.getRequestFailedExponentialY() < 2) return false;
        // Each failure stores the current time and raises the stored counter by one, so successive
        // failures lengthen the block.
        PrefsUtils.putLong("platform_request_failed_time_" + platform + "_" + adUnitId, System.currentTimeMillis());
        int y = PrefsUtils.getInt("platform_request_failed_protect_time_exponential_y_" + platform + "_" + adUnitId, 0);
        PrefsUtils.putInt("platform_request_failed_protect_time_exponential_y_" + platform + "_" + adUnitId, ++y);
        return true;
    }

    @Override
    public boolean isRequestBlocked(String platform, String adUnitId) {
        if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(adUnitId)) return false;
        ClickProtectPolicy config = configs.get(platform);
        if (null == config) return false;
        if(config.getRequestFailedExponentialX() < 2 || config.getRequestFailedExponentialY() < 2) return false;
        long requestFailedTime = PrefsUtils.getLong("platform_request_failed_time_" + platform + "_" + adUnitId, 0);
        int y = PrefsUtils.getInt("platform_request_failed_protect_time_exponential_y_" + platform + "_" + adUnitId, 0);
        // A counter of 0 means no failure has been recorded since the last reset.
        if(y == 0) return false;
        // The block lasts X to the power of min(Y, counter) seconds after the last failure. With X
        // = 2 and Y = 6, a counter of 3 gives 8 s, and a counter of 10 is capped at 2^6 = 64 s.
        if (System.currentTimeMillis() - requestFailedTime < Math.pow(config.getRequestFailedExponentialX(), Math.min(config.getRequestFailedExponentialY(), y)) * 1000) {
            return true;
        }
        return false;
    }

    @Override
    public boolean recordClick(String platform, String adUnitId, int clickCount, long clickInterval) {
        if(TextUtils.isEmpty(platform) || TextUtils.isEmpty(adUnitId)) return false;
        ClickProtectPolicy config = configs.get(platform);
        if(null == config) return false;
        // Rules are tried in the order invalid, repeat, frequent. The first rule that matches
        // records its timestamps and returns true, so later rules are not evaluated. A range of
        // "unknown", in any letter case, turns a rule off. The invalid rule needs a single click
        // whose interval is at most invalidClickTime, for example 1500 against 2000.
        if (config.getInvalidClickTime() > 0 && !"unknown".equalsIgnoreCase(config.getInvalidClickProtectRange())) {
            if(clickCount == 1 && clickInterval <= config.getInvalidClickTime()) {
                long timestamp = System.currentTimeMillis();
                // Both keys are written whatever the range is, so isClickProtected can read either
                // one.
                PrefsUtils.putLong("platform_invalid_click_time_" + platform, timestamp);
                PrefsUtils.putLong("platform_invalid_click_time_" + platform + "_" + adUnitId, timestamp);
                return true;
            }
        }
        if (config.getRepeatClickCount() > 1 && !"unknown".equalsIgnoreCase(config.getRepeatClickProtectRange())) {
            // Any click count at or above the threshold is a repeat; with the default of 2, two or
            // more clicks match.
            if(clickCount >= config.getRepeatClickCount()) {
                long timestamp = System.currentTimeMillis();
                PrefsUtils.putLong("platform_repeat_click_time_" + platform, timestamp);
                PrefsUtils.putLong("platform_repeat_click_time_" + platform + "_" + adUnitId, timestamp);
                return true;
            }
        }
        if(config.getFrequentClickCount() > 1 && config.getFrequentClickTime() > 0 && !"unknown".equalsIgnoreCase(config.getFrequentClickProtectRange())) {
            // Because of short-circuiting, checkFrequentClicks runs only for single clicks that no
            // earlier rule matched, so only those clicks join the frequent-click history.
            if(clickCount == 1 && checkFrequentClicks(platform, adUnitId)) {
                long timestamp = System.currentTimeMillis();
                PrefsUtils.putLong("platform_frequent_click_time_" + platform, timestamp);
                PrefsUtils.putLong("platform_frequent_click_time_" + platform + "_" + adUnitId, timestamp);
                return true;
            }
        }
        return false;
    }

    public final boolean checkFrequentClicks(String platform, String adUnitId) {
        if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(adUnitId)) return false;
        ClickProtectPolicy config = configs.get(platform);
        if (null == config) return false;
        List<Long> clickTimes = new ArrayList<>();
        // A missing or unparsable history is treated as empty.
        String str = PrefsUtils.getString("platform_frequent_click_time_list_" + platform + "_" + adUnitId, "");
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONArray jaClickTimes = new JSONArray(str);
                JsonUtils.toList(jaClickTimes, clickTimes, Long.class, null, 0);
            } catch (Exception e) {
            }
        }
        // The current click goes first, then every entry older than frequentClickTime is dropped
        // and the trimmed list is saved. With a one-hour window and a count of 3, clicks 10 and 50
        // minutes ago plus this one give 3 entries and a true result; a click 70 minutes ago would
        // have been dropped.
        clickTimes.add(0, System.currentTimeMillis());
        for (Iterator<Long> iterator = clickTimes.iterator(); iterator.hasNext();) {
            Long next = iterator.next();
            if ((System.currentTimeMillis() - next) > config.getFrequentClickTime()) {
                iterator.remove();
            }
        }
        JSONArray ja = new JSONArray();
        JsonUtils.addAll(ja, clickTimes);
        PrefsUtils.putString("platform_frequent_click_time_list_" + platform + "_" + adUnitId, ja.toString());
        return clickTimes.size() >= config.getFrequentClickCount();
    }

    @Override
    public boolean isClickProtected(String platform, String adUnitId) {
        if(TextUtils.isEmpty(platform) || TextUtils.isEmpty(adUnitId)) return false;
        ClickProtectPolicy config = configs.get(platform);
        if(null == config) return false;
        // For each enabled rule, the range picks the platform-wide or the per-ad timestamp. With
        // any other range value, or no stored time, clickTime is 0, and the rule blocks only if
        // its protect time exceeds System.currentTimeMillis().
        if(config.getInvalidClickTime() > 0 && !"unknown".equalsIgnoreCase(config.getInvalidClickProtectRange())) {
            long clickTime = 0;
            if("platform".equalsIgnoreCase(config.getInvalidClickProtectRange())) {
                clickTime = PrefsUtils.getLong("platform_invalid_click_time_" + platform, 0);
            } else if ("ad".equalsIgnoreCase(config.getInvalidClickProtectRange())){
                clickTime = PrefsUtils.getLong("platform_invalid_click_time_" + platform + "_" + adUnitId, 0);
            }
            // With the 72-hour default of 259,200,000 ms, an invalid click recorded one hour ago
            // keeps the ad protected for 71 more hours.
            if((System.currentTimeMillis() - clickTime) < config.getInvalidClickProtectTime()) return true;
        }
        if(config.getRepeatClickCount() > 1 && !"unknown".equalsIgnoreCase(config.getRepeatClickProtectRange())) {
            long clickTime = 0;
            if("platform".equalsIgnoreCase(config.getRepeatClickProtectRange())) {
                clickTime = PrefsUtils.getLong("platform_repeat_click_time_" + platform, 0);
            } else if ("ad".equalsIgnoreCase(config.getRepeatClickProtectRange())){
                clickTime = PrefsUtils.getLong("platform_repeat_click_time_" + platform + "_" + adUnitId, 0);
            }
            if((System.currentTimeMillis() - clickTime) < config.getRepeatClickProtectTime()) return true;
        }
        if(config.getFrequentClickCount() > 1 && config.getFrequentClickTime() > 0 && !"unknown".equalsIgnoreCase(config.getFrequentClickProtectRange())) {
            long clickTime = 0;
            if("platform".equalsIgnoreCase(config.getFrequentClickProtectRange())) {
                clickTime = PrefsUtils.getLong("platform_frequent_click_time_" + platform, 0);
            } else if ("ad".equalsIgnoreCase(config.getFrequentClickProtectRange())){
                clickTime = PrefsUtils.getLong("platform_frequent_click_time_" + platform + "_" + adUnitId, 0);
            }
            if((System.currentTimeMillis() - clickTime) < config.getFrequentClickProtectTime()) return true;
        }
        return false;
    }

    @Override
    public void parse(JSONObject json) {
        if(null == json) return;
        // A null object keeps the existing map. Otherwise a fresh map is filled, which drops
        // platforms absent from the new JSON.
        configs = new HashMap<>();
        JsonUtils.toMap(json, configs, String.class, ClickProtectPolicy.class, ClickProtectPolicy.class, 0);
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public boolean isWithinValidTime(String platform, long loadTime) {
        // Without a platform, or with a negative load time, the ad is treated as still valid.
        if(TextUtils.isEmpty(platform) || loadTime < 0) return true;
        ClickProtectPolicy config = configs.get(platform);
        // One hour is the floor: a configured validTime below 3,600,000 ms is ignored, so 30
        // minutes still yields one hour.
        long validTime = 60 * 60 * 1000;
        if(null != config && config.getValidTime() >= 60 * 60 * 1000) {
            validTime = config.getValidTime();
        }
        // Valid while the time since loading is strictly less than validTime.
        return (System.currentTimeMillis() - loadTime) < validTime;
    }

}
