package base.booster.core.notification.toolbar;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * The toolbar notification's flashlight: its state follows the camera torch, the flashlight
 * button switches it, and every change sends "action_switch_flashlight" so the notification
 * redraws.
 */
public final class NotificationHelper {

    private static final String ACTION_SWITCH = "action_switch_flashlight";
    private static final String ACTION_TOGGLE = "action_toggle_flashlight";
    private static final NotificationHelper INSTANCE = new NotificationHelper();

    private Context context;
    private CameraManager cameraManager;
    private String cameraId;
    private boolean flashlightOn;

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Finds the camera with a flash and follows its torch, once per application. Without the torch
     * API (below Android 6) or a flash, the flashlight stays off.
     */
    public static void init(Context context) {
        if (INSTANCE.context == context.getApplicationContext() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        INSTANCE.context = context.getApplicationContext();
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        String flashId = null;
        try {
            for (String id : manager.getCameraIdList()) {
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    flashId = id;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        INSTANCE.cameraId = flashId;
        INSTANCE.cameraManager = flashId == null ? null : manager;
        INSTANCE.flashlightOn = false;
        if (flashId == null) {
            return;
        }
        manager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String id, boolean enabled) {
                if (id.equals(INSTANCE.cameraId)) {
                    INSTANCE.flashlightOn = enabled;
                    INSTANCE.context.sendBroadcast(new Intent(ACTION_SWITCH).setPackage(INSTANCE.context.getPackageName()));
                }
            }
        }, null);
        BroadcastReceiver toggle = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                INSTANCE.switchFlashlight();
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_TOGGLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            INSTANCE.context.registerReceiver(toggle, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            INSTANCE.context.registerReceiver(toggle, filter);
        }
    }

    public boolean isFlashlightOn() {
        return flashlightOn;
    }

    /**
     * The new state arrives through the torch callback; a camera in use refuses the switch.
     */
    public void switchFlashlight() {
        if (cameraManager == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(cameraId, !flashlightOn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flashlight button's intent: a broadcast that switches the torch.
     */
    public static PendingIntent getSettingPendingIntent(Context context) {
        Intent intent = new Intent(ACTION_TOGGLE).setPackage(context.getPackageName());
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        return PendingIntent.getBroadcast(context, ACTION_TOGGLE.hashCode(), intent, flags | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
