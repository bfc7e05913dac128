/*
 * Tracks app start-up as a count of pending steps: the ad mediation SDKs and the remote config.
 * init registers listeners on both and counts each step it must wait for. onStepDone counts them
 * down, and when none remain it notifies observers and clears started, so init can run again.
 * Every config answer is forwarded to observers and lets the conversion manager retry activation
 * for the keys it was holding.
 */
package app.init;

import android.text.TextUtils;

import app.locator.ServiceLocator;

import cm.base.base.im.CMObserver;

import ads.core.AdRegistry;

import sdk.ads.service.mediation.api.MediationListener;
import sdk.ads.service.mediation.api.MediationService;

import sdk.logic.core.config.intf.ConfigListener;
import sdk.logic.core.config.intf.ConfigManager;

import app.api.conversion.ConversionManager;

import app.api.init.InitListener;
import app.api.init.InitObserver;

import sdk.base.utils.Analytics;
import sdk.base.utils.NetworkUtils;

import java.util.HashSet;
import java.util.Set;

public class InitManager extends CMObserver<InitObserver> implements InitListener {
    public MediationService adManager = null;
    public MediationListener adListener = null;

    public ConfigManager configManager = null;
    public ConfigListener configListener = null;

    public boolean started = false;
    public int pendingCount = 0;
    // The config step waits for a request's answer; a refresh after a cached start does not.
    public boolean waitingConfig = false;
    public Set<String> topics = null;

    public InitManager() {
        initTopics();
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean setTopics(Set<String> newTopics) {
        if (newTopics == null) {
            return false;
        }
        topics = newTopics;
        return true;
    }

    @Override
    public boolean init() {
        if (started) {
            return false;
        }

        started = true;
        adManager = AdRegistry.getAdapter(MediationService.class);
        adListener = new MediationListener() {
            @Override
            public void onInitComplete(String topic) {
                if (TextUtils.isEmpty(topic)) {
                    return;
                }
                // With named topics pending, the ad step ends when the last one reports, and
                // repeated names are ignored; if the set is null or empty, only an "all" report
                // ends it.
                if (topics != null && !topics.isEmpty()) {
                    // The set is emptied and never refilled, so on a later init only "all" can
                    // finish the ad step.
                    topics.remove(topic);
                    if (topics.isEmpty()) {
                        adManager.removeListener(adListener);
                        onStepDone("ad");
                    }
                } else {
                    if (topic.equalsIgnoreCase("all")) {
                        adManager.removeListener(adListener);
                        onStepDone("ad");
                    }
                }
            }
        };
        adManager.addListener(adListener);
        adManager.initSdks();
        pendingCount++;

        // The listener of an earlier run goes, so each answer is handled once.
        if (configManager != null) {
            configManager.removeListener(configListener);
        }
        configManager = ServiceLocator.get(ConfigManager.class);
        configListener = new ConfigListener() {
            @Override
            public void onConfigLoaded(int code, boolean succeeded) {
                // Answers pass true as the second argument, while the cached state sent from init
                // passes false.
                dispatchAll(o -> o.onConfigLoaded(succeeded, true));
                if (waitingConfig) {
                    waitingConfig = false;
                    onStepDone("config");
                }
                ConversionManager conversionManager = ServiceLocator.get(ConversionManager.class);
                conversionManager.activateFirstHit();
            }
        };
        configManager.addListener(configListener);

        boolean enabled = configManager.isLoaded();
        dispatchAll(o -> o.onConfigLoaded(enabled, false));

        // With cached config and no Wi-Fi or mobile network, the config step is counted and
        // finished at once, and a refresh is requested without waiting. Otherwise the step counts,
        // and waits for the answer, only if load(true) returns true.
        if (enabled && NetworkUtils.getType() != NetworkUtils.TYPE_WIFI && NetworkUtils.getType() != NetworkUtils.TYPE_MOBILE) {
            // For example, with cached config and no network, the count goes from 1 (ad) to 2, and
            // onStepDone("config") brings it back to 1, leaving only the ad step.
            pendingCount++;
            onStepDone("config");
            configManager.load(false);
        } else if (configManager.load(true)) {
            pendingCount++;
            waitingConfig = true;
        }

        ConversionManager conversionManager = ServiceLocator.get(ConversionManager.class);
        // Before activation this draws against the "alive" rate; afterwards it always returns
        // true, so activation is reported again on each init.
        if (conversionManager.shouldActivate("alive")) {
            conversionManager.activate();
        }
        return true;
    }

    public final void initTopics() {
        topics = new HashSet<>();
        topics.add("mintegral");
        topics.add("max");
    }

    // Counts down the pending init steps and notifies observers once none are left
    public final void onStepDone(String stage) {
        // Reports that come after the count has reached zero are dropped, so the count never goes
        // negative.
        if (pendingCount <= 0) {
            return;
        }

        Analytics.log("init", stage, null);
        if (--pendingCount > 0) {
            return;
        }

        Analytics.log("init", "complete", null);
        // Clearing started lets a later init run the whole sequence again.
        started = false;
        dispatchAll(o -> o.onInitComplete());
    }
}
