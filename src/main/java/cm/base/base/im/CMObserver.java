/*
 * Keeps a duplicate-free list of items, guarded by locking on the list itself, and hands each item
 * to a callback, either on the calling thread or posted to the main thread. observe adds an item
 * and hooks the owner's lifecycle so that the item is dropped again when the owner ends. Dispatch
 * walks a copy of the list taken under the lock.
 */
package cm.base.base.im;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import sdk.base.common.observer.AppScanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 职责：用于存储观察者，
 * 并且在Activity执行finish或destroy方法时及时清理注销的观察者。
 */
public abstract class CMObserver<T> implements AppScanner<T> {

    /**
     * add, remove and snapshot all synchronize on this list object.
     */
    public List<T> items = new ArrayList<>();
    /**
     * Bound to the main looper, so dispatchAsync runs callbacks on the main thread whichever
     * thread posts.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    private void dispatchPosted(AppScanner.Callback<T> callback) {
        dispatchAll(callback);
    }

    @Override
    public void add(T item) {
        // Null is ignored, and an item equal to one already held is not added again.
        if (item == null) {
            return;
        }
        synchronized (items) {
            if (!items.contains(item)) {
                items.add(item);
            }
        }
    }

    @Override
    public void observe(final T item, final LifecycleOwner source) {
        add(item);
        if (source == null) {
            return;
        }
        final Lifecycle lifecycle = source.getLifecycle();
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                boolean isEnd = false;
                if (Lifecycle.Event.ON_PAUSE.equals(event)) {
                    // ON_PAUSE ends the item only for an Activity that is finishing; other owners
                    // wait for ON_DESTROY.
                    if (source instanceof Activity && ((Activity) source).isFinishing()) {
                        isEnd = true;//Activity正在执行 finish 方法，清理注销
                    }
                }
                if (Lifecycle.Event.ON_DESTROY.equals(event)) {
                    isEnd = true;//Activity正在执行 destroy 方法，清理注销
                }
                if (isEnd) {
                    remove(item);
                    // The anonymous observer unregisters itself, so it stops receiving events once
                    // its item is gone.
                    lifecycle.removeObserver(this);
                }
            }
        });
    }

    @Override
    public void remove(T item) {
        if (item == null) {
            return;
        }
        synchronized (items) {
            if (items.contains(item)) {
                items.remove(item);
            }
        }
    }

    public List<T> snapshot() {
        synchronized (items) {
            return new ArrayList<T>(items);
        }
    }

    public void dispatchAll(AppScanner.Callback<T> callback) {
        if (callback == null) {
            return;
        }
        // Iterating a copy keeps the lock free during callbacks, so a callback may add or remove
        // items.
        List<T> list = snapshot();
        for (T item : list) {
            callback.accept(item);
        }
    }

    public void dispatchAsync(final AppScanner.Callback<T> callback) {
        // The list is read when the posted task runs, not when dispatchAsync is called.
        handler.post(() -> dispatchPosted(callback));
    }

}
