/*
 * Process-wide registry that maps each ad contract interface to the implementation classes
 * ComponentRegistry should serve for it, with AdAdapter mapped to twelve network adapters. init
 * stores the Application, builds a fresh registry and hands it to FactoryUtils.register;
 * getInstance creates one lazily if init has not run. Static lookups such as getAdapter go through
 * getInstance, so AdData and MaxAdapter reach the impression limiter and the Application through
 * this class.
 */
package ads.core;

import android.app.Application;

import androidx.annotation.RestrictTo;

import ads.api.AdAdapter;
import ads.api.AdInfo;
import ads.data.AdData;
import ads.max.MaxAdapter;
import adsdk.ads.impl.network.adapter.AdMobNetworkAdapter;
import adsdk.ads.impl.network.adapter.AppLovinNetworkAdapter;
import adsdk.ads.impl.network.adapter.BigoNetworkAdapter;
import adsdk.ads.impl.network.adapter.ChartboostNetworkAdapter;
import adsdk.ads.impl.network.adapter.FacebookNetworkAdapter;
import adsdk.ads.impl.network.adapter.InMobiNetworkAdapter;
import adsdk.ads.impl.network.adapter.IronSourceNetworkAdapter;
import adsdk.ads.impl.network.adapter.MintegralNetworkAdapter;
import adsdk.ads.impl.network.adapter.PangleNetworkAdapter;
import adsdk.ads.impl.network.adapter.UnityNetworkAdapter;
import adsdk.ads.impl.network.adapter.VungleNetworkAdapter;
import ad.policy.AdKeyValue;
import ad.policy.AdPlan;
import ad.policy.AdPositionKey;
import ad.policy.AdStateImpl;
import ad.policy.ClickGuard;
import ad.policy.ClickProtectConfig;
import ad.policy.ImpressionLimiter;
import ad.policy.MediationAdManager;
import ad.contract.AdLine;
import ad.contract.AdPlacement;
import ad.contract.AdRecord;
import ad.contract.AdState;
import ad.contract.ClickProtectPolicy;
import ad.contract.ImpressionLimitManager;
import sdk.ads.service.mediation.api.MediationService;
import ad.contract.ProtectTimeChecker;
import adsdk.base.component.api.Component;
import adsdk.base.component.registry.ComponentRegistry;
import app.base.utils.FactoryUtils;

import java.util.HashMap;

public class AdRegistry extends ComponentRegistry {
    /**
     * Null until init runs; MaxAdapter passes it as the context for banner views and native
     * loaders, so init must come first.
     */
    public static Application application = null;
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built registry
     * to other threads.
     */
    public static volatile AdRegistry instance = null;

    /**
     * This order is the order of the AdAdapter entry, so moving a class changes the index
     * getAdapterById reaches it by.
     */
    public final Class<?>[] adapterClasses = {
        AdMobNetworkAdapter.class,
        FacebookNetworkAdapter.class,
        AppLovinNetworkAdapter.class,
        UnityNetworkAdapter.class,
        VungleNetworkAdapter.class,
        ChartboostNetworkAdapter.class,
        InMobiNetworkAdapter.class,
        MintegralNetworkAdapter.class,
        PangleNetworkAdapter.class,
        BigoNetworkAdapter.class,
        IronSourceNetworkAdapter.class,
        MaxAdapter.class
    };

    public AdRegistry() {
        super();
        // Replaces whatever map the superclass set up; each Entry pairs implementation classes
        // with a component array of the same length, with every slot starting null.
        components = new HashMap<>();
        components.put(MediationService.class, new Entry(new Class<?>[]{MediationAdManager.class}, new Component[]{null}));
        components.put(AdPlacement.class, new Entry(new Class<?>[]{AdPlan.class}, new Component[]{null}));
        components.put(AdLine.class, new Entry(new Class<?>[]{AdPositionKey.class}, new Component[]{null}));
        components.put(AdState.class, new Entry(new Class<?>[]{AdStateImpl.class}, new Component[]{null}));
        components.put(AdRecord.class, new Entry(new Class<?>[]{AdKeyValue.class}, new Component[]{null}));
        components.put(AdInfo.class, new Entry(new Class<?>[]{AdData.class}, new Component[]{null}));
        components.put(ImpressionLimitManager.class, new Entry(new Class<?>[]{ImpressionLimiter.class}, new Component[]{null}));
        components.put(ProtectTimeChecker.class, new Entry(new Class<?>[]{ClickGuard.class}, new Component[]{null}));
        components.put(ClickProtectPolicy.class, new Entry(new Class<?>[]{ClickProtectConfig.class}, new Component[]{null}));
        // One slot per adapter class, so the array length always matches adapterClasses.
        components.put(AdAdapter.class, new Entry(adapterClasses, new Component[adapterClasses.length]));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Class<?>[] getAdapterClasses() {
        return adapterClasses;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once an instance exists,
     * and the second check inside the lock stops two threads from each building one.
     */
    public static AdRegistry getInstance() {
        if (instance == null) {
            synchronized (AdRegistry.class) {
                if (instance == null) {
                    instance = new AdRegistry();
                }
            }
        }
        return instance;
    }

    public static <T> T getAdapter(Class<T> cls) {
        return getInstance().getComponent(cls);
    }

    public static <T> T getAdapterById(Class<T> cls, int i) {
        return getInstance().getComponentAt(cls, i);
    }

    /**
     * The application is stored before FactoryUtils.register, so getApplication already returns it during
     * that call.
     */
    public static void init(Application app) {
        application = app;
        // Always builds a new registry, even when getInstance already made one, so components held
        // by an earlier instance are not carried over.
        instance = new AdRegistry();
        FactoryUtils.register(getInstance());
    }
}
