/*
 * Converts the default zone's offset at this moment, daylight saving included, to whole minutes
 * and formats it; for example, -300 minutes gives "GMT-05:00".
 */
package lib.utils;

import java.util.TimeZone;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The device's current UTC offset, as "GMT+08:00".
     */
    public static String getTimeZone() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(java.util.Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }
}
