/*
 * Lifecycle observer that unregisters itself from the owner reporting the event once the end
 * condition is met, and does nothing else.
 */
package cm.base.base.im;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class CMObserverIntelligence implements LifecycleEventObserver {

    /**
     * Must be set before events arrive; if it is null or not an Activity, only ON_DESTROY ends the
     * observation.
     */
    public LifecycleOwner source;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        boolean isEnd = false;
        if (Lifecycle.Event.ON_PAUSE.equals(event)) {
            LifecycleOwner source = this.source;
            if (source instanceof Activity && ((Activity) source).isFinishing()) {
                isEnd = true;//Activity正在执行 finish 方法
            }
        }
        if (Lifecycle.Event.ON_DESTROY.equals(event)) {
            isEnd = true;//Activity正在执行 destroy 方法
        }
        if (isEnd) {
            owner.getLifecycle().removeObserver(this);
        }
    }

}
