/*
 * Caps how often a key may be shown within several sliding time windows. setLimits registers
 * matching lists of window lengths in ms and maximum counts, and addImpression prepends the
 * current time to a JSON list stored in PrefsUtils for that key. countImpressions tallies the
 * stored times per window, prunes old ones and saves the list back. isLimitReached reports true
 * once any window's tally reaches its cap. Keys without registered limits are never limited, and
 * their impressions are not stored.
 */
package ad.policy;

import android.text.TextUtils;

import ad.contract.ImpressionLimitManager;

import base.utils.JsonUtils;
import sdk.base.utils.Analytics;
import base.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImpressionLimiter implements ImpressionLimitManager {
    /**
     * Window lengths in ms and their caps, held per key at matching indices.
     */
    public Map<String, List<Long>> impressionTimes = null;
    public Map<String, List<Integer>> impressionLimits = null;

    public ImpressionLimiter() {
        init();
    }

    public final void init() {
        impressionTimes = new HashMap<>();
        impressionLimits = new HashMap<>();
    }

    @Override
    public boolean setLimits(String key, List<Long> impressionTimes, List<Integer> impressionLimits) {
        // Rejected input leaves any earlier limits for the key in place, so an AdPlan parse that
        // has no caps keeps the older ones.
        if (TextUtils.isEmpty(key)) return false;
        if (impressionTimes == null || impressionLimits == null) return false;
        if (impressionTimes.isEmpty() || impressionLimits.isEmpty()) return false;
        if (impressionTimes.size() != impressionLimits.size()) return false;
        this.impressionTimes.put(key, impressionTimes);
        this.impressionLimits.put(key, impressionLimits);
        return true;
    }

    @Override
    public boolean isLimitReached(String key) {
        if (TextUtils.isEmpty(key) || !impressionTimes.containsKey(key) || !impressionLimits.containsKey(key))
            return false;
        List<Long> times = impressionTimes.get(key);
        List<Integer> limits = impressionLimits.get(key);
        if (times == null || limits == null) return false;
        if (times.isEmpty() || limits.isEmpty()) return false;
        if (times.size() != limits.size()) return false;
        // Logging runs its own count first, and that count also prunes the stored times.
        logImpressionLimit(key, "check");
        List<Integer> counts = countImpressions(key);
        if (counts == null || counts.isEmpty()) return false;
        // With windows [3600000, 86400000] and caps [2, 10], impressions 10 and 30 minutes ago
        // give counts [2, 2]; the first window reaches its cap of 2, so the result is true.
        for (int i = 0; i < counts.size(); i++) {
            if (i < limits.size() && counts.get(i) >= limits.get(i)) {
                return true;
            }
        }
        return false;
    }

    public final List<Integer> countImpressions(String key) {
        if (TextUtils.isEmpty(key) || !impressionTimes.containsKey(key) || !impressionLimits.containsKey(key))
            return null;
        List<Long> limitTimes = impressionTimes.get(key);
        List<Integer> limitCounts = impressionLimits.get(key);
        if (limitTimes == null || limitCounts == null) return null;
        if (limitTimes.isEmpty() || limitCounts.isEmpty()) return null;
        if (limitTimes.size() != limitCounts.size()) return null;
        List<Integer> counts = new ArrayList<>();
        // One zero counter per window.
        for (int i = 0; i < limitTimes.size(); i++) counts.add(0);
        List<Long> timestamps = loadImpressionTimes(key);
        if (timestamps == null) return null;
        for (Iterator<Long> iterator = timestamps.iterator(); iterator.hasNext(); ) {
            Long timestamp = iterator.next();
            // Removal depends only on the last window. A timestamp older than the last window is
            // still counted for any earlier window it falls in during this pass, then deleted from
            // storage.
            for (int i = 0; i < limitTimes.size(); i++) {
                if ((System.currentTimeMillis() - timestamp) < limitTimes.get(i)) counts.set(i, counts.get(i) + 1);
                else if (i == limitTimes.size() - 1) iterator.remove();
            }
        }
        saveImpressionTimes(key, timestamps);
        return counts;
    }

    @Override
    public boolean addImpression(String key) {
        if (TextUtils.isEmpty(key) || !impressionTimes.containsKey(key) || !impressionLimits.containsKey(key))
            return false;
        List<Long> timestamps = loadImpressionTimes(key);
        if (timestamps == null) return false;
        // The newest time goes first. Nothing is pruned here; old entries are removed at the next
        // count.
        timestamps.add(0, System.currentTimeMillis());
        saveImpressionTimes(key, timestamps);
        logImpressionLimit(key, "save");
        return true;
    }

    public final void saveImpressionTimes(String key, List<Long> times) {
        if (TextUtils.isEmpty(key) || !impressionTimes.containsKey(key) || !impressionLimits.containsKey(key))
            return;
        if (times == null) return;
        JSONArray jsonArray = new JSONArray();
        JsonUtils.addAll(jsonArray, times);
        // Overwrites the whole stored list for the key.
        PrefsUtils.putString("limit_impression_time_" + key, jsonArray.toString());
    }

    public final List<Long> loadImpressionTimes(String key) {
        if (TextUtils.isEmpty(key) || !impressionTimes.containsKey(key) || !impressionLimits.containsKey(key))
            return new ArrayList<>();
        // An unregistered key, a missing string or unparsable JSON each yield a new empty list.
        String str = PrefsUtils.getString("limit_impression_time_" + key, "");
        if (TextUtils.isEmpty(str)) return new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(str);
            List<Long> list = new ArrayList<>();
            JsonUtils.toList(jsonArray, list, Long.class, null, 0);
            return list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public final void logImpressionLimit(String key, String action) {
        if (TextUtils.isEmpty(key) || !impressionTimes.containsKey(key) || !impressionLimits.containsKey(key))
            return;
        List<Long> limitTimes = impressionTimes.get(key);
        List<Integer> limitCounts = impressionLimits.get(key);
        if (limitTimes == null || limitCounts == null) return;
        if (limitTimes.isEmpty() || limitCounts.isEmpty()) return;
        if (limitTimes.size() != limitCounts.size()) return;
        List<Integer> counts = countImpressions(key);
        if (counts == null || counts.isEmpty()) return;
        // For example: impression_limit_time:[3600000] impression_limit_count:[2]
        // impression_count:[1].
        String message = "impression_limit_time:" + Arrays.toString(limitTimes.toArray()) + " impression_limit_count:" + Arrays.toString(limitCounts.toArray()) + " impression_count:" + Arrays.toString(counts.toArray());
        JSONObject extra = new JSONObject();
        JsonUtils.put(extra, "action", action);
        JsonUtils.put(extra, "key", key);
        JsonUtils.put(extra, "message", message);
        Analytics.log("ad", "limit", extra);
    }
}
