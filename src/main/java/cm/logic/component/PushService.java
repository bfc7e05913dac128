/*
 * Receives Firebase Cloud Messaging callbacks and forwards each incoming message and each new
 * registration token to the PushListener looked up from the service locator.
 */
package cm.logic.component;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.locator.ServiceLocator;
import app.api.push.PushListener;

public class PushService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        // The listener is fetched on every callback rather than held in a field.
        ServiceLocator.get(PushListener.class).onRemoteMessage(message);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        ServiceLocator.get(PushListener.class).onToken(token);
    }

}
