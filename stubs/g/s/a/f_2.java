// Stand-in for the float-window library's window handle (see e_2): the view, shown and removed through the WindowManager.
package g.s.a;

import android.view.View;
import android.view.WindowManager;

public final class f_2 {

    private final WindowManager windowManager;
    private final View view;
    private final WindowManager.LayoutParams params;
    private boolean shown;

    f_2(WindowManager windowManager, View view, WindowManager.LayoutParams params) {
        this.windowManager = windowManager;
        this.view = view;
        this.params = params;
    }

    public View b() {
        return view;
    }

    /** Whether the window takes key focus (the back key) from the screen below. */
    public void d(boolean focusable) {
        if (focusable) {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        if (shown) {
            windowManager.updateViewLayout(view, params);
        }
    }

    public void e() {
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
