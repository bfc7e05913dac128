package app.api.init;

import adsdk.base.component.api.Component;
import sdk.base.common.observer.AppScanner;

import java.util.Set;

/**
 * The start-up init sequence (ad SDKs and remote config); observers hear when it completes.
 */
public interface InitListener extends Component, AppScanner<InitObserver> {

    boolean init();

    /**
     * True while the sequence runs.
     */
    boolean isStarted();

    /**
     * The ad platforms whose SDK start the sequence waits for.
     */
    boolean setTopics(Set<String> topics);
}
