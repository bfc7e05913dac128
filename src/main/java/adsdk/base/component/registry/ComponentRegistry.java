package adsdk.base.component.registry;

import adsdk.base.component.api.Component;
import app.base.core.api.Factory;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each interface to an Entry of implementation classes and instance slots. An implementation
 * is created on first lookup; Components stay in their slot, other objects are made per lookup.
 */
public class ComponentRegistry implements Factory {

    public Map<Class<?>, Entry> components = new HashMap<>();

    public static class Entry {
        public final Class<?>[] impls;
        public final Component[] slots;

        public Entry(Class<?>[] impls, Component[] slots) {
            this.impls = impls;
            this.slots = slots;
        }
    }

    @Override
    public <T> T getComponent(Class<T> cls) {
        return getComponentAt(cls, 0);
    }

    /**
     * Null when the interface has no implementation at that index.
     */
    public <T> T getComponentAt(Class<T> cls, int index) {
        Entry entry = components.get(cls);
        if (entry == null || index < 0 || index >= entry.impls.length || entry.impls[index] == null) {
            return null;
        }
        synchronized (entry) {
            if (entry.slots[index] != null) {
                return cls.cast(entry.slots[index]);
            }
            T instance = newInstance(cls, entry.impls[index]);
            if (instance instanceof Component) {
                entry.slots[index] = (Component) instance;
            }
            return instance;
        }
    }

    @Override
    public <T> T create(Class<T> cls, int index) {
        Entry entry = components.get(cls);
        if (entry == null || index < 0 || index >= entry.impls.length || entry.impls[index] == null) {
            return null;
        }
        return newInstance(cls, entry.impls[index]);
    }

    private static <T> T newInstance(Class<T> cls, Class<?> impl) {
        try {
            return cls.cast(impl.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + impl.getName() + " for " + cls.getName(), e);
        }
    }
}
