package app.platform;

import base.utils.PrefsUtils;

/**
 * The push token the messaging service last handed the app.
 */
public final class PushToken {

    private static final String KEY = "push_token";

    private PushToken() {
    }

    public static String get() {
        return PrefsUtils.getString(KEY);
    }

    public static void set(String token) {
        PrefsUtils.putString(KEY, token);
    }
}
