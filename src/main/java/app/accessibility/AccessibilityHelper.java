/*
 * Reads secure settings to tell whether accessibility is on at all, and whether any enabled
 * service belongs to this app's package.
 */
package app.accessibility;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Reads the system's accessibility settings for this app.
 */
public final class AccessibilityHelper {

    private AccessibilityHelper() {
    }

    public static boolean isAccessibilityEnabled(Context context) {
        // A missing setting counts as 0, so it reads as off.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
    }

    /**
     * True when one of this app's accessibility services is switched on.
     */
    public static boolean isServiceEnabled(Context context) {
        String flat = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A null or empty setting means no service is on.
        if (TextUtils.isEmpty(flat)) {
            return false;
        }
        // The setting lists services as flattened component names joined by ':'; entries that do
        // not parse are skipped.
        for (String name : flat.split(":")) {
            ComponentName cn = ComponentName.unflattenFromString(name);
            if (cn != null && context.getPackageName().equals(cn.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
