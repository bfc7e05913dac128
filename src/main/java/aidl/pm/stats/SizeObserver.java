/*
 * Adapts the hidden package-stats binder callback to an abstract onStatsReady: TYPE exposes the
 * binder interface class, and Stub forwards each completed-size result to the subclass.
 */
package aidl.pm.stats;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

/**
 * The callback of the hidden PackageManager.getPackageSizeInfo (before API 26).
 */
public interface SizeObserver {

    Class<?> TYPE = IPackageStatsObserver.class;

    abstract class Stub extends IPackageStatsObserver.Stub {

        public abstract void onStatsReady(PackageStats stats, boolean succeeded);

        @Override
        public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
            onStatsReady(stats, succeeded);
        }
    }
}
