/*
 * Keeps a list of installed non-system apps and tells listeners when it changes. scanApps rebuilds
 * the list on a single worker thread and posts the swap and onScanComplete through the inherited
 * handler. It then measures each app's size on the same worker and posts each result with
 * onDataChanged. loadApps registers a package receiver that inserts or removes single rows, and
 * release unregisters it and empties the list.
 */
package core.engine.app.logic.manager;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import app.junk.item.AppInfo;
import app.junk.item.AppInfoImpl;
import cm.base.base.im.CMObserver;
import module.main.app.logic.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lists the non-system apps with label and icon on a worker thread; each size is -1 until it is
 * measured there. The list and the callbacks live on the main thread.
 */
public class AppManagerImpl extends CMObserver<AppManagerListener> implements AppManager {

    private final List<AppInfo> items = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private BroadcastReceiver receiver;

    @Override
    public void loadApps() {
        // Stops a second receiver from being registered. release clears the field, so loadApps can
        // register again.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // an update removes and adds the same package: the row stays
                if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    return;
                }
                String packageName = intent.getData().getSchemeSpecificPart();
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    onPackageAdded(packageName);
                } else {
                    // The filter holds only two actions, so anything that is not an add is a
                    // removal.
                    onPackageRemoved(packageName);
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        AppContext.getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void scanApps() {
        Context context = AppContext.getContext();
        worker.execute(() -> {
            List<AppInfo> apps = new ArrayList<>();
            for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
                AppInfo app = create(context, info);
                if (app != null) {
                    apps.add(app);
                }
            }
            // Measuring is queued after this post in the same worker task. Through the single
            // handler, every size update therefore arrives after the list swap and onScanComplete.
            handler.post(() -> {
                items.clear();
                items.addAll(apps);
                dispatchAll(AppManagerListener::onScanComplete);
            });
            // Each app posts its own update, so a scan of N apps ends with N onDataChanged calls.
            for (AppInfo app : apps) {
                measure(context, app);
            }
        });
    }

    @Override
    public List<AppInfo> getAppItems() {
        // Returns a copy, so callers and the snapshots given to listeners don't change when items
        // does.
        return new ArrayList<>(items);
    }

    @Override
    public void release() {
        if (receiver != null) {
            AppContext.getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        items.clear();
    }

    private void onPackageAdded(String packageName) {
        Context context = AppContext.getContext();
        AppInfo app;
        try {
            app = create(context, context.getPackageManager().getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (app == null) {
            return;
        }
        // A new app goes to the top at index 0, and listeners get a snapshot taken after the
        // insert.
        items.add(0, app);
        List<AppInfo> list = getAppItems();
        dispatchAll(listener -> listener.onPackageAdded(list, 0));
        worker.execute(() -> measure(context, app));
    }

    private void onPackageRemoved(String packageName) {
        // Only the first row with the package is removed, and index is where it stood. An unknown
        // package notifies nobody.
        for (int i = 0; i < items.size(); i++) {
            if (packageName.equals(items.get(i).getPackageName())) {
                items.remove(i);
                List<AppInfo> list = getAppItems();
                int index = i;
                dispatchAll(listener -> listener.onPackageRemoved(list, index));
                return;
            }
        }
    }

    /**
     * Null for a system app.
     */
    private static AppInfo create(Context context, ApplicationInfo info) {
        // An updated system app keeps FLAG_SYSTEM, so it is left out as well.
        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        AppInfoImpl app = new AppInfoImpl();
        app.setPackageName(info.packageName);
        app.appName = String.valueOf(info.loadLabel(pm));
        app.setLabel(app.appName);
        app.setIcon(info.loadIcon(pm));
        // -1 marks a size that has not been measured yet.
        app.setSize(-1);
        return app;
    }

    /**
     * On the worker thread; the size is set on the main thread.
     */
    private void measure(Context context, AppInfo app) {
        long size = sizeOf(context, app.getPackageName());
        handler.post(() -> {
            app.setSize(size);
            dispatchAll(AppManagerListener::onDataChanged);
        });
    }

    private static long sizeOf(Context context, String packageName) {
        try {
            // StorageStatsManager exists from API 26. Example: 40 MB of app bytes and 10 MB of
            // data report 50 MB.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                StorageStats stats = context.getSystemService(StorageStatsManager.class)
                        .queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
                // data includes the cache
                return stats.getAppBytes() + stats.getDataBytes();
            }
        } catch (Exception e) {
            // without usage access only the APK's size is known
        }
        try {
            // Falls back to the length of the APK file, and to 0 if the package can't be looked
            // up.
            return new File(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir).length();
        } catch (Exception e) {
            return 0;
        }
    }
}
