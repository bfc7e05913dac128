package app.boost.util;

import android.content.pm.PackageInfo;

import java.text.DateFormat;
import java.util.Date;

/**
 * Install details of an app as text.
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    /**
     * The date of the last install or update; "" when unknown.
     */
    public static String formatVersion(PackageInfo info) {
        return info == null ? "" : DateFormat.getDateInstance().format(new Date(info.lastUpdateTime));
    }
}
