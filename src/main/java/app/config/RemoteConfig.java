/*
 * Holds remotely delivered settings for scans, popups, rate-us, widget guide, splash and ad
 * timing, filled in by parseFrom and read through the ScanModel getters. parseFrom reads a config
 * object, whose object-valued keys become per-category ScanResult entries and whose other keys set
 * switches, counts and rate maps, plus an ad object handled by parseAdConfig. Fields start from
 * the defaults set at declaration and in the constructor; each parse passes the current field
 * value to JsonUtils as the fallback, and itemConfigs is never cleared. After every parse,
 * listeners are asked to refresh.
 */
package app.config;

import module.main.app.logic.AppContext;
import app.scan.model.ScanListener;
import app.scan.model.ScanModel;
import app.scan.model.ScanResult;
import clean.category.CleanCategory;

import cm.base.base.im.CMObserver;

import base.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 解析远程下发的 config 与 ad 配置
 */
public class RemoteConfig extends CMObserver<ScanListener> implements ScanModel
{
    public boolean reminderEnabled = false;
    public boolean rateUsEnabled = false;

    public int widgetGuideCount = 0;
    public int rateUsCount = 0;
    public int notificationCleanerCount = 0;

    /**
     * These rates and the splash and progress values below are set only by parseAdConfig from the
     * ad object.
     */
    public double scanCancelRate = 0;
    public double animationCancelRate = 0;
    public double backRate = 0;
    public double animationProgressMin = 0.4;
    public double animationProgressMax = 0.6;
    public long splashTimeout = 5000;

    public Map<String, Double> splashStartRates = null;

    /**
     * One ScanResult per category key found under config; an entry stays across later parses
     * unless the same category replaces it.
     */
    public Map<CleanCategory, ScanResult> itemConfigs = new HashMap<>();

    public List<CleanCategory> types;
    public Map<String, Double> popupTriggerRates;
    public Map<String, Double> popupSceneRates;

    public RemoteConfig()
    {
        // Fixed category order. getCategories returns this same list, so a caller that changes it
        // changes the config.
        this.types = new ArrayList<>();
        this.types.add(CleanCategory.BOOST);
        this.types.add(CleanCategory.COOL);
        this.types.add(CleanCategory.BATTERY);
        this.types.add(CleanCategory.CLEAN);
        this.types.add(CleanCategory.NETWORK);

        this.splashStartRates = new HashMap<>();
        this.popupTriggerRates = new HashMap<>();
        this.popupSceneRates = new HashMap<>();
    }

