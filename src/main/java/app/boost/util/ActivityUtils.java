package app.boost.util;

import android.app.Activity;
import android.content.Context;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * True for an activity that is neither finishing nor destroyed.
     */
    public static boolean isActivityAlive(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing()
                && !((Activity) context).isDestroyed();
    }
}
