/*
 * Runs one Runnable on a main-looper Handler, and start replaces any pending run. With a period
 * set, the runnable posts itself again before each callback.
 */
package sdk.base.core.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls back on the main thread after delay ms, then every period ms until stopped (period 0: once).
 */
public class Timer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public synchronized void start(long delay, long period, TimerCallback callback) {
        // Cancels the earlier schedule, so each Timer has only one chain running.
        stop();
        final long startTime = System.currentTimeMillis();
        tick = new Runnable() {
            @Override
            public void run() {
                // Because the repost comes before the callback, a stop called inside the callback
                // removes it. With delay 0 and period 1000, the callback fires at about 0, 1000
                // and 2000 ms.
                if (period > 0) {
                    handler.postDelayed(this, period);
                } else {
                    // For a one-shot timer, isRunning is already false when the callback runs.
                    tick = null;
                }
                callback.onComplete(System.currentTimeMillis() - startTime);
            }
        };
        // A negative delay is treated as 0.
        handler.postDelayed(tick, Math.max(0, delay));
    }

    public synchronized void stop() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }

    public synchronized boolean isRunning() {
        return tick != null;
    }
}
