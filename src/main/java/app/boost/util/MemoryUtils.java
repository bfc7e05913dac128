package app.boost.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Debug;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * RAM figures from the ActivityManager, in bytes.
 */
public final class MemoryUtils {

    private MemoryUtils() {
    }

    private static ActivityManager manager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * The process's proportional set size (0 when the system does not tell).
     */
    public static long getProcessMemory(Context context, int pid) {
        Debug.MemoryInfo[] infos = manager(context).getProcessMemoryInfo(new int[]{pid});
        return infos == null || infos.length == 0 || infos[0] == null ? 0 : infos[0].getTotalPss() * 1024L;
    }

    /**
     * What the package's running processes hold; where the system hides other apps' processes,
     * the size of its installed code stands as the estimate.
     */
    public static long getPackageMemory(Context context, String pkg) {
        long size = 0;
        List<ActivityManager.RunningAppProcessInfo> processes = manager(context).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null && Arrays.asList(process.pkgList).contains(pkg)) {
                    size += getProcessMemory(context, process.pid);
                }
            }
        }
        if (size > 0) {
            return size;
        }
        try {
            return new File(context.getPackageManager().getApplicationInfo(pkg, 0).sourceDir).length();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * {total, free}.
     */
    public static long[] getMemorySizes(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager(context).getMemoryInfo(info);
        return new long[]{info.totalMem, info.availMem};
    }
}
