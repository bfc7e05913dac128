package app.boost.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Memory figures for the widgets.
 */
public final class BoostInfo {

    private BoostInfo() {
    }

    /**
     * The share of memory in use, from 0 to 1 (the boost figure).
     */
    public static double memoryUsageRatio(Context context) {
        long[] usage = memoryUsage(context);
        return usage[1] == 0 ? 0 : (double) usage[0] / usage[1];
    }

    /**
     * Memory in use and total memory, in bytes.
     */
    public static long[] memoryUsage(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return new long[]{info.totalMem - info.availMem, info.totalMem};
    }
}
