/*
 * Holds one process-wide Registry, which maps each feature interface to its implementation
 * classes, and the Application given at init. Every static lookup, whatever its name, calls
 * getComponent or getComponentAt on the registry from getInstance, so the names differ only for
 * callers. The indexed forms take a position for interfaces with several implementations.
 * getInstance builds a registry on demand, but the context getters stay null until init has run.
 */
package module.main.app.logic;

import android.app.Application;
import android.content.Context;

import adsdk.base.component.api.Component;
import adsdk.base.component.registry.ComponentRegistry;
import app.boost.task.BoostTask;
import app.boost.task.PhoneStateTask;
import core.engine.app.logic.manager.AppManager;
import core.engine.app.logic.manager.AppManagerImpl;
import app.config.ProtectTimeConfig;
import app.config.RemoteConfig;
import app.booster.core.manager.notification.NotificationService;
import app.booster.core.manager.notification.NotificationServiceImpl;
import app.booster.BoosterController;
import app.booster.BoosterScanner;
import app.booster.core.manager.protect.ProtectManager;
import app.booster.core.manager.protect.ProtectManagerImpl;
import app.junk.group.GroupAppItem;
import app.junk.group.GroupItem;
import app.storage.scan.CacheScanController;
import app.storage.scan.CacheScanner;
import app.scan.model.ScanModel;
import app.scan.model.ScanResult;
import app.tortemex.ui.BoostFloatWindow;
import app.tortemex.ui.FloatWindowCallback;
import app.widget.BatteryWidget;
import app.widget.BoostWidget;
import app.widget.CleanWidget;
import app.widget.CoolWidget;
import app.widget.PhoneStateWidget;
import app.widget.WidgetContract;
import module.main.app.logic.starter.ModuleStarter;
import module.main.app.logic.starter.ModuleStarterImpl;

import java.util.HashMap;

/**
 * The app's module registry: the feature services (config model, scanners, protection, widgets …)
 * by interface, with the application context they run in.
 */
public final class AppContext {

    /**
     * Each init call replaces it, so instances filled into an earlier registry's slots are no
     * longer reached.
     */
    private static Registry instance;
    /**
     * Only init sets it; getContext, getAppContext and getApplication all return it, and they
     * return null before init.
     */
    private static Application application;

    private AppContext() {
    }

    /**
     * Each entry pairs an interface with its implementation classes and an instance array of the
     * same length; every slot starts empty.
     */
    public static class Registry extends ComponentRegistry {
        public Registry() {
            // Each registry gets a fresh map, so a new registry starts with no instances built.
            components = new HashMap<>();
            // Single-implementation entries have one class and one empty slot.
            components.put(ScanModel.class, new Entry(new Class<?>[]{RemoteConfig.class}, new Component[]{null}));
            components.put(ScanResult.class, new Entry(new Class<?>[]{ProtectTimeConfig.class}, new Component[]{null}));
            components.put(AppManager.class, new Entry(new Class<?>[]{AppManagerImpl.class}, new Component[]{null}));
            components.put(BoostTask.class, new Entry(new Class<?>[]{PhoneStateTask.class}, new Component[]{null}));
            components.put(ModuleStarter.class, new Entry(new Class<?>[]{ModuleStarterImpl.class}, new Component[]{null}));
            components.put(ProtectManager.class, new Entry(new Class<?>[]{ProtectManagerImpl.class}, new Component[]{null}));
            components.put(BoosterController.class, new Entry(new Class<?>[]{BoosterScanner.class}, new Component[]{null}));
            components.put(CacheScanController.class, new Entry(new Class<?>[]{CacheScanner.class}, new Component[]{null}));
            components.put(NotificationService.class, new Entry(new Class<?>[]{NotificationServiceImpl.class}, new Component[]{null}));
            // a new item per create
            components.put(GroupItem.class, new Entry(new Class<?>[]{GroupAppItem.class}, new Component[]{null}));
            // Five implementation classes in a fixed order, matched by five slots; new
            // Component[5] holds five nulls, just as {null} holds one.
            components.put(WidgetContract.class, new Entry(new Class<?>[]{PhoneStateWidget.class, BoostWidget.class,
                    CleanWidget.class, CoolWidget.class, BatteryWidget.class}, new Component[5]));
            // new Component[1] is the same single empty slot as {null} in the entries above.
            components.put(FloatWindowCallback.class, new Entry(new Class<?>[]{BoostFloatWindow.class}, new Component[1]));
        }

        /**
         * get and getService reach the same getComponent lookup.
         */
        public <T> T get(Class<T> cls) {
            return getComponent(cls);
        }

        public <T> T getService(Class<T> cls) {
            return getComponent(cls);
        }

        /**
         * A new instance rather than the shared one.
         */
        public <T> T create(Class<T> cls) {
            return create(cls, 0);
        }
    }

    /**
     * Starts the registry afresh for this application.
     */
    public static synchronized void init(Application app) {
        // Both fields are set under the class lock, so getInstance never sees a half-finished
        // init.
        application = app;
        // Replaces any registry that getInstance built before init, together with its instances.
        instance = new Registry();
    }

    /**
     * Synchronized with init, so two first callers cannot each build their own registry.
     */
    public static synchronized Registry getInstance() {
        if (instance == null) {
            instance = new Registry();
        }
        return instance;
    }

    /**
     * getServices and getFactory are aliases of getInstance.
     */
    public static Registry getServices() {
        return getInstance();
    }

    public static Registry getFactory() {
        return getInstance();
    }

    /**
     * This and the four lookups below are all the same getComponent call on the current registry.
     */
    public static <T> T get(Class<T> cls) {
        return getInstance().getComponent(cls);
    }

    public static <T> T getService(Class<T> cls) {
        return getInstance().getComponent(cls);
    }

    public static <T> T getSharedService(Class<T> cls) {
        return getInstance().getComponent(cls);
    }

    public static <T> T getAdapter(Class<T> cls) {
        return getInstance().getComponent(cls);
    }

    public static <T> T getManager(Class<T> cls) {
        return getInstance().getComponent(cls);
    }

    /**
     * Null when no implementation is registered at that index.
     */
    public static <T> T getService(Class<T> cls, int index) {
        return getInstance().getComponentAt(cls, index);
    }

    /**
     * The same indexed lookup as getService(cls, index).
     */
    public static <T> T getContract(Class<T> cls, int index) {
        return getInstance().getComponentAt(cls, index);
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }
}
