/*
 * Static wrapper over one private SharedPreferences file that every getter and setter reads or
 * writes. init must run first: until it has stored the instance, every other method throws
 * NullPointerException. Each setter opens its own editor and commits one key with apply.
 */
package base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's one key-value store (a SharedPreferences file), set up by init in attachBaseContext.
 */
public final class PrefsUtils {

    private static SharedPreferences prefs;

    private PrefsUtils() {
    }

    public static void init(Context context) {
        // A later call just replaces the instance, and the same file name gives the same stored
        // data.
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public static boolean getBoolean(String key) {
        // A key that was never stored reads as false.
        return getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public static String getString(String key) {
        // Returns null when the key was never stored.
        return getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * A copy: changing it changes nothing stored.
     */
    public static Set<String> getStringSet(String key) {
        // A key that was never stored yields an empty set, never null.
        return new HashSet<>(prefs.getStringSet(key, new HashSet<>()));
    }

    public static void putStringSet(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }

    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
