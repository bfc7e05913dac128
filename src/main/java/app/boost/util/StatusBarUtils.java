/*
 * Colours an activity window's status and navigation bars. Every colour-resource status-bar method
 * resolves the resource with ContextCompat and ends in the colour-int overload, which also
 * switches the light-status-bar icon flag. The navigation bar only gets a colour and keeps its
 * icon style.
 */
package app.boost.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Status and navigation bar colours. applyStatusBar, setColor and setStatusBarTint are the names
 * other screens use for setStatusBarColor(activity, colorRes).
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Passes darkIcons false, so resource colours always get light icons, which suits a dark bar
     * colour.
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int colorRes) {
        setStatusBarColor(activity, false, ContextCompat.getColor(activity, colorRes));
    }

    /**
     * darkIcons: dark status-bar icons, for a light bar.
     */
    public static void setStatusBarColor(Activity activity, boolean darkIcons, @ColorInt int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        // The light-status-bar flag exists only from API 23 (M); below that only the colour
        // changes and the icons keep their system style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Starts from the current flags and changes only the light-status-bar bit, so any
            // other system UI flags the screen set stay as they are.
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void applyStatusBar(Activity activity, @ColorRes int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    public static void setColor(Activity activity, @ColorRes int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    public static void setStatusBarTint(Activity activity, @ColorRes int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    public static void setNavigationBarColor(Activity activity, @ColorRes int colorRes) {
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
