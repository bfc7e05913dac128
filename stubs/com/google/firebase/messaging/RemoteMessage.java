/* Stand-in for Firebase Cloud Messaging's message (see FirebaseMessaging): the data a push carries. */
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    public Bundle getData() {
        return new Bundle(data);
    }
}
