/*
 * Two text helpers: isEmpty counts null and zero-length strings as empty, and toSafeText returns
 * an empty sequence in place of null.
 */
package app.boost.util;

import android.text.TextUtils;

/**
 * Null-safe text helpers.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static CharSequence toSafeText(String text) {
        return text == null ? "" : text;
    }
}
