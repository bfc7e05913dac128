/*
 * Maps each scene service interface to its implementation class, and holds one process-wide
 * Factory together with the application Context those services read. init must run before any
 * service is built: it stores the Context, replaces the instance and registers it with
 * FactoryUtils. SceneNotifier's constructor calls getSystemService on getContext(), so a missing
 * init means a NullPointerException there. getService passes creation through to the current
 * Factory's createInstance.
 */
package app.scene.core;

import android.content.Context;

import app.base.core.api.Factory;
import adsdk.base.component.api.Component;
import adsdk.base.component.registry.ComponentRegistry;
import app.base.utils.FactoryUtils;
import app.scene.config.PullSceneConfig;
import app.scene.core.config.PullSceneConfigImpl;
import app.scene.core.data.SceneDataStore;
import app.scene.core.data.SceneEventsImpl;
import lib.scene.core.service.SceneService;
import app.scene.core.detect.SceneDetectorImpl;
import app.scene.notify.PullSceneDisplay;
import app.scene.notify.SceneNotifier;

import java.util.HashMap;

/**
 * SceneRegistry
 * 服务注册表
 */
public class SceneRegistry extends ComponentRegistry {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built registry to
     * other threads.
     */
    public static volatile Factory instance = null;
    public static Context appContext;

    /**
     * Each Entry pairs a one-element array of implementing classes with a matching one-element
     * Component array that starts as null.
     */
    public SceneRegistry() {
        super();
        this.components = new HashMap<>();
        // 事件服务
        this.components.put(SceneDataStore.class, new Entry(new Class[]{SceneEventsImpl.class}, new Component[]{null}));
        // 场景触发服务
        this.components.put(SceneService.class, new Entry(new Class[]{SceneDetectorImpl.class}, new Component[]{null}));
        // 场景配置服务
        this.components.put(PullSceneConfig.class, new Entry(new Class[]{PullSceneConfigImpl.class}, new Component[]{null}));
        // 场景推送服务
        this.components.put(PullSceneDisplay.class, new Entry(new Class[]{SceneNotifier.class}, new Component[]{null}));
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two racing threads from each building a registry.
     */
    public static Factory getInstance() {
        if (instance == null) {
            synchronized (SceneRegistry.class) {
                if (instance == null) {
                    instance = new SceneRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * The result is typed by the requested class, and createInstance of whichever Factory is
     * current at call time produces it.
     */
    public static <T> T getService(Class<T> clazz) {
        return getInstance().createInstance(clazz);
    }

    /**
     * Runs unconditionally, so a second call replaces the earlier registry. Services created after
     * that come from the new instance.
     */
    public static void init(Context context) {
        appContext = context;
        instance = new SceneRegistry();
        FactoryUtils.register(getInstance());
    }

    public static Context getContext() {
        return appContext;
    }
}
