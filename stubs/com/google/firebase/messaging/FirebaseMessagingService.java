/*
 * Stand-in for Firebase Cloud Messaging's service (see FirebaseMessaging): turns each MESSAGING_EVENT start
 * into onNewToken (an intent with a "token" extra) or onMessageReceived (the intent's extras as the data).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && FirebaseMessaging.ACTION_MESSAGE.equals(intent.getAction())) {
            String token = intent.getStringExtra(FirebaseMessaging.EXTRA_TOKEN);
            if (token != null) {
                onNewToken(token);
            } else {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
