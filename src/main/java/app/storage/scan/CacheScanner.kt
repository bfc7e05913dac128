/*
 * Finds reclaimable storage and sorts it into six junk groups: per-app cache sizes from the
 * package manager, plus APK, large, screenshot and log or temp files found through MediaStore
 * queries. Each startScan replaces junkGroups with a new list, sets SCANNING and posts two
 * dispatcher tasks that hold on to that list. The package loop and the completion step check both
 * the state and that list's identity, so cancel or a newer scan stops the older scan from
 * reporting or completing. Listeners get start, per-path, data-update and completion callbacks
 * through dispatchAsync. clean queues a task that cleans every cleanable child of whatever list is
 * current when it runs.
 */
package app.storage.scan

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.PackageStats
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.text.format.DateUtils

import aidl.pm.stats.SizeObserver

import cm.base.base.im.CMObserver

import app.locator.ServiceLocator

import core.task.Dispatcher

import base.util.FileUtils
import base.util.PackageUtils

import module.main.app.logic.AppContext

import app.junk.DefaultJunkGroup
import app.junk.EmptyCleaner
import app.junk.JunkFile
import app.junk.JunkGroup
import app.junk.PathCleaner

import app.storage.scan.JunkType.APK
import app.storage.scan.JunkType.APP_CACHE
import app.storage.scan.JunkType.BIGFILE
import app.storage.scan.JunkType.LOGFILE
import app.storage.scan.JunkType.SCREEN_SHOT
import app.storage.scan.JunkType.SYSTEM_APP_CACHE
import app.storage.scan.ScanState.COMPLETE
import app.storage.scan.ScanState.INIT
import app.storage.scan.ScanState.SCANNING

import java.io.File
import java.util.Calendar
import java.util.Locale

class CacheScanner : CMObserver<ScanListener>(), CacheScanController {
    /**
     * Runs both scan tasks and the clean task, so all of them go through one queue.
     */
    private val dispatcher: Dispatcher = ServiceLocator.get(Dispatcher::class.java)
    /**
     * INIT before any scan and after cancel. SCANNING makes startScan a no-op. COMPLETE is set
     * only by runPackageScanTask.
     */
    private var state: ScanState = INIT
    /**
     * Reassigned rather than cleared on every scan. Positions 0 to 5 follow initItems' order,
     * which both scan tasks index into.
     */
    private var junkGroups = mutableListOf<JunkGroup>()

