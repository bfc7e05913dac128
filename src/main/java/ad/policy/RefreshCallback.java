/*
 * Runs when a refresh interval ends. It marks the view as due to load and show, then after 100 ms
 * calls scheduleViewRefresh through ReloadCallback.
 */
package ad.policy;

import ad.contract.AdPlacement;
import app.locator.ServiceLocator;
import sdk.base.core.timer.Timer;
import sdk.base.core.timer.TimerCallback;

public class RefreshCallback implements TimerCallback {
    public final MediationAdManager manager;
    public final RefreshState state;
    public final AdPlacement placement;

    public RefreshCallback(MediationAdManager manager, RefreshState state, AdPlacement placement) {
        this.manager = manager;
        this.state = state;
        this.placement = placement;
    }

    @Override
    public void onComplete(long spent) {
        // Both flags are set here, so the deferred scheduleViewRefresh takes its show branch.
        state.needLoad = true;
        state.needShow = true;

        ServiceLocator.create(Timer.class).start(100L, 0L, new ReloadCallback(this));
    }
}
