/*
 * Holds one scene's display rules. mergeConfig parses the local JSON, then the server JSON over
 * it, and marks the config ready. Show counts and last show times are not fields. They are read
 * and written through the SceneDataStore under the parsed key, so every instance with the same key
 * sees the same history. A package name can be attached for the install check, the package match
 * and the pending list.
 */
package app.scene.core.config;

import android.content.pm.PackageManager;

import app.locator.ServiceLocator;
import app.scene.Scene;
import app.scene.config.PullSceneConfig;
import app.scene.core.SceneRegistry;
import app.scene.core.data.SceneDataStore;
import app.scene.notify.PullSceneDisplay;
import base.utils.JsonUtils;
import sdk.logic.core.config.intf.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One scene's rules: the local defaults, overridden by the server's entry for the scene key
 * ("enable", "pull_enable", "interval" ms, "max_count" a day, "priority", "install_time",
 * "block_packages"). Show times and counts live in the SceneDataStore.
 */
public class PullSceneConfigImpl implements PullSceneConfig {

    /**
     * Until a "key" is parsed, the empty key maps to Scene.UNKNOWN and the store entries are keyed
     * by the empty string.
     */
    private String key = "";
    private boolean ready;
    private boolean enabled = true;
    private boolean pullEnabled = true;
    /**
     * Defaults: 60 * 60 * 1000 = 3,600,000 ms between shows, and 6 shows a day.
     */
    private long showInterval = 60 * 60 * 1000L;
    private int maxShowCount = 6;
    private int priority;
    private long installTime;
    private String packageName;
    private final ArrayList<String> blockedPackages = new ArrayList<>();

    @Override
    public void mergeConfig(JSONObject localConfig, JSONObject serverConfig) {
        parse(localConfig);
        // The server section is parsed second, so its values win. A null section leaves the local
        // values standing.
        parse(serverConfig);
        ready = true;
    }

    private void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        // Each lookup passes the field's current value as its fallback, so a key missing from this
        // JSON keeps the earlier value.
        key = JsonUtils.optString(json, "key", key);
        enabled = JsonUtils.optValue(json, "enable", enabled);
        pullEnabled = JsonUtils.optValue(json, "pull_enable", pullEnabled);
        showInterval = JsonUtils.optLong(json, "interval", showInterval);
        maxShowCount = JsonUtils.optInt(json, "max_count", maxShowCount);
        priority = JsonUtils.optInt(json, "priority", priority);
        installTime = JsonUtils.optLong(json, "install_time", installTime);
        // The existing blocked list is handed in to receive the "block_packages" entries.
        JsonUtils.optList(json, "block_packages", blockedPackages, String.class, null, 0);
    }

    /**
     * The remote config's "config" section, or null before the first config.
     */
    public static JSONObject remoteSection() {
        // Returns null when the ConfigManager has no config yet or the config has no "config"
        // object.
        JSONObject config = ServiceLocator.get(ConfigManager.class).getConfig();
        return config == null ? null : config.optJSONObject("config");
    }

    private static SceneDataStore store() {
        return SceneRegistry.getService(SceneDataStore.class);
    }

    @Override
    public boolean isSceneEnabled(int id) {
        // Compares the scene's ordinal with id. PULL_CLEAN has ordinal 2, so isSceneEnabled(2) is
        // true only when this config is enabled and its key is "pull_clean".
        return enabled && getScene().ordinal() == id;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public long getShowInterval() {
        return showInterval;
    }

    @Override
    public long getInstallTime() {
        return installTime;
    }

    /**
     * The package set by setPackageName is on the device.
     */
    @Override
    public boolean isInstalled() {
        try {
            // An unknown package throws NameNotFoundException, and a null package name or a
            // missing context throws a runtime exception. Both give false.
            SceneRegistry.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean hasPackage(String packageName) {
        // A null argument never matches, even when no package has been set.
        return packageName != null && packageName.equals(this.packageName);
    }

    @Override
    public boolean isPackageBlocked(String packageName) {
        return blockedPackages.contains(packageName);
    }

    @Override
    public ArrayList<String> getPackageNames() {
        // The list object itself is returned, so it reflects later parses and any changes made by
        // the caller.
        return blockedPackages;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int getShowCount() {
        // The count comes from the store for this key, so it covers only today's shows.
        return store().getCount(key);
    }

    @Override
    public void setShowCount(int showCount) {
        store().setCount(key, showCount);
    }

    @Override
    public int getMaxShowCount() {
        return maxShowCount;
    }

    @Override
    public Scene getScene() {
        return Scene.fromKey(key);
    }

    @Override
    public long getLastShowTime() {
        return store().getTime(key);
    }

    @Override
    public long getLastNotifyTime() {
        // The notify time and the show time are the same stored value.
        return getLastShowTime();
    }

    @Override
    public boolean isPullEnabled() {
        return pullEnabled;
    }

    @Override
    public List<String> getPendingPackages() {
        List<String> pending = new ArrayList<>();
        // Holds at most one entry: the attached package, unless it is blocked. It is empty when no
        // package is set.
        if (packageName != null && !isPackageBlocked(packageName)) {
            pending.add(packageName);
        }
        return pending;
    }

    @Override
    public boolean isNotificationEnabled() {
        // Asks PullSceneDisplay about the scene that this config's key maps to.
        return SceneRegistry.getService(PullSceneDisplay.class).isNotificationEnabled(getScene());
    }
}
