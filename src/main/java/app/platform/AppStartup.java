package app.platform;

import android.app.Application;

import ads.core.AdRegistry;
import app.lifecycle.ForegroundTracker;

/**
 * Start-up step after initSdk and before the init sequence: the ad registry gets the application,
 * and the foreground tracker starts counting activities.
 */
public final class AppStartup {

    private AppStartup() {
    }

    public static void run(Application app) {
        AdRegistry.init(app);
        ForegroundTracker.register(app);
    }
}
