/*
 * Configuration read through getters (category list, feature switches, counts, a splash timeout
 * and rates looked up by key), with a JSON entry point in parseFrom and a per-category ScanResult
 * from getItemConfig.
 */
package app.scan.model;

import clean.category.CleanCategory;

import adsdk.base.component.api.Component;
import sdk.base.common.observer.AppScanner;

import java.util.List;

import org.json.JSONObject;

/**
 * Scan state plus per-key size, rate and score figures; listeners registered through AppScanner are typed
 * as ScanListener.
 */
public interface ScanModel extends Component, AppScanner<ScanListener> {

    List<CleanCategory> getCategories();

    boolean isRateUsEnabled();

    double getPopupSceneRate(String key);

    double getPopupTriggerRate(String key);

    double getSplashStartRate(String key);

    /**
     * Lower bound that pairs with getAnimationProgressMax.
     */
    double getAnimationProgressMin();

    void parseFrom(JSONObject jsonObject);

    boolean isReminderEnabled();

    /**
     * Gives the ScanResult config object that belongs to the given category.
     */
    ScanResult getItemConfig(CleanCategory cleanCategory);

    int getNotificationCleanerCount();

    int getRateUsCount();

    int getWidgetGuideCount();

    long getSplashTimeout();

    double getAnimationCancelRate();

    double getBackRate();

    double getAnimationProgressMax();

    double getScanCancelRate();
}
