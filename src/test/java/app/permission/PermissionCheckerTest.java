/*
 * Robolectric tests for PermissionChecker.isPermissionGranted. Shadows set app-op modes, the
 * overlay permission and secure settings, and each PermissionType is checked against them. The
 * first test turns everything off and then on; the second checks that accessibility needs both the
 * global switch and an enabled service from this package.
 */
package app.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.os.Process;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    private boolean granted(PermissionType type) {
        return PermissionChecker.isPermissionGranted(app, type);
    }

    private void setMode(String op, int mode) {
        // Sets the op mode for this app's own uid and package name.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(op, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void eachTypeReadsThePlatformState() {
        ShadowEnvironment.addExternalDir("sdcard");
        String[] ops = {AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW};
        for (String op : ops) {
            setMode(op, AppOpsManager.MODE_IGNORED);
        }
        for (PermissionType type : PermissionType.values()) {
            assertFalse(type.name(), granted(type));
        }
        setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_ALLOWED);
        setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        // The listener list is colon-separated and this app's entry comes second, so the check
        // must look past the first entry.
        Settings.Secure.putString(resolver, "enabled_notification_listeners", "other.app/.Listener:" + app.getPackageName() + "/.Listener");
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, app.getPackageName() + "/.Service");
        for (PermissionType type : PermissionType.values()) {
            // UNKNOWN is never granted, so it is left out of the check.
            assertTrue(type.name(), type == PermissionType.UNKNOWN || granted(type));
        }
    }

    @Test
    public void accessibilityNeedsTheSwitchAndOneOfThisAppsServices() {
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "other.app/.Service");
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // The switch is on but only another app's service is enabled, so access is denied.
        assertFalse(granted(PermissionType.ACCESSIBILITY));
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, app.getPackageName() + "/.Service");
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        // This app's service is listed but the switch is off, so access is still denied.
        assertFalse(granted(PermissionType.ACCESSIBILITY));
    }
}
