/*
 * Decides, per event key, whether the app counts as activated, by a random draw against that key's
 * rate from the "conversion_map" config. Activation and each key's lost draw are stored in
 * preferences, so activation lasts across runs and a key that lost once never draws again. Keys
 * asked about before the config holds them wait in pendingKeys, and activateFirstHit later
 * activates on the first of them whose draw passes.
 */
package app.conversion;

import android.text.TextUtils;

import app.locator.ServiceLocator;
import app.platform.ActivationReporter;

import app.api.conversion.ConversionManager;
import app.api.conversion.RateSource;

import base.utils.JsonUtils;
import base.utils.PrefsUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ConversionGate implements ConversionManager {
    public Map<String, RateSource> conversionMap = null;
    public Set<String> pendingKeys = null;

    public ConversionGate() {
        initCollections();
    }

    @Override
    public boolean activateFirstHit() {
        if (isActivated()) {
            return false;
        }

        // Keys are never removed from pendingKeys; ones that already lost a draw are skipped by
        // their stored mark instead.
        for (String key : pendingKeys) {
            if (TextUtils.isEmpty(key) || hasNoActivationMark(key)) {
                continue;
            }

            if (!conversionMap.containsKey(key)) {
                continue;
            }

            RateSource rs = conversionMap.get(key);
            if (null == rs) {
                continue;
            }

            // Math.random is in [0,1), so a rate of 0.3 passes about 30% of draws, a rate of 0
            // never passes and a rate of 1 or more always does.
            boolean ret = Math.random() < rs.getRate();
            if (!ret) {
                markNoActivation(key);
                continue;
            }
            // 本次激活成功，直接返回
            activate();
            return true;
        }
        return false;
    }

    @Override
    public void loadConfig(JSONObject cfg) {
        if (cfg == null) {
            return;
        }
        try {
            // The map is replaced before parsing, so a failed load also drops rates loaded
            // earlier.
            conversionMap = new HashMap<>();
            JSONObject convCfg = cfg.getJSONObject("conversion_map");
            JsonUtils.toMap(convCfg, conversionMap, String.class, RateSource.class, RateSource.class, 0);
        } catch (Exception e) {
            // a missing or malformed "conversion_map" leaves the map empty
        }
    }

    @Override
    public boolean activate() {
        ActivationReporter.report(ServiceLocator.getApplication());
        PrefsUtils.putBoolean("is_activation", true);
        return true;
    }

    @Override
    public boolean shouldActivate(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        if (isActivated()) {
            // Once activated, only "alive" (in any case) still returns true, which makes
            // InitManager report activation again on each init.
            return key.equalsIgnoreCase("alive");
        }

        if (hasNoActivationMark(key)) {
            return false;
        }

        if (!conversionMap.containsKey(key)) {
            // An unknown key is kept instead of marked, so it still gets a draw in
            // activateFirstHit once config arrives.
            pendingKeys.add(key);
            return false;
        }

        RateSource rs = conversionMap.get(key);
        if (null == rs) {
            return false;
        }

        boolean ret = Math.random() < rs.getRate();
        if (!ret) {
            markNoActivation(key);
        }
        return ret;
    }

    public boolean isActivated() {
        return PrefsUtils.getBoolean("is_activation", false);
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    public final void initCollections() {
        conversionMap = new HashMap<>();
        pendingKeys = new HashSet<>();
    }

    public final boolean hasNoActivationMark(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return PrefsUtils.getBoolean("is_hit_no_activation_" + key, false);
    }

    public final boolean markNoActivation(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        PrefsUtils.putBoolean("is_hit_no_activation_" + key, true);
        return true;
    }
}
