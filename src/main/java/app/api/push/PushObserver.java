/*
 * Push callbacks with empty defaults, so observers override only those they need.
 */
package app.api.push;

import com.google.firebase.messaging.RemoteMessage;

public interface PushObserver {

    default void onTopic(String topic) {
    }

    default void onRemoteMessage(RemoteMessage message) {
    }
}
