package app.booster.core.manager.protect;

import adsdk.base.component.api.Component;
import clean.category.CleanCategory;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The categories under protection now.
     */
    default List<CleanCategory> getProtectedCards() {
        List<CleanCategory> list = new ArrayList<>();
        for (CleanCategory category : CleanCategory.all()) {
            if (isProtected(category)) {
                list.add(category);
            }
        }
        return list;
    }
}