    /**
     * Lists .apk files from the external files collection, smallest first, each with the APK's
     * icon and label. The Range suppression silences lint about getColumnIndex possibly returning
     * -1. Any exception is printed and ends the loop, keeping the items already added.
     */
    @SuppressLint("Range")
    fun scanApkFiles(apkItem: JunkGroup) {
        val context: Context
        try {
            context = AppContext.getContext()
            // A null cursor leaves the group unchanged.
            val query = context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf(
                    "_data",
                    "_size",
                    "title"
                ),
                "_data LIKE '%.apk'",
                null,
                "_size asc"
            ) ?: return
            while (query.moveToNext()) {
                val path = query.getString(query.getColumnIndex("_data"))
                // Rows whose path fails FileUtils.isUsable are skipped without a size lookup.
                if (FileUtils.isUsable(path)) {
                    val size = query.getLong(query.getColumnIndex("_size"))
                    val item = PathCleaner()
                    item.icon = PackageUtils.apkIcon(context, path)
                    item.path = path
                    item.description = PackageUtils.pathLabel(context, item.path)
                    item.size = size
                    apkItem.add(item)
                }
            }
            query.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lists files of at least 50 * 1024 * 1024 = 52,428,800 bytes, passed as a string selection
     * argument, smallest first.
     */
    @SuppressLint("Range")
    fun scanBigFiles(bigFileItem: JunkGroup) {
        try {
            val cursor =
                AppContext.getContext().contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    arrayOf(
                        "_data",
                        "_size",
                        "title"
                    ),
                    "_size >= ?",
                    arrayOf((50 * 1024 * 1024).toString()),
                    "_size asc"
                )
                    ?: return
            while (cursor.moveToNext()) {
                val path = cursor.getString(cursor.getColumnIndex("_data"))
                if (FileUtils.isUsable(path)) {
                    // The APK query already matches these, so skipping them keeps a large APK out
                    // of two groups; ignoreCase also skips names ending in .APK.
                    if (path.endsWith(".apk", ignoreCase = true)) {
                        continue
                    }
                    val size = cursor.getLong(cursor.getColumnIndex("_size"))
                    val item = PathCleaner()
                    item.path = path
                    item.description = FileUtils.fileName(path)
                    item.size = size
                    bigFileItem.add(item)
                }
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Queries log/temp files modified today, during the previous week, and earlier.
    fun scanLogFiles(logItem: JunkGroup) {
        try {
            val contentResolver = AppContext.getContext().contentResolver
            val contentUri: Uri = MediaStore.Files.getContentUri("external")
            val projection =
                arrayOf("_data", "_size", "title")
            // MediaStore stores date_modified in seconds, which is why every millisecond bound
            // below is divided by 1000.
            val logField = "date_modified"
            val pathSelection =
                "(_data like \'%.log\' OR _data like \'%.tmp\' OR _data like \'%.temp\' OR _data like \'%log%.txt\') AND "
            // Zeroing the time fields gives local midnight at the start of today.
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val dayStart = calendar.timeInMillis
            val selectionArg1 = (dayStart / 1000L).toString()
            // For dayStart = 1,700,000,000,000 ms, the arguments are "1700000000" and
            // "1700086400", a window of 86,400 s. Files dated after the next midnight fall in none
            // of the three queries.
            val selectionArg2 = ((dayStart + DateUtils.DAY_IN_MILLIS) / 1000L).toString()
            addItemsFromCursor(
                logItem,
                contentResolver.query(
                    contentUri,
                    projection,
                    "$pathSelection$logField >= ? AND $logField < ? ",
                    arrayOf(selectionArg1, selectionArg2),
                    "_data asc"
                )
            )
            // Seven days before today's midnight.
            val weekStart = dayStart - DateUtils.WEEK_IN_MILLIS
            // Covers [weekStart, dayStart). The three windows don't overlap, so no file is added
            // twice.
            addItemsFromCursor(
                logItem,
                contentResolver.query(
                    contentUri,
                    projection,
                    "$pathSelection$logField >= ? AND $logField < ? ",
                    arrayOf((weekStart / 1000L).toString(), (dayStart / 1000L).toString()),
                    "_data asc"
                )
            )
            // Everything before weekStart. Items end up appended as today, previous week, then
            // older, each ordered by path until getSortedItems re-sorts by size.
            addItemsFromCursor(
                logItem,
                contentResolver.query(
                    contentUri,
                    projection,
                    "$pathSelection$logField < ?",
                    arrayOf((weekStart / 1000L).toString()),
                    "_data asc"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps images whose path is non-empty, exists on disk and contains "screenshot" in any letter
     * case, in the folder or the file name. There is no try/catch here, so an exception leaves
     * runMediaScanTasks before scanLogFiles runs.
     */
    fun scanScreenshots(screenShotItem: JunkGroup) {
        val context = AppContext.getContext()
        val contentResolver = context.contentResolver
        val query = contentResolver?.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                "_id",
                "_size",
                "_data",
                "date_modified",
                "_display_name"
            ),
            null,
            null,
            "_size desc"
        )

        if (query != null) {
            // Column indexes are looked up once, before the loop.
            val dataIndex = query.getColumnIndex("_data")
            val sizeIndex = query.getColumnIndex("_size")
            while (query.moveToNext()) {
                val path = query.getString(dataIndex)
                if (!TextUtils.isEmpty(path) && File(path).exists() && path.lowercase(Locale.getDefault())
                        .contains("screenshot")
                ) {
                    val item = PathCleaner()
                    item.path = path
                    item.description = FileUtils.fileName(path)
                    item.size = query.getLong(sizeIndex)
                    screenShotItem.add(item)
                }
            }
            query.close()
        }
    }

    /**
     * Adds one cache entry per installed app to the system or the user group. On O and later the
     * size is read synchronously. Earlier versions add the entry only when the size callback
     * arrives, which can be after this loop returns.
     */
    private fun scanPackageCaches(systemGroup: JunkGroup, cacheGroup: JunkGroup) {
        val context = AppContext.getContext()
        val externalCacheDir = context.externalCacheDir
        // Without an external cache dir, this is "" and every cachePath below is empty as well.
        val canonicalPath =
            externalCacheDir?.canonicalPath ?: ""
        val installedApplications = context.packageManager.getInstalledApplications(0)
        val packageName = context.packageName
        for (applicationInfo in installedApplications) {
            // cancel() sets INIT, and a newer scan replaces junkGroups; either ends this loop before
            // the next app.
            if (this.state != SCANNING || junkGroups[0] !== systemGroup) {
                return
            }
            if (applicationInfo.packageName.isNullOrEmpty()) {
                continue
            } else {
                // Only the description uses appDataPath. If our cache is
                // /sdcard/Android/data/my.pkg/cache, the path for other.pkg becomes
                // /sdcard/Android/data/other.pkg/cache; replace changes every occurrence of our
                // name.
                val appDataPath = PackageUtils.appDataPath(context, applicationInfo.packageName)
                // Each app's cache path is derived from our own external cache path.
                val cachePath = canonicalPath.replace(packageName, applicationInfo.packageName)
                val isSystem = PackageUtils.isSystemApp(context, applicationInfo.packageName)
                // Sent before the size is known, once per app.
                dispatchAsync { notifyScanPath(cachePath, it) }
                val cleaner = EmptyCleaner()
                cleaner.icon = PackageUtils.appIcon(context, applicationInfo.packageName)
                cleaner.packageName = applicationInfo.packageName
                cleaner.description = appDataPath
                cleaner.path = cachePath
                // Cache entries start selected.
                cleaner.checked = true
                cleaner.junkType = if (isSystem) SYSTEM_APP_CACHE else APP_CACHE
                // loadStorageStats has already set the size when the entry is added, so each
                // update reflects a sized item.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    loadStorageStats(context, cleaner)
                    if (isSystem) {
                        systemGroup.add(cleaner)
                    } else {
                        cacheGroup.add(cleaner)
                    }
                    dispatchAsync { notifyDataUpdate(it) }
                } else {
                    // If reflection fails, onComplete never runs and the app never appears. A late
                    // callback adds to this scan's captured group even after cancel.
                    requestPackageSize(
                        context,
                        cleaner
                    ) {
                        if (isSystem) {
                            systemGroup.add(cleaner)
                        } else {
                            cacheGroup.add(cleaner)
                        }
                        dispatchAsync { notifyDataUpdate(it) }
                    }
                }
            }
        }
    }

    /**
     * 0 before the first scan, when junkGroups is still empty.
     */
    override fun getTotalSize(): Long = junkGroups.fold(0L) { acc, group ->
        acc + group.size
    }

    /**
     * Only resets the state. The package loop and the completion check see it, but the media task
     * runs to its end, and a new startScan is allowed right away.
     */
    override fun cancel() {
        state = INIT
    }

    /**
     * cleanAll reads junkGroups when the task runs, not when clean is called.
     */
    override fun clean() {
        dispatcher.post { cleanAll(this@CacheScanner) }
    }

    /**
     * Sorts each group's children in place and returns junkGroups itself, so callers see later changes
     * to it.
     */
    override fun getSortedItems(): List<JunkGroup> {
        // Any exception during sorting is swallowed, and the list comes back as far as it was
        // sorted.
        try {
            for (group in junkGroups) {
                // The elvis applies when children is null, skipping that group.
                group.children?.sortWith { left, right ->
                    compareBySize(
                        left,
                        right
                    )
                } ?: continue
            }
        } catch (e: java.lang.Exception) {
        }
        return junkGroups
    }

    /**
     * Shared by the three log queries. A null cursor adds nothing, and each usable row becomes a
     * PathCleaner named after its file.
     */
    @SuppressLint("Range")
    private fun addItemsFromCursor(group: JunkGroup, cursor: Cursor?) {
        if (cursor == null) {
            return
        }
        while (cursor.moveToNext()) {
            val path = cursor.getString(cursor.getColumnIndex("_data"))
            if (FileUtils.isUsable(path)) {
                val size = cursor.getLong(cursor.getColumnIndex("_size"))
                val item = PathCleaner()
                item.path = path
                item.size = size
                item.description = FileUtils.fileName(path)
                group.add(item)
            }
        }
        cursor.close()
    }

    /**
     * Reads the app's cacheBytes from StorageStatsManager using its uid and storage volume.
     * Querying another app's uid needs usage-access permission, and that failure, like a missing
     * package, is swallowed with item.size left unchanged.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun loadStorageStats(context: Context, item: JunkFile) {
        try {
            val applicationInfo = context.packageManager.getApplicationInfo(
                item.packageName,
                0
            )
            val packageStats: StorageStats = (context.getSystemService("storagestats") as StorageStatsManager)
                .queryStatsForUid(
                    applicationInfo.storageUuid,
                    applicationInfo.uid
                )
            item.size = packageStats.cacheBytes
        } catch (e: Exception) {
        }
    }

    /**
     * Calls the hidden PackageManager.getPackageSizeInfo by reflection and sets size to internal
     * plus external cache bytes. If the method lookup or the invoke throws, onComplete never runs.
     */
    fun requestPackageSize(
        context: Context,
        item: JunkFile,
        onComplete: () -> Unit
    ) {
        try {
            val packageManager = context.packageManager
            packageManager.javaClass.getMethod(
                "getPackageSizeInfo",
                String::class.java,
                SizeObserver.TYPE
            ).invoke(
                packageManager,
                item.packageName,
                object : SizeObserver.Stub() {
                    // onComplete runs even when packageStats is null, with the size left as it
                    // was.
                    override fun onStatsReady(packageStats: PackageStats?, succeeded: Boolean) {
                        if (packageStats != null) {
                            item.size = packageStats.cacheSize + packageStats.externalCacheSize
                        }
                        onComplete()
                    }
                }
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Called on every startScan: a new list, so the tasks of an earlier scan keep filling theirs.
     */
    private fun initItems() {
        junkGroups = mutableListOf()
        with(junkGroups) {
            // Positions 0 and 1 are the package groups; 2 to 5 are the media groups, in the order
            // runMediaScanTasks fills them.
            add(DefaultJunkGroup(SYSTEM_APP_CACHE, true))
            add(DefaultJunkGroup(APP_CACHE, true))
            add(DefaultJunkGroup(APK, false))
            add(DefaultJunkGroup(BIGFILE, false))
            add(DefaultJunkGroup(SCREEN_SHOT, false))
            add(DefaultJunkGroup(LOGFILE, false))
        }
    }

    /**
     * Ignored while SCANNING. From INIT or COMPLETE it starts a fresh scan with new groups.
     */
    override fun startScan() {
        if (state == SCANNING)
            return

        state = SCANNING
        initItems()
        // Captured so both tasks keep this scan's list even after junkGroups is reassigned.
        val groups = junkGroups
        dispatchAsync { notifyScanStart(it) }

        // The dispatcher runs its tasks in turn, so the media task ends before the package task
        // reports completion.
        dispatcher.post { runMediaScanTasks(this@CacheScanner, groups) }
        dispatcher.post { runPackageScanTask(this@CacheScanner, groups) }
    }

    companion object {
        // Larger items come first; a null entry comes before any other.
        private fun compareBySize(left: JunkFile?, right: JunkFile?): Int = when {
            // For sizes 5 and 9, the third branch returns 1, so 9 sorts first. A null left with a
            // non-null right hits the else and gets -1.
            left == null && right == null -> 0
            left != null && right != null && left.size == right.size -> 0
            // Returning 1 when left is smaller puts the larger item first, giving descending
            // size order.
            left != null && (right == null || left.size < right.size) -> 1
            else -> -1
        }

        /**
         * Each wrapper maps one ScanListener callback for dispatchAsync.
         */
        private fun notifyScanStart(it: ScanListener) = it.onScanStart()

        private fun notifyScanComplete(it: ScanListener) = it.onScanComplete()

        private fun notifyDataUpdate(it: ScanListener) = it.onDataUpdate()

        private fun notifyScanPath(cachePath: String, it: ScanListener) = it.onScanPath(cachePath)

        private fun runPackageScanTask(scanner: CacheScanner, groups: List<JunkGroup>) {
            // Returns early on cancel or a newer scan. The check below repeats that test so the
            // aborted loop doesn't complete.
            scanner.scanPackageCaches(groups[0], groups[1])
            // Only the package task sets COMPLETE, and only for a scan neither cancelled nor
            // replaced; the media task never changes the state.
            if (scanner.state != SCANNING || scanner.junkGroups !== groups) return
            scanner.state = COMPLETE
            scanner.dispatchAsync { notifyScanComplete(it) }
        }

        /**
         * Fills groups 2 to 5 one after another with no state checks, so it writes into its
         * captured list even after cancel.
         */
        private fun runMediaScanTasks(scanner: CacheScanner, groups: List<JunkGroup>) {
            scanner.scanApkFiles(groups[2])
            scanner.scanBigFiles(groups[3])
            scanner.scanScreenshots(groups[4])
            scanner.scanLogFiles(groups[5])
        }

        /**
         * Groups with null children are skipped, and only items reporting isCleanable are cleaned.
         */
        private fun cleanAll(scanner: CacheScanner) {
            for (group in scanner.junkGroups) {
                val children = group.children ?: continue
                for (file in children) {
                    if (file.isCleanable)
                        file.clean()
                }
            }
        }
    }

}
