package sdk.base.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device identity: the Android id of this app's signing key and user, and the brand.
 */
public final class DeviceUtils {

    public static String getDeviceId(Context context) {
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
