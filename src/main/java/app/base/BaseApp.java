/*
 * Base Application that prepares each process: preferences for all of them and, on secondary
 * processes, a separate WebView data directory, then on the main process only a patched activity
 * manager, the subclass's SDK setup, the startup tasks and the located init listener.
 */
package app.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import app.locator.ServiceLocator;

import app.platform.ActivityManagerPatch;
import app.platform.AppStartup;

import base.utils.PrefsUtils;
import lib.core.platform.PlatformConfig;
import lib.utils.ProcessUtils;

import app.api.init.InitListener;

public abstract class BaseApp extends Application {
    public static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        PrefsUtils.init(this);
        // Android P and later does not let several processes share one WebView data directory, so
        // each non-main process adds its own process name as a suffix.
        if (!ProcessUtils.isMainProcess(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(ProcessUtils.getProcessName(this));
        }

        if (ProcessUtils.isMainProcess(this)) {
            ActivityManagerPatch.INSTANCE.hookActivityManager();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only in onCreate, so getInstance returns null during attachBaseContext and anything
        // it calls.
        instance = this;
        if (ProcessUtils.isMainProcess(this)) {
            initSdk();
            // initSdk must leave PlatformConfig initialized, or startup fails at once.
            if (!PlatformConfig.isInitialized()) {
                throw new RuntimeException("Call the UtilsInit.init() with the correct parameters in your Application's initConfig()");
            }
            AppStartup.run(this);
            InitListener init = ServiceLocator.get(InitListener.class);
            init.init();
        }
    }

    public abstract void initSdk();
}
