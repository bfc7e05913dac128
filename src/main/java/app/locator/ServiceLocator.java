package app.locator;

import android.app.Application;

import project.app.api.billing.core.BillingListener;
import project.app.api.conversion.core.ConversionManager;
import project.app.api.conversion.core.RateListener;
import project.app.api.init.core.InitListener;
import project.app.api.push.core.PushListener;
import project.app.api.request.core.BillingRequest;
import app.billing.BillingObserver;
import app.conversion.ConversionGate;
import app.conversion.RateConfig;
import app.init.InitManager;
import app.push.PushTopicManager;
import project.app.impl.request.core.BillingRequestImpl;
import project.base.locator.api.Locator;
import project.base.locator.api.Provider;
import project.base.locator.impl.Registry;
import project.base.monitor.Monitor;

import java.util.HashMap;

/**
 * 服务定位器提供器
 */
public class ServiceLocator extends Registry {

    public static Locator instance;
    public static Application application;

    public ServiceLocator() {
        super();

        // Each interface key maps to a single implementation class with one provider slot, left
        // null here.
        map = new HashMap<>();

        // 初始化
        map.put(InitListener.class,
                new Entry(new Class[]{InitManager.class}, new Provider[]{null}));

        // 计费请求
        map.put(BillingRequest.class,
                new Entry(new Class[]{BillingRequestImpl.class}, new Provider[]{null}));

        // 转化管理
        map.put(ConversionManager.class,
                new Entry(new Class[]{ConversionGate.class}, new Provider[]{null}));

        // 评分
        map.put(RateListener.class,
                new Entry(new Class[]{RateConfig.class}, new Provider[]{null}));

        // 推送
        map.put(PushListener.class,
                new Entry(new Class[]{PushTopicManager.class}, new Provider[]{null}));

        // 计费观察者
        map.put(BillingListener.class,
                new Entry(new Class[]{BillingObserver.class}, new Provider[]{null}));
    }

    /**
     * Returns null until init has run.
     */
    public static Application getApplication() {
        return application;
    }

    /**
     * First check skips the lock once the locator exists; the second, under the lock, stops two
     * threads that both saw null from each building a ServiceLocator.
     */
    public static Locator getInstance() {
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceLocator();
                }
            }
        }
        return instance;
    }

    /**
     * Going through getInstance means the first lookup creates the locator even if init was never
     * called.
     */
    public static <T> T get(Class<T> clazz) {
        return getInstance().resolve(clazz);
    }

    public static void init(Application context) {
        // Stored before the locator is created and registered, so getApplication returns this
        // context from here on.
        application = context;

        // 注册定位器
        Monitor.register(getInstance());
    }
}
