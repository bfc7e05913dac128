package sdk.base.core.timer;

public interface TimerCallback {

    /**
     * spent: milliseconds since the timer started.
     */
    void onComplete(long spent);
}
