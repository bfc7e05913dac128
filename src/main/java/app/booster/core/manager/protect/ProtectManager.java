package app.booster.core.manager.protect;

import adsdk.base.component.api.Component;
import clean.category.CleanCategory;

/**
 * "Recently optimised": a feature that has just run is protected for its category's protect
 * time, and its screens go straight to the result.
 */
public interface ProtectManager extends Component {

    boolean isProtected(CleanCategory category);

    /**
     * Starts the category's protection now.
     */
    void markProtected(CleanCategory category);
}
