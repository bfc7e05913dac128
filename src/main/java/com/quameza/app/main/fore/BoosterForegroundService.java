/*
 * Keeps the app running as a foreground service whose ongoing notification is a custom toolbar
 * with shortcut buttons and a flashlight icon. Each start command and each matching broadcast
 * rebuild the notification through buildNotification and post it again with startForeground under
 * the same id, which replaces the one shown. Shortcut buttons open SplashActivity with a scene
 * extra, and the layout used depends on whether the device runs Android 12 or later. launch is the
 * entry point for callers, and isRunning is a static flag that onStartCommand sets and onDestroy
 * clears.
 */
package com.quameza.app.main.fore;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.quameza.app.R;
import com.quameza.app.SplashActivity;

import base.booster.core.notification.toolbar.NotificationHelper;
import base.util.PackageUtils;

public class BoosterForegroundService extends Service {
    public static boolean isRunning = false;
    /**
     * Computed once at class load. It selects the Android 12 layouts, the small icon and the
     * decorated style.
     */
    public final static boolean isAtLeastS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;

    /**
     * Every startForeground call uses this same id, so the notification is updated in place.
     */
    public final int foregroundId = 1;

    /**
     * Any broadcast that matches the filter registered in onCreate rebuilds the notification,
     * which reads the flashlight state again.
     */
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BoosterForegroundService.refreshForeground(BoosterForegroundService.this);
        }
    };

    public static void refreshForeground(BoosterForegroundService service) {
        service.updateForeground();
    }

    /**
     * Channels exist only from Android 8, and an empty id is also skipped. This runs on every
     * rebuild, and the platform allows createNotificationChannel to be called again with an
     * existing id.
     */
    public static void createChannel(Context context, String channelId, String channelName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || TextUtils.isEmpty(channelId)) {
            return;
        }
        // Low importance, no sound and no vibration keep the persistent notification from alerting
        // the user.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(false);
        channel.enableVibration(false);
        channel.setSound(null, null);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
    }

    /**
     * Below Android 12 the layout is always layout_notification. On 12 and later, showStatusIcon
     * chooses between the big and the compact variant. Each shortcut gets its own PendingIntent,
     * while the settings button uses one from NotificationHelper.
     */
    public static RemoteViews buildRemoteViews(Context context, boolean isTurnOn, boolean showStatusIcon) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                isAtLeastS ? (showStatusIcon ? R.layout.layout_notification_s_big : R.layout.layout_notification_s) : R.layout.layout_notification);

        remoteViews.setOnClickPendingIntent(R.id.llBoooster, buildPendingIntent(context, "pull_boost"));
        remoteViews.setOnClickPendingIntent(R.id.llCool, buildPendingIntent(context, "pull_cool"));
        remoteViews.setOnClickPendingIntent(R.id.llClean, buildPendingIntent(context, "pull_clean"));
        remoteViews.setOnClickPendingIntent(R.id.llBatterySave, buildPendingIntent(context, "pull_battery"));
        remoteViews.setOnClickPendingIntent(R.id.llSetting, NotificationHelper.getSettingPendingIntent(context));

        remoteViews.setImageViewResource(R.id.ivFlash, isTurnOn ? R.drawable.icon_layout_flash_on : R.drawable.icon_layout_flash_off);

        return remoteViews;
    }

    public static Notification buildNotification(Context context) {
        // The flashlight state is read once, so the collapsed and expanded views show the same
        // state.
        boolean isTurnOn = NotificationHelper.getInstance().isFlashlightOn();
        String foregroundNotificationChannelId = "48098DDD-C1F8-4CA0-9BE9-A1466CF692B2";
        String channelName = PackageUtils.getChannelName(context);
        createChannel(context, foregroundNotificationChannelId, channelName);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, foregroundNotificationChannelId)
                .setOngoing(true)
                .setAutoCancel(false)
                .setLocalOnly(true)
                .setCustomContentView(buildRemoteViews(context, isTurnOn, false))
                .setSmallIcon(isAtLeastS ? R.drawable.icon_noti_bar_s : R.drawable.icon_noti_bar)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(null)
                .setGroup("booster_group")
                .setTimeoutAfter(0);

        // On Android 12 and later the custom view is wrapped in the system decoration, and an
        // expanded view with the status icon is added.
        if (isAtLeastS) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomBigContentView(buildRemoteViews(context, isTurnOn, true));
        }

        return builder.build();
    }

    public static PendingIntent buildPendingIntent(Context context, String scene) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("intent_extra_type", "pull_notification_toolbar");
        intent.putExtra("intent_extra_scene", scene);
        // NEW_TASK is needed because the activity is started from outside an activity. CLEAR_TOP
        // brings an existing SplashActivity to the top instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, getRequestCode(scene), intent, getPendingIntentFlags());
    }

    /**
     * From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is returned.
     * Earlier versions use FLAG_UPDATE_CURRENT, so a reused request code picks up the latest
     * extras.
     */
    public static int getPendingIntentFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_IMMUTABLE;
        } else {
            return PendingIntent.FLAG_UPDATE_CURRENT;
        }
    }

    /**
     * Intents that differ only in extras would otherwise map to one PendingIntent. Distinct
     * request codes per scene keep the shortcuts apart unless two scene hash codes collide.
     */
    public static int getRequestCode(String scene) {
        return scene.hashCode() + 18;
    }

    /**
     * On Android 8 and later startForegroundService is used, and the service then has to call
     * startForeground soon after, which onCreate and onStartCommand both do. Any exception from
     * that call, such as a refused background start, is printed and swallowed.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BoosterForegroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                context.startForegroundService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            context.startService(intent);
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it can only be started.
        return null;
    }

    public final void updateForeground() {
        startForeground(foregroundId, buildNotification(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // startForeground runs first in onCreate, so the foreground requirement is met before
        // helper setup and receiver registration.
        updateForeground();
        NotificationHelper.init(this);
        IntentFilter intentFilter = new IntentFilter("action.show.scene.notification");
        intentFilter.addAction("action_switch_flashlight");
        // From Android 13 a receiver for app broadcasts states whether other apps may send to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        // Pairs with the registration in onCreate.
        unregisterReceiver(actionReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification is rebuilt on every start command, so calling launch again refreshes
        // it.
        updateForeground();
        isRunning = true;
        return super.onStartCommand(intent, flags, startId);
    }
}
