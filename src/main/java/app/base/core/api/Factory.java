package app.base.core.api;

/**
 * Lookup side of a registry: services by interface, and fresh objects for the JSON helpers.
 */
public interface Factory {

    /**
     * The implementation registered for the interface at slot 0, or null if none is registered.
     */
    <T> T getComponent(Class<T> cls);

    /**
     * A new instance of the implementation registered at the given slot, or null if none.
     */
    <T> T create(Class<T> cls, int index);

    default <T> T createInstance(Class<T> cls) {
        return getComponent(cls);
    }
}
