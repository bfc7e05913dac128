/*
 * Deferred second step of RefreshCallback, calling scheduleViewRefresh for the same placement.
 */
package ad.policy;

import sdk.base.core.timer.TimerCallback;

public class ReloadCallback implements TimerCallback {
    public final RefreshCallback refreshCallback;

    public ReloadCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void onComplete(long spent) {
        refreshCallback.manager.scheduleViewRefresh(refreshCallback.placement);
    }
}
