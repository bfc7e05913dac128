/*
 * Builds the broadcast PendingIntents for a scene notification's close button and swipe-away, and
 * handles them when they fire. Each intent carries the scene key and the package taken from the
 * extras' "key_package". On receipt every action is logged, and only the close action also cancels
 * the scene's notification through PullSceneDisplay.
 */
package app.scene.action;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.scene.Scene;
import app.scene.core.SceneRegistry;
import app.scene.lifecycle.SceneLog;
import app.scene.notify.PullSceneDisplay;

/**
 * Receives a scene notification's close button (cancels it) and its swipe-away (logged).
 */
public class SceneActions extends BroadcastReceiver {

    public static final String ACTION_CLOSE = "scene.action.close";
    public static final String ACTION_DELETE = "scene.action.delete";

    public static PendingIntent createDeleteIntent(Context context, Scene scene, Bundle extras) {
        return create(context, ACTION_DELETE, scene, extras);
    }

    public static PendingIntent createCloseIntent(Context context, Scene scene, Bundle extras) {
        return create(context, ACTION_CLOSE, scene, extras);
    }

    private static PendingIntent create(Context context, String action, Scene scene, Bundle extras) {
        Intent intent = new Intent(context, SceneActions.class).setAction(action);
        intent.putExtra("intent_extra_scene", scene.sceneKey);
        // A missing Bundle or a missing "key_package" both give an empty package string.
        intent.putExtra("intent_extra_pack_name", extras != null ? extras.getString("key_package", "") : "");
        // The request code is the scene key's hash, so one scene's close and delete intents share
        // it. They stay distinct because their actions differ, and FLAG_UPDATE_CURRENT replaces
        // the extras of an earlier intent with the same scene and action.
        return PendingIntent.getBroadcast(context, scene.sceneKey.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing or unknown key maps to UNKNOWN, whose empty key is then logged.
        Scene scene = Scene.fromKey(intent.getStringExtra("intent_extra_scene"));
        SceneLog.logEvent(intent.getAction(), "pull_notification_scene", scene.sceneKey, intent.getStringExtra("intent_extra_pack_name"));
        // The constant is compared first, so a null action simply fails the test.
        if (ACTION_CLOSE.equals(intent.getAction())) {
            SceneRegistry.getService(PullSceneDisplay.class).cancelNotification(scene);
        }
    }
}
