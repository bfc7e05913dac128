/*
 * Starts the app: onCreate runs all setup only in the main process, split around BaseApp's own
 * onCreate. Before it, the startup task, a one-time worker, the scene registry and the module
 * context are set up, and an observer is added that parses the scan model from remote config.
 * After it, the booster foreground service is launched, modules are started, the scene service is
 * attached, widget services are registered and, on some Android versions, each created activity
 * relaunches the service.
 */
package com.quameza.app;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ForegroundInfo;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.quameza.app.main.fore.BoosterForegroundService;

import app.base.BaseApp;
import module.main.app.util.ActivityLifecycleAdapter;
import app.locator.ServiceLocator;
import lib.core.platform.PlatformConfig;
import app.scan.model.ScanModel;
import app.scene.core.SceneRegistry;
import app.widget.WidgetContract;

import lib.utils.ProcessUtils;
import app.base.utils.FactoryUtils;
import sdk.logic.core.config.intf.ConfigManager;
import app.api.init.InitListener;
import app.api.init.InitObserver;
import lib.scene.core.service.SceneCallback;
import lib.scene.core.service.SceneService;

import module.main.app.logic.AppContext;
import module.main.app.logic.starter.ModuleStarter;

import startup.core.init.task.StartupTask;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/*
 * 功    能: .App初始化
 */
public class HApplication extends BaseApp {

    /**
     * Set first thing in onCreate in every process, main or not; it stays null until then.
     */
    public static HApplication app;
    public InitListener adManager = null;
    public InitObserver adCallback = null;

    public static HApplication getApp() {
        return app;
    }

    @Override
    public void attachBaseContext(Context base) {
       super.attachBaseContext(base);
    }

    @Override
    public void initSdk() {
        PlatformConfig.configure("api.example", "YOUR_APP_SECRET", "GP");
    }

    public final void registerActivityCallbacks() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Skips registration below Android 12, and on Android 13 or later when the user has turned
        // notifications off; on 12 and 12L it always registers. Example: SDK 33 with notifications
        // disabled returns here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && !notificationManager.areNotificationsEnabled())) {
            return;
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Runs for every activity created after registration, so the service is launched
                // again each time one opens.
                BoosterForegroundService.launch(activity);
            }
        });
    }

    public final void initAds() {
        SceneService service = SceneRegistry.getService(SceneService.class);
        // The callback overrides nothing, so it relies entirely on SceneCallback's default
        // methods.
        service.attach(HApplication.this, new SceneCallback() {});
    }

    public final void initModules() {
        // Asks for indices 0 to 4; an index with no service returns null and is skipped rather
        // than registered.
        for (int i = 0; i < 5; i++) {
            WidgetContract service = AppContext.getService(WidgetContract.class, i);
            if (service != null) {
                service.register(this);
            }
        }
    }

    @Override
    public void onCreate() {
        app = this;

        // Other processes skip all of this setup and only run BaseApp's onCreate.
        if (ProcessUtils.isMainProcess(this)) {
            StartupTask.init(this);
            initWorker.start(this);
            SceneRegistry.init(this);
            // 初始化模块
            AppContext.init(this);
            // 初始化AndroidUtils
            FactoryUtils.register(AppContext.getInstance());

            // Kept on the instance along with its observer; if the locator returns null, the next
            // call throws a NullPointerException.
            adManager = ServiceLocator.get(InitListener.class);
            Set<String> modeCodes = new HashSet<>();
            modeCodes.add("mintegral");
            modeCodes.add("max");
            adManager.setTopics(modeCodes);
            adCallback = new InitObserver() {
                @Override
                public void onInitComplete() {

                }

                // Both flags are ignored; the config is read again from ConfigManager, and a null
                // config leaves the scan model unchanged.
                @Override
                public void onConfigLoaded(boolean ad, boolean unlocked) {
                    JSONObject config = ServiceLocator.get(ConfigManager.class).getConfig();
                    if (config == null) {
                        return;
                    }

                    ScanModel scanModel = AppContext.getInstance().get(ScanModel.class);
                    scanModel.parseFrom(config);
                }
            };

            adManager.addObserver(adCallback);
        }

        // Sits between the two main-process blocks, so the observer and module context exist
        // before BaseApp's setup, and the service and modules start after it.
        super.onCreate();

        if (ProcessUtils.isMainProcess(this)) {
            // Launched directly here as well as by the queued worker, so the service may be asked
            // to start twice.
            BoosterForegroundService.launch(this);
            // 启用模块
            AppContext.getInstance().get(ModuleStarter.class).init();
            initAds();
            // 初始化功能模块
            initModules();

            registerActivityCallbacks();
        }
    }

    public static class initWorker extends Worker {

        public initWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @NonNull
        @Override
        public Result doWork() {
            // Depends on onCreate having set app in this process.
            BoosterForegroundService.launch(HApplication.getApp());
            return Result.success();
        }

        /**
         * Below Android 12 expedited work runs in a foreground service, which shows this notification.
         */
        @NonNull
        @Override
        public ForegroundInfo getForegroundInfo() {
            return new ForegroundInfo(1, BoosterForegroundService.buildNotification(getApplicationContext()));
        }

        public static void start(Context context) {
            if (context == null) {
                return;
            }

            try {
                WorkManager workManager = WorkManager.getInstance(context);
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(initWorker.class);

                // Requests expedited work; when the app is out of expedited quota, the request
                // runs as ordinary work instead of failing.
                builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);

                workManager.enqueue(builder.build());
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }
}
