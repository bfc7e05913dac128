/*
 * Finds apps to show as memory users and calls clearCache on the selected ones, reporting each
 * step to registered BoosterListeners. startScan and startClean each build a Task and post it to
 * the Dispatcher taken from ServiceLocator. The task's run does the work and sends one Message per
 * item back to the same Task, whose handleMessage forwards it to listeners; onComplete clears the
 * busy flag and sends the completion callback. Both tasks share scannedItems: a scan clears and
 * refills it, and a clean walks it afterwards, so a clean sees only what the last scan left. The
 * scan source depends on the Android level and on usage-stats permission.
 */
package app.booster;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import module.main.app.logic.AppContext;
import app.boost.util.MemoryUtils;
import app.boost.util.NotificationUtils;
import app.junk.group.GroupAppItem;
import app.junk.group.GroupItem;
import app.permission.PermissionChecker;

import cm.base.base.im.CMObserver;

import app.locator.ServiceLocator;
import core.task.Dispatcher;
import core.task.Task;
import base.util.PackageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BoosterScanner extends CMObserver<BoosterListener> implements BoosterController {

    /**
     * Message codes; both handlers cast msg.obj to GroupAppItem, which is what every scan route
     * puts in the list.
     */
    public static final int MSG_SCAN = 1001;//扫描条目消息
    public static final int MSG_CLEAN = 1002;//清理条目消息

    /**
     * started blocks a second startScan until the scan task's onComplete clears it; stopped is
     * read by all three scan loops to end early, and startScan resets it to false.
     */
    public boolean started = false;//扫描开始标记
    public boolean stopped = false;//扫描停止标记

    /**
     * Blocks a second startClean until the clean task's onComplete clears it.
     */
    public boolean cleaning = false;//清理进行中
    public Dispatcher dispatcher = null;//分发器
    /**
     * Holds the most recently built Task, scan or clean; the scan methods send their MSG_SCAN
     * messages to whatever this field holds at the moment they send.
     */
    public Task task = null;//任务
    /**
     * Reset to 0 by startClean and increased as each MSG_CLEAN is handled, so a read during a
     * clean gives a partial sum.
     */
    public long boostedSize = 0;//上次清理释放的内存

    public List<GroupItem> scannedItems = new ArrayList<>();//扫描到的条目
    /**
     * Taken once at construction and used by the scans; the clean task uses the Context passed to
     * startClean instead, since that parameter shadows this field.
     */
    public final Context context = AppContext.getContext();

    public BoosterScanner(){
        this.dispatcher = ServiceLocator.get(Dispatcher.class);
    }

    /**
     * Returns false and does nothing while a scan runs; otherwise posts the scan task and returns
     * true, with results arriving only through listener callbacks.
     */
    @Override
    public boolean startScan() {
        if (started){
            return false;
        }
        started = true;
        stopped = false;
        // The lock covers only building and posting the task; run() touches scannedItems later, on the
        // dispatcher, outside this block.
        synchronized (scannedItems){
            this.task = new Task() {
                @Override
                public void run() {
                    //先清空上次的结果
                    scannedItems.clear();
                    // Each route gets eventDispatch true, so every item it keeps is also sent to
                    // this task as MSG_SCAN.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        boolean isUsageStatsGranted = PermissionChecker.isUsageStatsGranted(context);
                        if (isUsageStatsGranted){
                            //有使用情况权限：按最近使用统计扫描
                            scanUsageStats(scannedItems, true);
                        } else {
                            //无权限：从已安装应用中选取
                            scanInstalledPackages(scannedItems, true);
                        }
                    } else {
                        //低版本直接读取正在运行的服务
                        scanRunningServices(scannedItems, true);
                    }
                }

                @Override
                public void handleMessage(Message msg) {
                    // Other message codes are ignored.
                    if(msg.what == MSG_SCAN){
                        GroupAppItem item = (GroupAppItem) msg.obj;
                        dispatchAll(listener -> listener.onBoosterItemDetected(item));
                    }
                }

                @Override
                public void onComplete() {
                    // Cleared before listeners are told, so a startScan made in response to
                    // onScanComplete is accepted.
                    started = false;
                    dispatchAll(BoosterListener::onScanComplete);
                }
            };
            dispatcher.post(task);
            return true;
        }
    }

    /**
     * Only items with isSelected true are cleaned; every scan route marks its items selected, so
     * by default all scanned items are.
     */
    @Override
    public boolean startClean(Context context) {
        if (cleaning){
            return false;
        }
        cleaning = true;
        // Reset before the task is posted, so getBoostedSize reads 0 until the first MSG_CLEAN is
        // handled.
        boostedSize = 0;
        synchronized (scannedItems){
            this.task = new Task() {
                @Override
                public void run() {
                    //倒序遍历并清理选中的条目
                    for (int index = scannedItems.size() - 1; index >= 0 && index < scannedItems.size(); index--){
                        GroupItem item = scannedItems.get(index);
                        if (item.isSelected()){
                            // This is startClean's context parameter, not the field.
                            item.clearCache(context);
                            Message message = Message.obtain();
                            message.what = MSG_CLEAN;
                            message.obj = item;
                            dispatcher.send(task, message);
                        }
                    }
                }

                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_CLEAN){
                        GroupAppItem item = (GroupAppItem) msg.obj;
                        // Sizes are summed when messages are handled, not in run, so getTotalSize
                        // is asked after clearCache has run for that item.
                        boostedSize += item.getTotalSize(context);
                        dispatchAll(listener -> listener.onBoosterItemKilled(item));
                    }
                }

                @Override
                public void onComplete() {
                    cleaning = false;
                    dispatchAll(BoosterListener::onBoostComplete);
                }
            };
            dispatcher.post(task);
            return true;
        }
    }

    @Override
    public long getBoostedSize() {
        return boostedSize;
    }

    /**
     * Lists up to 1000 running services and turns each one whose package is not excluded into a
     * selected item sized by its process memory; returns at once, keeping the items already added,
     * when stopped is set.
     */
    public final void scanRunningServices(List<GroupItem> items, boolean eventDispatch) {
        if(items == null) return;
        //按包名去重
        Map<String, GroupAppItem> temp = new HashMap<>();
        //服务进程表
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceInfos = am.getRunningServices(1000);
        if(serviceInfos!=null){
            for(ActivityManager.RunningServiceInfo serviceInfo : serviceInfos){
                if(stopped) return;

                if(serviceInfo == null) continue;

                String packageName = serviceInfo.service.getPackageName();

                if(isExcluded(packageName)) continue;//过滤系统和保护类应用

                GroupAppItem item = (GroupAppItem) AppContext.getFactory().create(GroupItem.class);
                // setCount stores the service's pid, and the same pid feeds the memory lookup.
                item.setCount(serviceInfo.pid);
                long memory = MemoryUtils.getProcessMemory(context, serviceInfo.pid);
                item.setOwnSize(memory);
                item.setSize(memory);
                item.setPackageName(packageName);
                item.setIcon(PackageUtils.getAppIcon(context, packageName));
                item.setSelected(true);

                // The item is fully built before this test, so only the first service per package
                // with a positive size is kept; a later service of the same package, or one
                // measuring zero or less, is built then dropped.
                if(item.getTotalSize(context)<=0 || temp.containsKey(packageName)) continue;

                // Inserting at 0 reverses discovery order: services of A then B give [B, A].
                items.add(0, item);
                temp.put(item.getPackageName(), item);
                // Events go out only with eventDispatch true and both dispatcher and task set.
                if(eventDispatch && dispatcher!=null && task!=null){
                    Message message = Message.obtain();
                    message.what = MSG_SCAN;
                    message.obj = item;
                    dispatcher.send(task, message);
                }
            }
        }
    }

    /**
     * 是否跳过该应用（系统相关、保护类应用或启动器）
     */
    public final boolean isExcluded(String packageName){
        // A null or empty name returns false, meaning it is not excluded.
        if(TextUtils.isEmpty(packageName)) return false;//避免空指针
        // The contains tests match anywhere in the name, so e.g. com.example.androidgame is
        // excluded too.
        if(packageName.startsWith("com.android.") || packageName.startsWith("android") || packageName.contains("google") || packageName.contains("android") || packageName.contains("facebook")){//系统相关应用
            return true;
        }
        if(PackageUtils.isProtectedApp(context, packageName)){//保护类应用
            return true;
        }
        // The launcher is matched by exact package name.
        if(packageName.equals(PackageUtils.getLauncherPackage(context))){//去除启动器
            return true;
        }
        return false;
    }

    /**
     * Takes installed packages in the order PackageManager returns them, skips excluded ones, and
     * keeps at most maxSize, pausing 600 ms after each kept one.
     */
    public final void scanInstalledPackages(List<GroupItem> items, boolean eventDispatch) {
        if(items == null) return;
        //产生一个3－7之间的数字
        int maxSize = (int)(Math.random()*5+3);
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for(PackageInfo packageInfo : packageInfos){
            if(stopped) break;

            if(packageInfo == null)  continue;

            String packageName = packageInfo.packageName;

            if(isExcluded(packageName)) continue;//过滤系统和保护类应用

            GroupAppItem item = (GroupAppItem) AppContext.getFactory().create(GroupItem.class);
            item.setPackageName(packageName);
            item.setIcon(PackageUtils.getAppIcon(context, packageName));
            item.setSelected(true);
            long memory = MemoryUtils.getPackageMemory(context, packageName);
            item.setOwnSize(memory);
            item.setSize(memory);

            //达到数量后停止
            if(items.size()>=maxSize) break;

            items.add(0,item);
            try {
                // An interrupt is only printed; the loop keeps going.
                Thread.sleep(600);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if(eventDispatch){
                // A null dispatcher ends the scan after the first kept item, which stays in the
                // list with no event sent.
                if(dispatcher==null) return;
                Message message = Message.obtain();
                message.what = MSG_SCAN;
                message.obj = item;
                dispatcher.send(task, message);
            }
        }
    }

    /**
     * run calls this only on Android O and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public final void scanUsageStats(List<GroupItem> items, boolean eventDispatch) {
        if(items == null) return;

        //产生一个5－7之间的数字
        int maxSize = (int)(Math.random()*3+5);
        long now = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager)context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> statsList = null;
        //最近12小时的使用统计
        statsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now-12*60*60*1000, now);
        // With no stats in the window the scan ends with nothing added.
        if(statsList==null || statsList.size()==0){
            return;
        }

        //按最近使用时间倒序
        Collections.sort(statsList, (lhs, rhs) -> {
            if(lhs.getLastTimeUsed()>rhs.getLastTimeUsed()){
                return -1;
            } else if(lhs.getLastTimeUsed() == rhs.getLastTimeUsed()){
                return 0;
            } else {
                return 1;
            }
        });

        // Packages listed or found not installed are remembered, so their later entries are skipped.
        Set<String> temp = new HashSet<>();
        for(UsageStats usageStats : statsList){
            if(stopped) return;

            if(usageStats == null) continue;

            String packageName = usageStats.getPackageName();
            // Excluded packages are not added to temp, so their later entries go through
            // isExcluded again.
            if(temp.contains(packageName)) continue;//过滤重复
            if(isExcluded(packageName)) continue;//过滤系统和保护类应用
            if(!NotificationUtils.isPackageInstalled(packageName)) {
                temp.add(packageName);
                continue;
            }

            GroupAppItem item = (GroupAppItem)(AppContext.getFactory().create(GroupItem.class));
            item.setPackageName(packageName);
            item.setIcon(PackageUtils.getAppIcon(context, packageName));
            item.setSelected(true);
            long memory = MemoryUtils.getPackageMemory(context, packageName);
            item.setOwnSize(memory);
            item.setSize(memory);

            // As in scanInstalledPackages, the package that meets the limit is built but not
            // added.
            if(items.size()>=maxSize) break;

            items.add(0,item);
            temp.add(packageName);
            try {
                Thread.sleep(600);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A null dispatcher ends the scan after the first kept item, which stays in the list
            // with no event.
            if(eventDispatch){
                if(dispatcher==null) return;
                Message message = Message.obtain();
                message.what = MSG_SCAN;
                message.obj = item;
                dispatcher.send(task, message);
            }
        }
    }
}
