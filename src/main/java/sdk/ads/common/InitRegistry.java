/*
 * Keeps one process-wide list of init callbacks and tells each one, in registration order, a
 * platform's start result.
 */
package sdk.ads.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.ads.service.mediation.api.InitCallback;

/**
 * The callbacks told when an ad network SDK has started.
 */
public final class InitRegistry {

    /**
     * Copy-on-write, so report can iterate while another thread registers without a
     * ConcurrentModificationException.
     */
    private static final List<InitCallback> CALLBACKS = new CopyOnWriteArrayList<>();

    public static void register(InitCallback callback) {
        // Null and duplicate callbacks are ignored.
        if (callback != null && !CALLBACKS.contains(callback)) {
            CALLBACKS.add(callback);
        }
    }

    static void report(String platform, boolean success) {
        for (InitCallback callback : CALLBACKS) {
            callback.onPlatformInit(platform, success);
        }
    }
}
