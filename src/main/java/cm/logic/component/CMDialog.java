/*
 * Dialog tied to the lifecycle of the AppCompatActivity it is built with: show and dismiss act
 * only while that activity is at least CREATED, showing registers the dialog as a lifecycle
 * observer, and the activity's destroy event closes a dialog still on screen. Back-key cancel is
 * handled by a key listener that honours the last setCancelable value and ignores keys just after
 * creation. Exceptions from showing, sizing and dismissing are caught.
 */
package cm.logic.component;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import sdk.base.dialog.BaseDialog;
import sdk.base.utils.DensityKt;

public abstract class CMDialog extends BaseDialog implements LifecycleEventObserver {

    /**
     * Mirrors the value passed to setCancelable so the key listener can read it; it defaults to
     * true.
     */
    private boolean mCancelAble = true;
    private AppCompatActivity mActivity;
    /**
     * Captured at construction; it gates show and dismiss.
     */
    private Lifecycle mActivityLifecycle;

    public CMDialog(AppCompatActivity activity) {
        super(activity);
        init(activity);
    }

    public CMDialog(AppCompatActivity activity, int theme) {
        super(activity, theme);
        init(activity);
    }

    private void init(AppCompatActivity activity) {
        mActivity = activity;
        mActivityLifecycle = mActivity.getLifecycle();
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        mCancelAble = flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long createdTs = System.currentTimeMillis();
        this.setOnKeyListener((dialog, keyCode, event) -> {
            // Keys within 500 ms of onCreate are returned unhandled; for example, a back release
            // at 300 ms does not cancel here.
            if (System.currentTimeMillis() - createdTs < 500)return false;//防误触
            if (mCancelAble && KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_UP == event.getAction()) {
                cancel();
            }
            return false;
        });
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        // Calls super.dismiss directly: at ON_DESTROY the state is already DESTROYED, below
        // CREATED, so this class's own dismiss would skip closing.
        if (Lifecycle.Event.ON_DESTROY.equals(event) && isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        try {
            if (mActivityLifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                super.show();
                mActivityLifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            if (mActivityLifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // mActivity is cleared even when the dialog was not closed, and the lifecycle observer
            // stays registered.
            mActivity = null;
        }
    }

    /**
     * fullWidth sets the width to the screen width and fullHeight sets the height to the screen height.
     * Like show(), it registers the lifecycle observer once shown.
     */
    public void show(boolean fullWidth, boolean fullHeight) {
        try {
            if (mActivityLifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                super.show();
                mActivityLifecycle.addObserver(this);
            } else {
                // When the dialog is not shown, the window is left unsized.
                return;//-->提前结束
            }
            if (fullWidth || fullHeight) {
                // Sizing happens after show, on the window's current attributes; a failure here is
                // swallowed with the dialog already visible.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                if (fullWidth) {
                    params.width = DensityKt.screenWidth(getContext());
                }
                if (fullHeight) {
                    params.height = DensityKt.screenHeight(getContext());
                }
                getWindow().setAttributes(params);
            }
        } catch (Exception ignored) {
        }
    }

}
