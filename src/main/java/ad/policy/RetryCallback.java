/*
 * Runs when the delay left over from an activity resume ends. Like RefreshCallback, it marks the
 * view due to load and show, then calls scheduleViewRefresh 100 ms later through
 * RetryReloadCallback.
 */
package ad.policy;

import ad.contract.AdPlacement;
import app.locator.ServiceLocator;
import sdk.base.core.timer.Timer;
import sdk.base.core.timer.TimerCallback;

public class RetryCallback implements TimerCallback {
    public final MediationAdManager manager;
    public final RefreshState state;
    public final AdPlacement placement;

    public RetryCallback(MediationAdManager manager, RefreshState state, AdPlacement placement) {
        this.manager = manager;
        this.state = state;
        this.placement = placement;
    }

    @Override
    public void onComplete(long spent) {
        state.needLoad = true;
        state.needShow = true;

        ServiceLocator.create(Timer.class).start(100L, 0L, new RetryReloadCallback(this));
    }
}
