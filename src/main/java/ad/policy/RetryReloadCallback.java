/*
 * Deferred second step of RetryCallback, calling scheduleViewRefresh for the same placement.
 */
package ad.policy;

import sdk.base.core.timer.TimerCallback;

public class RetryReloadCallback implements TimerCallback {
    public final RetryCallback retryCallback;

    public RetryReloadCallback(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    @Override
    public void onComplete(long spent) {
        retryCallback.manager.scheduleViewRefresh(retryCallback.placement);
    }
}
