package adsdk.base.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import ads.core.AdRegistry;

/**
 * Test mode: the app is a debuggable build, so ad units are swapped for the networks' test units.
 */
public final class DebugUtils {

    public static boolean isTestMode() {
        Application app = AdRegistry.getApplication();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
