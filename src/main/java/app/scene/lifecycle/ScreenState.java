/*
 * True only while the device is interactive. Without a PowerManager the screen counts as off.
 */
package app.scene.lifecycle;

import android.content.Context;
import android.os.PowerManager;

public final class ScreenState {

    private ScreenState() {
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }
}
