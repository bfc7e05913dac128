/*
 * Describes an app as a cleanable item and adds default actions that open the system uninstall
 * screen for its package and read its PackageInfo.
 */
package app.junk.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public interface AppInfo extends CleanItem {

    String getAppName(Context context);

    long getCacheSize(Context context);

    void setLabel(String label);

    String getLabel();

    void forceStop(Context context);

    /**
     * Asks the system to uninstall the app.
     */
    default void uninstall(Context context) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + getPackageName()));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Null when the app is not installed.
     */
    default PackageInfo getVersionInfo(Context context) {
        try {
            // Flags of 0 ask for only the basic package fields.
            return context.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
