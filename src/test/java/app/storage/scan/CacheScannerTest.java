package app.storage.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.provider.MediaStore;

import app.junk.JunkFile;
import app.junk.JunkGroup;
import app.locator.ServiceLocator;
import base.utils.PrefsUtils;
import core.task.Dispatcher;
import module.main.app.logic.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStorageStatsManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// HApplication does not compile yet: a plain Application, set up as HApplication does.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = CacheScannerTest.UidStats.class)
public class CacheScannerTest {

    /** Robolectric answers queryStatsForPackage only: the per-uid query the scanner makes. */
    @Implements(StorageStatsManager.class)
    public static class UidStats extends ShadowStorageStatsManager {
        @Implementation
        protected StorageStats queryStatsForUid(UUID uuid, int uid) {
            StorageStats stats = new StorageStats();
            stats.cacheBytes = uid == 10123 ? 5000 : 0;
            return stats;
        }
    }

    private Application app;
    private CacheScanController scanner;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ServiceLocator.init(app);
        AppContext.init(app);
        PrefsUtils.init(app);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.uid = 10123;
        game.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(app.getPackageManager()).installPackage(game);
        scanner = AppContext.getService(CacheScanController.class);
    }

    /** A file on shared storage, known to the media store, of the given size. */
    private File media(Uri table, String dir, String name, String mime, long size) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.SIZE, size);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        Uri uri = app.getContentResolver().insert(table, values);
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

    private void runWorker() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        ServiceLocator.get(Dispatcher.class).post(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
    }

    private JunkFile find(JunkGroup group, String nameOrPackage) {
        for (JunkFile file : group.getFiles()) {
            if (nameOrPackage.equals(file.getPackageName()) || (file.getPath() != null && file.getPath().contains(nameOrPackage))) {
                return file;
            }
        }
        throw new AssertionError(nameOrPackage + " not in " + group.getName());
    }

    private List<JunkGroup> scan() throws Exception {
        scanner.startScan();
        runWorker();
        return scanner.getSortedItems();
    }

    @Test
    public void scanFillsEachGroupWithItsFiles() throws Exception {
        Uri files = MediaStore.Files.getContentUri("external");
        media(files, "Download/", "old.apk", "application/vnd.android.package-archive", 1234);
        media(files, "Movies/", "trip.mp4", "video/mp4", 60L << 20);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Screenshots/", "Screenshot_1.png", "image/png", 300);
        media(files, "Download/", "crash.log", "text/plain", 700);

        List<JunkGroup> groups = scan();

        assertEquals(5000, find(groups.get(1), "com.example.game").getSize());
        assertEquals(1234, find(groups.get(2), "old").getSize());
        assertEquals(60L << 20, find(groups.get(3), "trip").getSize());
        assertEquals(1, groups.get(3).getFiles().size());
        assertEquals(300, find(groups.get(4), "Screenshot_1").getSize());
        assertEquals(700, find(groups.get(5), "crash").getSize());
    }

    @Test
    public void cleanDeletesTheSelectedFilesOnly() throws Exception {
        Uri files = MediaStore.Files.getContentUri("external");
        File apk = media(files, "Download/", "old.apk", "application/vnd.android.package-archive", 1234);
        File log = media(files, "Download/", "crash.log", "text/plain", 700);
        File shot = media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Screenshots/", "Screenshot_1.png", "image/png", 300);
        List<JunkGroup> groups = scan();

        groups.get(2).setSelected(true);
        find(groups.get(5), "crash").setSelected(true);
        scanner.clean();
        runWorker();

        assertFalse(apk.exists());
        assertFalse(log.exists());
        assertTrue(shot.exists());
    }
}
