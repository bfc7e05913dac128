/*
 * Maps each service interface to the class that implements it and serves those services through
 * one shared locator. The constructor fills the map with one entry per interface. The static
 * accessors share that single locator: it is built lazily by getInstance or replaced by init. get
 * and create pass the lookup on to the Factory methods. Call init before getApplication, which
 * returns null until then.
 */
package app.locator;

import android.app.Application;

import project.app.api.billing.core.BillingListener;
import app.api.conversion.ConversionManager;
import app.api.conversion.RateSource;
import app.api.init.InitListener;
import app.api.push.PushListener;
import project.app.api.request.core.BillingRequest;
import app.billing.BillingObserver;
import app.conversion.ConversionGate;
import app.conversion.RateConfig;
import app.init.InitManager;
import app.push.PushTopicManager;
import project.app.impl.request.core.BillingRequestImpl;
import app.base.core.api.Factory;
import adsdk.base.component.api.Component;
import adsdk.base.component.registry.ComponentRegistry;
import app.base.utils.FactoryUtils;
import core.task.Dispatcher;
import sdk.base.core.timer.Timer;
import sdk.logic.core.config.impl.ConfigManagerImpl;
import sdk.logic.core.config.intf.ConfigManager;
import sdk.logic.core.scene.impl.SceneProviderImpl;
import sdk.logic.core.scene.intf.SceneProvider;

import java.util.HashMap;

/**
 * 服务定位器提供器
 */
public class ServiceLocator extends ComponentRegistry {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed locator.
     */
    public static volatile Factory instance;
    public static Application application;

    public ServiceLocator() {
        super();

        // The keys are interface classes, and a repeated put would overwrite the earlier entry.
        // Each Entry pairs an array of implementation classes with a component array of the same
        // length, which starts with every slot null.
        components = new HashMap<>();

        // 初始化
        components.put(InitListener.class,
                new Entry(new Class[]{InitManager.class}, new Component[]{null}));

        // 计费请求
        components.put(BillingRequest.class,
                new Entry(new Class[]{BillingRequestImpl.class}, new Component[]{null}));

        // 转化管理
        components.put(ConversionManager.class,
                new Entry(new Class[]{ConversionGate.class}, new Component[]{null}));

        // 评分
        components.put(RateSource.class,
                new Entry(new Class[]{RateConfig.class}, new Component[]{null}));

        // 推送
        components.put(PushListener.class,
                new Entry(new Class[]{PushTopicManager.class}, new Component[]{null}));

        // 计费观察者
        components.put(BillingListener.class,
                new Entry(new Class[]{BillingObserver.class}, new Component[]{null}));

        // 配置管理
        components.put(ConfigManager.class,
                new Entry(new Class[]{ConfigManagerImpl.class}, new Component[]{null}));

        // 后台任务
        components.put(Dispatcher.class,
                new Entry(new Class[]{Dispatcher.class}, new Component[]{null}));

        // 定时器 (a new one per create)
        components.put(Timer.class,
                new Entry(new Class[]{Timer.class}, new Component[]{null}));

        // default scene
        components.put(SceneProvider.class,
                new Entry(new Class[]{SceneProviderImpl.class}, new Component[]{null}));
    }

    public static Application getApplication() {
        return application;
    }

    public static Factory getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a locator.
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceLocator();
                }
            }
        }
        return instance;
    }

    public static <T> T get(Class<T> clazz) {
        return getInstance().getComponent(clazz);
    }

    /**
     * A new instance of the registered implementation, for services each caller needs its own of.
     */
    public static <T> T create(Class<T> clazz) {
        return getInstance().create(clazz, 0);
    }

    public static void init(Application context) {
        application = context;
        // init always builds a new locator instead of calling getInstance. Any locator created
        // earlier, or by a second init, is replaced, and getInstance then registers this one.
        instance = new ServiceLocator();

        // 注册定位器
        FactoryUtils.register(getInstance());
    }
}
