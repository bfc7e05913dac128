package app.base.utils;

import app.base.core.api.Factory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registries known to the app, searched in order when an object must be made by interface
 * (JSON helpers fill lists and maps of registered types this way).
 */
public final class FactoryUtils {

    private static final List<Factory> FACTORIES = new CopyOnWriteArrayList<>();

    private FactoryUtils() {
    }

    /**
     * A registry replaces an earlier one of its class.
     */
    public static void register(Factory factory) {
        if (factory != null) {
            FACTORIES.removeIf(f -> f.getClass() == factory.getClass());
            FACTORIES.add(factory);
        }
    }

    /**
     * A new instance of the implementation some registry holds for key at that slot, or null.
     */
    public static <T> T create(Class<T> key, int index) {
        for (Factory factory : FACTORIES) {
            T instance = factory.create(key, index);
            if (instance != null) {
                return instance;
            }
        }
        return null;
    }
}
