/*
 * Manages push topic subscriptions and forwards push events to observers. Config supplies a list
 * of known topics and the current one. Each topic name gets a suffix for the device's UTC offset
 * hour; the current topic is subscribed and the other listed topics are unsubscribed. Nothing is
 * sent until a push token is stored, so onToken repeats the subscription once a token arrives. The
 * launching intent's extras are kept so the push link can be read later.
 */
package app.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cm.base.base.im.CMObserver;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import app.platform.PushToken;

import sdk.base.utils.Analytics;
import base.utils.JsonUtils;
import lib.utils.TimeUtils;

import app.api.push.PushListener;
import app.api.push.PushObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class PushTopicManager extends CMObserver<PushObserver> implements PushListener {
    public List<String> topicList = null;
    public String topic = null;

    public Bundle pushExtras = null;

    @Override
    public void loadConfig(JSONObject cfg) {
        if (cfg == null) {
            return;
        }
        // A fresh list on each load, so topics dropped from config are no longer unsubscribed.
        topicList = new ArrayList<>();
        JsonUtils.optList(cfg, "topic_list", topicList, String.class, null, 0);
        topic = JsonUtils.optValue(cfg, "topic", "");

        subscribeTopics();
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public boolean subscribeTopics() {
        // Both config values are needed; a config without "topic" yields an empty string here, and
        // nothing is sent.
        if (topicList == null || TextUtils.isEmpty(topic)) {
            return false;
        }

        if (!TextUtils.isEmpty(PushToken.get())) {
            for (int i = 0; i < topicList.size(); ++i) {
                String topicName = topicList.get(i);
                // Every other listed topic, compared ignoring case, is unsubscribed, so only the
                // current one stays subscribed for this UTC offset.
                if (!TextUtils.isEmpty(topicName) && !topicName.equalsIgnoreCase(topic)) {
                    // A time zone string that does not match the pattern gives null, and subscribe
                    // and unsubscribe then return without sending anything.
                    unsubscribe(topicWithTimezone(topicName));
                }
            }
            if (!TextUtils.isEmpty(topic)) {
                subscribe(topicWithTimezone(topic));
            }
            return true;
        }
        return false;
    }

    @Override
    public void setIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Replaces any earlier extras; an intent without extras sets this to null, so getLink then
        // returns null.
        pushExtras = intent.getExtras();
    }

    @Override
    public String getLink() {
        return pushExtras == null ? null : pushExtras.getString("link");
    }

    @Override
    public void onTopic(String topic) {
        dispatchAsync(o -> o.onTopic(topic));
    }

    @Override
    public void onRemoteMessage(RemoteMessage message) {
        dispatchAsync(o -> o.onRemoteMessage(message));
    }

    /**
     * Stores a new push token and sends the configured subscriptions, which waited for one.
     */
    @Override
    public void onToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        PushToken.set(token);
        subscribeTopics();
    }

    // Appends the UTC offset hour of the current time zone, e.g. "_p08" or "_m05"
    public final String topicWithTimezone(String topic) {
        if (TextUtils.isEmpty(topic)) {
            return null;
        }
        String timeZone = TimeUtils.getTimeZone();
        // For a string such as "GMT+08:00", group 1 is "+" and group 2 is "08", so "news" becomes
        // "news_p08"; minutes are dropped, so "+05:30" gives "_p05".
        Pattern pat = Pattern.compile("[A-Za-z]+([+-])([0-9]{2}):[0-9]{2}");
        Matcher mat = pat.matcher(timeZone);
        if (mat.find()) {
            String plusMinus = mat.group(1);
            String hour = mat.group(2);
            if (TextUtils.isEmpty(plusMinus) || TextUtils.isEmpty(hour)) {
                return null;
            }
            if (plusMinus.equalsIgnoreCase("+")) {
                return topic + "_p" + hour;
            } else if (plusMinus.equalsIgnoreCase("-")) {
                return topic + "_m" + hour;
            } else {
                return null;
            }
        }
        return null;
    }

    public final void subscribe(final String topic) {
        if (TextUtils.isEmpty(topic)) {
            return;
        }

        JSONObject json = new JSONObject();
        JsonUtils.put(json, "topic", topic);
        Analytics.log("push", "subscribe", json);
        // The request runs asynchronously; the completion callback logs its success flag with the
        // same topic name.
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                JSONObject json = new JSONObject();
                JsonUtils.put(json, "success", task.isSuccessful());
                JsonUtils.put(json, "topic", topic);
                Analytics.log("push", "subscribe_complete", json);
            }
        });
    }

    public final void unsubscribe(final String topic) {
        if (TextUtils.isEmpty(topic)) {
            return;
        }

        JSONObject json = new JSONObject();
        JsonUtils.put(json, "topic", topic);
        Analytics.log("push", "unsubscribe", json);
        // Mirrors subscribe, logging the unsubscribe request and then its outcome.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                JSONObject json = new JSONObject();
                JsonUtils.put(json, "success", task.isSuccessful());
                JsonUtils.put(json, "topic", topic);
                Analytics.log("push", "unsubscribe_complete", json);
            }
        });
    }
}
