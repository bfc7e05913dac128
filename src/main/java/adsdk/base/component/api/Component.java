package adsdk.base.component.api;

/**
 * Marks a registry-managed service: a registry keeps one instance of it per slot. Implementations
 * that are not Components are created anew on every lookup.
 */
public interface Component {
}
