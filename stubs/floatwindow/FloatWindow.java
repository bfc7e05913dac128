// Stand-in for the float-window library's window handle (see FloatWindows): the view, shown and removed through the WindowManager.
package floatwindow;

import android.view.View;
import android.view.WindowManager;

public final class FloatWindow {

    private final WindowManager windowManager;
    private final View view;
    private final WindowManager.LayoutParams params;
    private boolean shown;

    FloatWindow(WindowManager windowManager, View view, WindowManager.LayoutParams params) {
        this.windowManager = windowManager;
        this.view = view;
        this.params = params;
    }

    public View getView() {
        return view;
    }

    /** Whether the window takes key focus (the back key) from the screen below. */
    public void setFocusable(boolean focusable) {
        if (focusable) {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        if (shown) {
            windowManager.updateViewLayout(view, params);
        }
    }

    public void show() {
        if (!shown) {
            windowManager.addView(view, params);
            shown = true;
        }
    }

    void remove() {
        if (shown) {
            windowManager.removeView(view);
            shown = false;
        }
    }
}
