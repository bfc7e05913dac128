package app.api.push;

import adsdk.base.component.api.Component;
import android.content.Intent;
import com.google.firebase.messaging.RemoteMessage;
import sdk.base.common.observer.AppScanner;

import org.json.JSONObject;

/**
 * Push topics from the config, the push token and messages, and the link of a push launch.
 */
public interface PushListener extends Component, AppScanner<PushObserver> {

    void loadConfig(JSONObject config);

    JSONObject toJson();

    boolean subscribeTopics();

    void setIntent(Intent intent);

    String getLink();

    void onTopic(String topic);

    void onRemoteMessage(RemoteMessage message);

    void onToken(String token);
}
