/*
 * Robolectric tests of the junk clean screen and of the cache scan controller that feeds it. setUp
 * grants all-files and usage access and installs a game package with uid 10123. The UidStats
 * shadow answers per-uid storage queries, reporting gameCache bytes for that uid only. Tests
 * register real files with the media store, open CleanActivity through its start method and call
 * Screens.settle before asserting. Per the first test, groups 1 to 5 hold the app cache, the APK,
 * the large video, the screenshot and the log. The other tests check deletion and navigation, the
 * back-press dialog during a scan, a restarted scan, and missing permissions.
 */
package com.quameza.app.main.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.R;
import com.quameza.app.main.Screens;
import com.quameza.app.dialog.PermissionGuidanceDialog;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.clean.adapter.CleanAdapter;
import com.quameza.app.main.clean.adapter.GroupVH;

import app.locator.ServiceLocator;
import app.storage.scan.CacheScanController;
import app.storage.scan.ScanListener;
import module.main.app.logic.AppContext;
import core.task.Dispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStorageStatsManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CleanActivityTest.UidStats.class)
public class CleanActivityTest {

    /** Robolectric answers queryStatsForPackage only: the per-uid query the scanner makes. */
    @Implements(StorageStatsManager.class)
    public static class UidStats extends ShadowStorageStatsManager {
        /**
         * Static because Robolectric creates the shadow instance itself. Since it outlives each
         * test, setUp resets it to 0.
         */
        static long gameCache;

        @Implementation
        protected StorageStats queryStatsForUid(UUID uuid, int uid) {
            StorageStats stats = new StorageStats();
            // Only the game installed in setUp (uid 10123) reports cache; every other uid reports
            // 0 bytes.
            stats.cacheBytes = uid == 10123 ? gameCache : 0;
            return stats;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Gives the media store an external volume on which the files created by media can live.
        ShadowEnvironment.addExternalDir("sdcard");
        allow(AppOpsManager.MODE_ALLOWED);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.uid = 10123;
        // queryStatsForUid takes a volume UUID, so the package is placed on the default volume.
        game.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(app.getPackageManager()).installPackage(game);
        UidStats.gameCache = 0;
    }

    /** All-files access and usage access, as the user set them in Settings. */
    private void allow(int mode) {
        // Both ops get the same mode, so MODE_ERRORED in the last test denies all-files access and
        // usage access together.
        for (String op : new String[]{AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.OPSTR_GET_USAGE_STATS}) {
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(op, Process.myUid(), app.getPackageName(), mode);
        }
    }

