/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the push server can't be
 * had here. It keeps the topics the device is subscribed to, and delivers a message or a new token that a
 * caller hands it to the app's messaging service (the manifest's MESSAGING_EVENT service), as the SDK does.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {
    static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    static final String EXTRA_TOKEN = "token";

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** The topics the device is subscribed to now. */
    public Set<String> getTopics() {
        return new LinkedHashSet<>(topics);
    }

    /** Hands a message to the app's messaging service. */
    public static void deliver(Context context, RemoteMessage message) {
        context.startService(new Intent(ACTION_MESSAGE).setPackage(context.getPackageName()).putExtras(message.getData()));
    }

    /** Hands a new push token to the app's messaging service. */
    public static void deliverToken(Context context, String token) {
        context.startService(new Intent(ACTION_MESSAGE).setPackage(context.getPackageName()).putExtra(EXTRA_TOKEN, token));
    }
}
