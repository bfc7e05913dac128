/*
 * Tests the boost page, which lists recently used apps for stopping. setUp grants usage access,
 * sets a default keyboard and a home launcher, installs packages backed by temp APK files of known
 * size, and records usage for them. open() starts BoostActivity the way another page would and
 * waits for its scan. The tests then read the adapter's items, the total shown and the check
 * boxes. Sizes are in MiB: 8L << 20 is 8 MiB for the game and 3L << 20 is 3 MiB for the others.
 */
package com.quameza.app.main.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.R;
import com.quameza.app.main.Screens;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.result.CompletePageActivity;

import app.junk.group.GroupItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BoostActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The default input method and the home activity point at the keyboard and launcher
        // packages, both of which get usage below.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.keyboard/.Ime");
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        home.activityInfo.name = "Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        long now = System.currentTimeMillis();
        String[] used = {"com.example.game", "com.android.chrome", "com.google.maps", "com.facebook.katana",
                "com.example.launcher", "com.example.keyboard", "com.example.gone", app.getPackageName(), "com.example.chat"};
        for (String pkg : used) {
            // com.example.gone and this app itself are not installed here, but both still get
            // usage entries.
            if (!pkg.equals("com.example.gone") && !pkg.equals(app.getPackageName())) {
                install(pkg, pkg.equals("com.example.game") ? 8L << 20 : 3L << 20);
            }
            shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                    ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                            .setFirstTimeStamp(now - 3_600_000).setLastTimeStamp(now).build());
        }
        // usage comes in several periods: an app used in two of them is listed once
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.game")
                        .setFirstTimeStamp(now - 7_200_000).setLastTimeStamp(now - 3_600_000).build());
    }

    /** An installed app whose code takes the given size. */
    private void install(String pkg, long size) throws Exception {
        // The file's length is the size the listed item is expected to report, and setLength makes
        // the file exactly that long.
        File apk = File.createTempFile(pkg, ".apk");
        try (RandomAccessFile out = new RandomAccessFile(apk, "rw")) {
            out.setLength(size);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private BoostActivity open() throws Exception {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BoostActivity.start(from, "home");
        // The started intent is replayed into a built BoostActivity, then settle waits for the
        // background scan and the animations.
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Screens.settle();
        return activity;
    }

    private List<String> listed(BoostActivity activity) {
        List<String> listed = new ArrayList<>();
        for (GroupItem item : adapter(activity).getDataList()) {
            listed.add(item.getPackageName() + " " + item.getTotalSize(activity));
        }
        // Sorted so the comparison does not depend on the adapter's order.
        listed.sort(null);
        return listed;
    }

    private BoostActivity.BoostItemAdapter adapter(BoostActivity activity) {
        return (BoostActivity.BoostItemAdapter) activity.recyclerView.getAdapter();
    }

    /** The check box of an app's row (the header is row 0). */
    private void check(BoostActivity activity, String pkg) {
        List<GroupItem> data = adapter(activity).getDataList();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPackageName().equals(pkg)) {
                ((BoostActivity.ViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(i + 1)).ivCheckBox.performClick();
            }
        }
        // Runs a second of main looper time so the updates that follow the tap, such as the new
        // total, are done before anything is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private String total(BoostActivity activity) {
        // The total is the number view and the unit view joined, as in 11.0MB.
        return activity.tvValue.getText() + "" + activity.tvSymbolPercent.getText();
    }

    @Test
    public void scanListsTheRecentAppsTheRulesKeep() throws Exception {
        BoostActivity activity = open();

        // Only chat and game are expected. The launcher, the keyboard, this app and the
        // uninstalled package all have usage but are left out, as are the other three installed
        // packages. 3 MiB plus 8 MiB gives 11.0MB.
        assertEquals(Arrays.asList("com.example.chat " + (3L << 20), "com.example.game " + (8L << 20)), listed(activity));
        assertEquals("11.0MB", total(activity));
        assertTrue(activity.button.isEnabled());
    }

    @Test
    public void withoutUsageAccessTheInstalledAppsAreListed() throws Exception {
        // MODE_ERRORED takes usage access away, and the same two apps are still expected.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);

        assertEquals(Arrays.asList("com.example.chat " + (3L << 20), "com.example.game " + (8L << 20)), listed(open()));
    }

    @Test
    public void selectAllAndUncheckingChangeTheTotal() throws Exception {
        BoostActivity activity = open();
        View selectAll = adapterHeader(activity);

        // Every item starts checked, so the first header tap clears them all and shows 0B.
        // Checking game then gives 8.0MB, and the second header tap checks everything again for
        // 11.0MB.
        selectAll.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("0B", total(activity));
        check(activity, "com.example.game");
        assertEquals("8.0MB", total(activity));
        selectAll.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("11.0MB", total(activity));
    }

    private View adapterHeader(BoostActivity activity) {
        // The header's check box lives in the view holder at adapter position 0.
        return activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCheckBox);
    }

    @Test
    public void boostStopsTheCheckedAppsAndProtectsTheFeature() throws Exception {
        ActivityManager am = app.getSystemService(ActivityManager.class);
        ActivityManager.MemoryInfo ram = new ActivityManager.MemoryInfo();
        // Only total memory is set, to 100 MiB; the stopped size is reported as a share of it.
        ram.totalMem = 100L << 20;
        shadowOf(am).setMemoryInfo(ram);
        BoostActivity activity = open();
        // Game starts checked, so this tap unchecks it and only chat is left to stop.
        check(activity, "com.example.game");
        activity.button.performClick();
        Screens.settle();

        // The shadow ActivityManager records the package passed to a background kill, which here
        // is chat alone.
        assertEquals("com.example.chat", shadowOf(am).getBackgroundPackage());
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), course.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the result page shows the stopped memory (3 MB of 100 MB) and marks the feature protected;
        // a second start goes straight to the course
        CourseAnimActivity anim = Robolectric.buildActivity(CourseAnimActivity.class, course).setup().get();
        Screens.play(anim);
        Intent result = shadowOf(anim).getNextStartedActivity();
        CompletePageActivity page = Robolectric.buildActivity(CompletePageActivity.class, result).setup().get();
        // 3 MiB stopped out of 100 MiB gives 3, the number the result string is formatted with.
        assertEquals(app.getString(R.string.result_info_boost, 3), page.tvOptimizeInfo.getText().toString());
        BoostActivity again = open();
        assertEquals(CourseAnimActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