    /**
     * A null data throws inside the try and is caught, so listeners are still notified.
     */
    @Override
    public void parseFrom(JSONObject data) {
        try {
            // config
            if (data.has("config")) {
                JSONObject item = data.getJSONObject("config");

                // category items
                Iterator<String> iterator = item.keys();
                // Every key of config is tried as a category, including the property keys read
                // below; getJSONObject throws for their non-object values and the empty catch
                // skips them, so one bad entry does not stop the rest.
                while (iterator.hasNext()) {
                    try {
                        String type = iterator.next();
                        JSONObject subItem = item.getJSONObject(type);
                        // A fresh ScanResult from the factory for each category, filled from that
                        // category's own object.
                        ScanResult model = AppContext.getFactory().create(ScanResult.class);
                        model.parseJson(subItem);
                        this.itemConfigs.put(CleanCategory.fromKey(type), model);
                    } catch (Exception e) {

                    }
                }

                // properties
                this.reminderEnabled = JsonUtils.optValue(item, "reminder_switch_enable", this.reminderEnabled);
                // Each property passes its current value as the fallback argument to optValue.
                this.rateUsEnabled = JsonUtils.optValue(item, "rate_us_enable", this.rateUsEnabled);

                this.widgetGuideCount = JsonUtils.optValue(item, "widget_guide_condition_count", this.widgetGuideCount);
                this.rateUsCount = JsonUtils.optValue(item, "rate_us_condition_count", this.rateUsCount);
                this.notificationCleanerCount = JsonUtils.optValue(item, "notification_cleaner_condition_count", this.notificationCleanerCount);

                // Both calls fill the maps created in the constructor.
                JsonUtils.fillMap(item, "popup_trigger_rate", this.popupTriggerRates, String.class, Double.class, Double.class, 0);
                JsonUtils.fillMap(item, "popup_scene_rate", this.popupSceneRates, String.class, Double.class, Double.class, 0);
            }

            // ad config
            if (data.has("ad")) {
                // ad is read even when config is absent; an exception thrown in the config block
                // outside the inner try jumps to the outer catch and skips this.
                this.parseAdConfig(data.getJSONObject("ad"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Sits after the try, so listeners refresh whether parsing succeeded, failed part way, or
        // data held neither key.
        dispatchAsync(ScanListener::refresh);
    }

    /**
     * A null ad object leaves every ad field unchanged.
     */
    public final void parseAdConfig(JSONObject data)
    {
        if (data == null)
            return;

        this.scanCancelRate = JsonUtils.optValue(data, "scan_cancel_rate", this.scanCancelRate);
        this.animationCancelRate = JsonUtils.optValue(data, "animation_cancel_rate", this.animationCancelRate);
        this.backRate = JsonUtils.optValue(data, "back_rate", this.backRate);

        this.splashTimeout = JsonUtils.optValue(data, "splash_timeout", this.splashTimeout);
        this.animationProgressMin = JsonUtils.optValue(data, "animation_progress_min", this.animationProgressMin);
        this.animationProgressMax = JsonUtils.optValue(data, "animation_progress_max", this.animationProgressMax);

        JsonUtils.fillMap(data, "splash_start_rate", this.splashStartRates, String.class, Double.class, Double.class, 0);
    }

    /**
     * splash_start_rate 中对应的值，不存在时为0
     */
    @Override
    public double getSplashStartRate(String type) {
        if (!this.splashStartRates.containsKey(type)) return 0.0D;
        return this.splashStartRates.get(type);
    }

    @Override
    public double getPopupTriggerRate(String type) {
        // A type that is not in the map gives 0.0; getPopupSceneRate does the same.
        Double rate = this.popupTriggerRates.get(type);
        return rate == null ? 0.0 : rate;
    }

    @Override
    public double getPopupSceneRate(String key) {
        Double rate = this.popupSceneRates.get(key);
        return rate == null ? 0.0 : rate;
    }

    /**
     * 需要扫描的类别
     */
    @Override
    public List<CleanCategory> getCategories() {
        // Returns the constructor's list itself: BOOST, COOL, BATTERY, CLEAN, NETWORK, in that
        // order.
        return this.types;
    }

    @Override
    public ScanResult getItemConfig(CleanCategory type) {
        return this.itemConfigs.get(type);//key不存在时候返回null(注意遍历时候需要非空判断)
    }

    /**
     * The getters below each return one field unchanged, e.g. isRateUsEnabled returns
     * rate_us_enable.
     */
    @Override
    public boolean isRateUsEnabled() {
        return this.rateUsEnabled;
    }

    @Override
    public double getScanCancelRate() {
        return this.scanCancelRate;
    }

    @Override
    public int getRateUsCount() {
        return this.rateUsCount;
    }

    @Override
    public double getBackRate() {
        return this.backRate;
    }

    @Override
    public double getAnimationCancelRate() {
        return this.animationCancelRate;
    }

    @Override
    public double getAnimationProgressMax() {
        return this.animationProgressMax;
    }

    @Override
    public double getAnimationProgressMin() {
        return this.animationProgressMin;
    }

    @Override
    public boolean isReminderEnabled() {
        return this.reminderEnabled;
    }

    @Override
    public long getSplashTimeout() {
        return this.splashTimeout;
    }

    @Override
    public int getNotificationCleanerCount() {
        return this.notificationCleanerCount;
    }

    @Override
    public int getWidgetGuideCount() {
        return this.widgetGuideCount;
    }
}
