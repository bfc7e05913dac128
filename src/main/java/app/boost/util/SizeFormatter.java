/*
 * Turns a byte count into a number and unit by dividing by 1024; split and format give the same
 * result as formatSize.
 */
package app.boost.util;

/**
 * A byte count as {number, unit}, e.g. {"12.5", "MB"}.
 */
public final class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private SizeFormatter() {
    }

    public static String[] formatSize(long size) {
        double value = size;
        int unit = 0;
        // Stops below 1024 or at TB, e.g. 1572864 gives 1536 KB, then {"1.5", "MB"}; bytes show no
        // decimals, e.g. {"500", "B"}.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{String.format(unit == 0 ? "%.0f" : "%.1f", value), UNITS[unit]};
    }

    public static String[] split(long size) {
        return formatSize(size);
    }

    public static String[] format(long size) {
        return formatSize(size);
    }
}
