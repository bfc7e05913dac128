/*
 * Tests the uninstall page against three installed packages: two user apps and one system app,
 * each with a code size in storage stats. rows() polls the RecyclerView until every row shows its
 * size. The tests check which apps are listed, the uninstall request, how package broadcasts
 * change the rows, and the detail dialog.
 */
package com.quameza.app.main.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class UninstallAppActivityTest {

    private Application app;

    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
        // Each app gets a different size, so a row can be found by its label and formatted size.
        install("com.example.notes", "Notes", 0, 3_000_000L);
        install("com.example.maps", "Maps", 0, 5_000_000L);
        install("com.example.system", "System UI", ApplicationInfo.FLAG_SYSTEM, 1_000L);
    }

    private void install(String pkg, String label, int flags, long bytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        // The size a row shows is checked against codeBytes, which is registered for the default
        // storage volume and the current user.
        stats.codeBytes = bytes;
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    /** Rows as "label|size" once every size is known. */
    private static List<String> rows(UninstallAppActivity activity) throws InterruptedException {
        RecyclerView list = activity.mRecyclerView;
        List<String> rows = new ArrayList<>();
        // Each of up to 100 rounds sleeps 10 ms of real time, giving background threads time to
        // run, then idles 50 ms of looper time so the updates they post are applied.
        for (int tries = 0; tries < 100; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView size = row.findViewById(R.id.app_size);
                rows.add(((TextView) row.findViewById(R.id.app_name)).getText() + "|"
                        + (size.getVisibility() == View.VISIBLE ? size.getText() : "?"));
            }
            // Stops at the first non-empty snapshot with no ?. After 100 rounds the last snapshot
            // is returned as it is.
            if (!rows.isEmpty() && !String.join(",", rows).contains("?")) {
                break;
            }
        }
        return rows;
    }

    private UninstallAppActivity open() {
        return Robolectric.buildActivity(UninstallAppActivity.class).setup().get();
    }

    @Test
    public void listsUserAppsWithTheirSizesAndLeavesSystemAppsOut() throws Exception {
        List<String> rows = rows(open());
        assertTrue(rows.contains("Notes|" + Formatter.formatFileSize(app, 3_000_000L)));
        assertTrue(rows.contains("Maps|" + Formatter.formatFileSize(app, 5_000_000L)));
        assertFalse(String.join(",", rows).contains("System UI"));
    }

    @Test
    public void uninstallAsksTheSystemAndPackageBroadcastsUpdateTheRows() throws Exception {
        UninstallAppActivity activity = open();
        List<String> rows = rows(activity);
        // The index in rows matches the child index, since rows are read in child order.
        View notes = activity.mRecyclerView.getChildAt(rows.indexOf("Notes|" + Formatter.formatFileSize(app, 3_000_000L)));
        notes.findViewById(R.id.tv_uninstall).performClick();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        // Uninstall hands off to the system with an ACTION_DELETE intent for the package URI.
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:com.example.notes"), delete.getData());

        // A removal flagged as replacing is an update, so the Notes row stays.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        assertTrue(String.join(",", rows(activity)).contains("Notes"));
        // Only after the package is really deleted does a plain removal broadcast drop the row.
        shadowOf(app.getPackageManager()).deletePackage("com.example.notes");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
        assertFalse(String.join(",", rows(activity)).contains("Notes"));

        install("com.example.camera", "Camera", 0, 7_000_000L);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.camera")));
        // The newly added Camera app, at 7,000,000 bytes, is expected as the first row.
        assertEquals("Camera|" + Formatter.formatFileSize(app, 7_000_000L), rows(activity).get(0));
    }

    @Test
    public void rowTapShowsTheDetailDialog() throws Exception {
        UninstallAppActivity activity = open();
        List<String> rows = rows(activity);
        // Tapping a row opens a dialog with the app's name, formatted size, versionName 2.1 and
        // package name.
        activity.mRecyclerView.getChildAt(rows.indexOf("Maps|" + Formatter.formatFileSize(app, 5_000_000L))).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Maps", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(Formatter.formatFileSize(app, 5_000_000L), ((TextView) dialog.findViewById(R.id.tv_size)).getText().toString());
        assertEquals("2.1", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("com.example.maps", ((TextView) dialog.findViewById(R.id.tv_package_name)).getText().toString());
    }
}
