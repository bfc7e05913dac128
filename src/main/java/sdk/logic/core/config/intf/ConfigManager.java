package sdk.logic.core.config.intf;

import adsdk.base.component.api.Component;
import sdk.base.common.observer.AppScanner;

import org.json.JSONObject;

/**
 * Loads the remote config, keeps the last good one and hands its sections on; listeners hear of
 * each request's result.
 */
public interface ConfigManager extends Component, AppScanner<ConfigListener> {

    /**
     * Starts a request unless one is running; true if it started one.
     */
    boolean load(boolean wait);

    /**
     * A config is there (cached or fresh).
     */
    boolean isLoaded();

    /**
     * A request is running.
     */
    boolean hasPending();

    /**
     * The splash may wait for its ad by the config's time-out: a config is there.
     */
    boolean isWaitEnabled();

    /**
     * The whole config, or null before the first one.
     */
    JSONObject getConfig();
}
