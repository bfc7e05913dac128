/*
 * Registers itself once for charging, battery, unlock, connectivity and package broadcasts and
 * turns each one into a scene. For a known scene it builds a fresh PullSceneConfig from the scene
 * key, merged with that key's entry in the remote "config" section. If the rules allow, it asks
 * PullSceneDisplay for a notification or alert. After a successful show it records the time,
 * raises the count and tells the callback given to attach.
 */
package app.scene.core.detect;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Bundle;

import app.scene.Scene;
import app.scene.config.PullSceneConfig;
import app.scene.core.SceneRegistry;
import app.scene.core.config.PullSceneConfigImpl;
import app.scene.core.data.SceneDataStore;
import app.scene.lifecycle.SceneLog;
import app.scene.notify.PullSceneDisplay;
import base.utils.JsonUtils;
import lib.scene.core.service.SceneCallback;
import lib.scene.core.service.SceneService;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * The scene trigger: maps system events to scenes and shows a scene when its rules
 * (PullSceneConfig, from the remote config's "config" section by scene key) allow it.
 */
public class SceneDetectorImpl extends BroadcastReceiver implements SceneService {

    /** Battery temperature, tenths of a degree C, from which the phone counts as hot. */
    private static final int HOT_TEMPERATURE = 400;
    /** Share of memory in use, in percent, from which a boost is offered. */
    private static final int MEMORY_FULL_PERCENT = 70;

    private SceneCallback callback;

    @Override
    public void attach(Application application, SceneCallback callback) {
        // A second attach is ignored, so the receiver is never registered twice and the first
        // callback stays.
        if (this.callback != null) {
            return;
        }
        this.callback = callback;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        application.registerReceiver(this, filter);
        // Package broadcasts carry a package: URI. An intent with data does not match a filter
        // without a data scheme, so these need their own filter.
        IntentFilter packages = new IntentFilter();
        packages.addAction(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addDataScheme("package");
        application.registerReceiver(this, packages);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A sticky broadcast replayed at registration is a state, not an event.
        if (isInitialStickyBroadcast()) {
            return;
        }
        // For data "package:com.example" this gives "com.example". Broadcasts without data give
        // "".
        String pkg = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : "";
        Scene scene = toScene(context, intent);
        if (scene != Scene.UNKNOWN) {
            show(scene, pkg);
        }
    }

    private static Scene toScene(Context context, Intent intent) {
        // String.valueOf turns a null action into "null", which reaches default instead of
        // throwing in the string switch.
        switch (String.valueOf(intent.getAction())) {
            case Intent.ACTION_POWER_CONNECTED:
                return Scene.PULL_CHARGE;
            case Intent.ACTION_BATTERY_LOW:
                return Scene.PULL_BATTERY;
            case Intent.ACTION_BATTERY_CHANGED:
                // The temperature is in tenths of a degree: 400 (40.0 C) shows PULL_COOL, 398 does
                // not, and a missing extra reads 0.
                return intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) >= HOT_TEMPERATURE ? Scene.PULL_COOL : Scene.UNKNOWN;
            case Intent.ACTION_USER_PRESENT:
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
                // Cross-multiplying avoids a division. With 4,000,000,000 bytes total and
                // 1,000,000,000 available, 300,000,000,000 >= 280,000,000,000, so the boost scene
                // is chosen.
                return (info.totalMem - info.availMem) * 100 >= info.totalMem * MEMORY_FULL_PERCENT ? Scene.PULL_BOOST : Scene.UNKNOWN;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                // Any connectivity change that leaves a connection maps to the mobile scene.
                return intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) ? Scene.UNKNOWN : Scene.PULL_MOBILE;
            case Intent.ACTION_PACKAGE_ADDED:
                // An app update sends its broadcasts with EXTRA_REPLACING set, so only fresh
                // installs and full removals produce scenes.
                return intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) ? Scene.UNKNOWN : Scene.PULL_INSTALL;
            case Intent.ACTION_PACKAGE_REMOVED:
                return intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) ? Scene.UNKNOWN : Scene.PULL_CLEAN;
            default:
                return Scene.UNKNOWN;
        }
    }

    /**
     * Shows the scene (notification, or the alert if the notification fails) if its switch is on,
     * its interval since the last show or use has passed and today's count is below the maximum.
     */
    private void show(Scene scene, String pkg) {
        JSONObject defaults = new JSONObject();
        JsonUtils.put(defaults, "key", scene.sceneKey);
        // A new config is made for each event, so no state is carried between events except what
        // the store keeps.
        PullSceneConfig config = SceneRegistry.getInstance().create(PullSceneConfig.class, 0);
        JSONObject server = PullSceneConfigImpl.remoteSection();
        // The defaults set only the key. Every other rule keeps the config's own default unless
        // the server entry for this key gives one.
        config.mergeConfig(defaults, server == null ? null : server.optJSONObject(scene.sceneKey));
        long now = System.currentTimeMillis();
        // With a 3,600,000 ms interval and a last show 1,800,000 ms ago, the elapsed time is below
        // the interval, so nothing is shown. A scene never shown has time 0 and passes.
        if (!config.isEnabled() || config.isPackageBlocked(pkg)
                || now - config.getLastShowTime() < config.getShowInterval()
                || config.getShowCount() >= config.getMaxShowCount()) {
            SceneLog.logInfo("not due", pkg, scene.sceneKey, null);
            return;
        }
        Bundle extras = new Bundle();
        extras.putStringArrayList("key_type_list", new ArrayList<>(Arrays.asList("notification", "alert")));
        extras.putString("key_package", pkg);
        if (SceneRegistry.getService(PullSceneDisplay.class).showByTypes(scene, pkg, extras)) {
            // Time and count are recorded only after a successful show, so a failed display uses
            // up neither the interval nor the daily allowance.
            SceneRegistry.getService(SceneDataStore.class).setTime(scene.sceneKey, now);
            config.setShowCount(config.getShowCount() + 1);
            callback.onSceneShown(scene, pkg);
        }
    }
}
