package cm.mediation.component;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ads.core.AdRegistry;
import cm.base.component.CMSessionActivity;
import sdk.ads.common.InitRegistry;
import sdk.ads.common.SdkInitializer;
import sdk.ads.service.mediation.api.InitCallback;
import sdk.ads.service.mediation.api.MediationService;

/**
 * Hands the ad manager each screen's lifecycle, so banner and native refreshes run only while the
 * screen is in front and its ads go with it.
 */
public abstract class CMSessionAdActivity extends CMSessionActivity {

    private static InitCallback sInitListener;

    /**
     * The ad manager's SDK-start listener, kept for the screens.
     */
    public static void setMediationInitListener(InitCallback listener) {
        sInitListener = listener;
    }

    public static InitCallback getMediationInitListener() {
        return sInitListener;
    }

    /**
     * The first screen starts "ironsource", the platform the ad manager waits for, and its report
     * reaches the kept listener.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sInitListener != null && !SdkInitializer.isStarted("ironsource")) {
            InitRegistry.register(sInitListener);
            SdkInitializer.start("ironsource");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdRegistry.getAdapter(MediationService.class).onActivityResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AdRegistry.getAdapter(MediationService.class).onActivityPaused(this);
    }

    @Override
    public void onDestroy() {
        AdRegistry.getAdapter(MediationService.class).onActivityDestroyed(this);
        super.onDestroy();
    }
}
