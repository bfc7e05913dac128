// Stand-in for the float-window library BoostFloatWindow builds its overlay with:
// a builder that inflates a layout and adds it to the WindowManager as an overlay window, kept by tag.
package floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public final class FloatWindows {

    private static final Map<String, FloatWindow> windows = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The window built under this tag, or null. */
    public static FloatWindow get(String tag) {
        return windows.get(tag);
    }

    /** Removes every window. */
    public static void destroyAll() {
        for (FloatWindow window : windows.values()) {
            window.remove();
        }
        windows.clear();
    }

    public static final class Builder {
        private final Context context;
        private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        private int layout;
        private int uiFlags;
        private String tag = "";

        Builder(Context context) {
            this.context = context;
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.TRANSLUCENT;
            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        /** The window's layout. */
        public Builder layout(int layout) {
            this.layout = layout;
            return this;
        }

        /** Width as a share of the screen's width (type 0) or height (type 1). */
        public Builder width(int type, float ratio) {
            android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
            params.width = (int) ((type == 0 ? dm.widthPixels : dm.heightPixels) * ratio);
            return this;
        }

        public Builder height(int height) {
            params.height = height;
            return this;
        }

        public Builder y(int y) {
            params.y = y;
            return this;
        }

        /** System-UI visibility flags of the window's view. */
        public Builder systemUiVisibility(int flags) {
            uiFlags = flags;
            return this;
        }

        public Builder gravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Builds the window (not shown yet); one built earlier under the same tag is removed. */
        public void build() {
            View view = LayoutInflater.from(context).inflate(layout, null);
            view.setSystemUiVisibility(uiFlags);
            FloatWindow old = windows.put(tag, new FloatWindow((WindowManager) context.getSystemService(Context.WINDOW_SERVICE), view, params));
            if (old != null) {
                old.remove();
            }
        }
    }
}
