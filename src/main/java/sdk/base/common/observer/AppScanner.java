package sdk.base.common.observer;

import androidx.lifecycle.LifecycleOwner;

/**
 * A list of observers. observe() drops the observer again when its owner is destroyed.
 */
public interface AppScanner<T> {

    void add(T item);

    void observe(T item, LifecycleOwner owner);

    void remove(T item);

    default void addListener(T item) {
        add(item);
    }

    default void addListener(T item, LifecycleOwner owner) {
        observe(item, owner);
    }

    default void removeListener(T item) {
        remove(item);
    }

    default void addObserver(T item) {
        add(item);
    }

    interface Callback<T> {
        void accept(T item);
    }
}
