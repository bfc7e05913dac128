/*
 * Static lookups against the PackageManager and related system services for a package name or an
 * APK path. A miss returns a fallback instead of throwing: a null icon, an empty data path or
 * version, the package name as label, the file name as APK label, or 0 cache bytes. Several public
 * methods only forward to another one, so their results match.
 */
package base.util;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

/**
 * Installed apps and APK archives, as the PackageManager reports them.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    /**
     * An unknown package gives null.
     */
    public static Drawable appIcon(Context context, String pkg) {
        try {
            return context.getPackageManager().getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Drawable getAppIcon(Context context, String pkg) {
        return appIcon(context, pkg);
    }

    /**
     * The icon of the APK archive at path.
     */
    public static Drawable apkIcon(Context context, String path) {
        // The archive's icon can be loaded only because archiveInfo first points its source paths
        // at the file.
        ApplicationInfo info = archiveInfo(context, path);
        return info == null ? null : info.loadIcon(context.getPackageManager());
    }

    /**
     * The app name in the APK archive at path, else the file name.
     */
    public static String pathLabel(Context context, String path) {
        ApplicationInfo info = archiveInfo(context, path);
        return info == null ? FileUtils.fileName(path) : info.loadLabel(context.getPackageManager()).toString();
    }

    /**
     * getPackageArchiveInfo leaves sourceDir and publicSourceDir unset. They are set to the
     * archive path so loadIcon and loadLabel can read the archive's resources. A file that is
     * missing or cannot be parsed gives null.
     */
    private static ApplicationInfo archiveInfo(Context context, String path) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        return info.applicationInfo;
    }

    private static ApplicationInfo info(Context context, String pkg) {
        try {
            return context.getPackageManager().getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String appDataPath(Context context, String pkg) {
        ApplicationInfo info = info(context, pkg);
        // An unknown package gives an empty path.
        return info == null ? "" : info.dataDir;
    }

    public static boolean isSystemApp(Context context, String pkg) {
        ApplicationInfo info = info(context, pkg);
        // True only when the FLAG_SYSTEM bit is set. An unknown package gives false.
        return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * This app and the keyboard in use.
     */
    public static boolean isProtectedApp(Context context, String pkg) {
        // The setting holds a component such as "com.kb/.Ime". The added "/" stops "com.k" from
        // matching "com.kb/.Ime".
        String ime = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // pkg must not be null, because equals is called on it.
        return pkg.equals(context.getPackageName()) || (ime != null && ime.startsWith(pkg + "/"));
    }

    public static String getLauncherPackage(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Only an activity that is a default handler for the home intent counts. No match gives
        // null.
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }

    /**
     * This app's name.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppLabel(Context context, String pkg) {
        ApplicationInfo info = info(context, pkg);
        // An unknown package gives the package name itself as its label.
        return info == null ? pkg : info.loadLabel(context.getPackageManager()).toString();
    }

    public static String getChannelName(Context context) {
        return getAppName(context);
    }

    public static String getDefaultPackage(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    public static String getVersionName(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives "".
            return "";
        }
    }

    /**
     * The app's cache in bytes (0 before API 26).
     */
    public static long getCacheSize(Context context, String pkg) {
        // StorageStatsManager exists only from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return 0;
        }
        try {
            StorageStatsManager manager = context.getSystemService(StorageStatsManager.class);
            // Any failure gives 0, including an unknown package, where info() returns null, or a
            // refused query.
            return manager.queryStatsForPackage(info(context, pkg).storageUuid, pkg, Process.myUserHandle()).getCacheBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Stops the app's background processes, the most another app may do.
     */
    public static void forceStop(Context context, String pkg) {
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(pkg);
    }

    /**
     * Frees the memory the app holds in the background.
     */
    public static void clearCache(Context context, String pkg) {
        // Only forceStop runs, so what is freed is the app's background processes, not stored
        // files.
        forceStop(context, pkg);
    }

    public static void openApp(Context context, String pkg) {
        // A package with no launcher activity gives null, and then nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