    /** A file on shared storage, known to the media store, of the given size. */
    private File media(Uri table, String dir, String name, String mime, long size) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.SIZE, size);
        // MediaStore keeps DATE_MODIFIED in seconds, hence the division of the millisecond clock
        // by 1000.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        Uri uri = app.getContentResolver().insert(table, values);
        // The _data column gives the path the media store chose. The file is created there with
        // the same length, so scan sizes match the row and deletions can be checked on disk.
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(size);
            }
            return file;
        }
    }

    /**
     * Robolectric does not launch started activities, so the intent that start issues from a plain
     * home activity is built into CleanActivity manually.
     */
    private CleanActivity open() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CleanActivity.start(home, "home", null);
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(CleanActivity.class, started).setup().get();
    }

    private void tap(CleanActivity activity, int position) {
        // Scrolling and idling lay out the row first; without that,
        // findViewHolderForAdapterPosition can return null for an offscreen position.
        activity.mRecyclerView.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        activity.mRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private long size(CleanActivity activity, int group) {
        // Reads the adapter's group item, so the index is a group index, not an adapter position.
        return ((CleanAdapter) activity.mRecyclerView.getAdapter()).getGroupItem(group).getSize();
    }

    @Test
    public void scanListsJunkByGroupWithSizes() throws Exception {
        UidStats.gameCache = 5000;
        Uri files = MediaStore.Files.getContentUri("external");
        media(files, "Download/", "old.apk", "application/vnd.android.package-archive", 1234);
        media(files, "Movies/", "trip.mp4", "video/mp4", 60L << 20);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Screenshots/", "Screenshot_1.png", "image/png", 300);
        media(files, "Download/", "crash.log", "text/plain", 700);

        CleanActivity activity = open();
        Screens.settle();

        // 5000 comes from the UidStats shadow; the others are the media file sizes, 60L << 20
        // being 62,914,560 bytes.
        assertEquals(5000, size(activity, 1));
        assertEquals(1234, size(activity, 2));
        assertEquals(60L << 20, size(activity, 3));
        assertEquals(300, size(activity, 4));
        assertEquals(700, size(activity, 5));
        // the app caches are checked at first
        assertEquals("4.9KB", activity.mTvValue.getText() + "" + activity.mTvSymbolDisk.getText());
        // 5000 / 1024 = 4.88, shown as 4.9 followed by the KB symbol.
        assertTrue(activity.mButton.isEnabled());
    }

    @Test
    public void cleanDeletesTheCheckedFilesThenShowsTheCourse() throws Exception {
        Uri files = MediaStore.Files.getContentUri("external");
        File apk = media(files, "Download/", "old.apk", "application/vnd.android.package-archive", 1234);
        File shot = media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Screenshots/", "Screenshot_1.png", "image/png", 300);
        File log = media(files, "Download/", "crash.log", "text/plain", 700);
        CleanActivity activity = open();
        Screens.settle();

        ((GroupVH) activity.mRecyclerView.findViewHolderForAdapterPosition(2)).mIvSelectStatus.performClick();
        tap(activity, 5);
        tap(activity, 6);
        // Runs a second of delayed main-thread work from the taps before the clean button is
        // pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.mButton.performClick();
        Screens.settle();

        assertFalse(apk.exists());
        assertFalse(log.exists());
        assertTrue(shot.exists());
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), course.getComponent().getClassName());
        // 1234 + 700 = 1934 bytes, and 1934 / 1024 = 1.89, passed on as "1.9KB".
        assertEquals("1.9KB", course.getStringExtra("clean_memory_size"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingFoundGoesToAnEmptyCourse() throws Exception {
        // No media and no cache, so the scan finds nothing and the screen moves on by itself,
        // flagging is_empty_result.
        CleanActivity activity = open();
        Screens.settle();

        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), course.getComponent().getClassName());
        assertTrue(course.getBooleanExtra("is_empty_result", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWhileScanningAsksToStayOrLeave() throws Exception {
        // the scan waits behind this task, so it is still running
        CountDownLatch scanning = new CountDownLatch(1);
        // Blocks the dispatcher until the latch opens, so the scan cannot finish while the dialog
        // is tested.
        ServiceLocator.get(Dispatcher.class).post(() -> {
            try {
                scanning.await();
            } catch (InterruptedException ignored) {
            }
        });
        CleanActivity activity = open();
        activity.onBackPressed();
        // tv_right keeps the screen open, while tv_left, two lines below, finishes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        assertTrue(activity.isFinishing());
        // Releasing the latch lets the held scan run out before the test ends.
        scanning.countDown();
        Screens.settle();
    }

    @Test
    public void aScanStartedAgainAfterACancelIsCountedOnce() throws Exception {
        UidStats.gameCache = 5000;
        media(MediaStore.Files.getContentUri("external"), "Download/", "old.apk", "application/vnd.android.package-archive", 1234);
        CacheScanController scanner = AppContext.getService(CacheScanController.class);
        // A one-element array so the anonymous listener can increment it.
        int[] completed = {0};
        scanner.addListener(new ScanListener() {
            public void onScanStart() {
            }

            public void onScanComplete() {
                completed[0]++;
            }

            public void onDataUpdate() {
            }

            public void onScanPath(String path) {
            }
        });
        // the first scan's tasks wait behind this one while it is cancelled and started again
        CountDownLatch held = new CountDownLatch(1);
        ServiceLocator.get(Dispatcher.class).post(() -> {
            try {
                held.await();
            } catch (InterruptedException ignored) {
            }
        });
        // Start, cancel and restart all happen while the dispatcher is held, so both scans' tasks
        // are queued when the latch opens.
        scanner.startScan();
        scanner.cancel();
        scanner.startScan();
        held.countDown();
        Screens.settle();

        // Exactly one completion, and the sizes below are 5000 and 1234 rather than doubled, so
        // the cancelled scan adds nothing.
        assertEquals(1, completed[0]);
        assertEquals(5000, scanner.getSortedItems().get(1).getSize());
        assertEquals(1234, scanner.getSortedItems().get(2).getSize());
    }

    @Test
    public void withoutPermissionsTheGuidanceOpens() {
        // With both ops denied, start opens the guidance dialog on the home activity instead of
        // starting CleanActivity.
        allow(AppOpsManager.MODE_ERRORED);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CleanActivity.start(home, "home", null);

        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionGuidanceDialog);
    }
}
