/*
 * Base activity that catches exceptions thrown by the superclass's onResume, finish and back
 * handling instead of letting them propagate.
 */
package cm.logic.component;

import android.app.Activity;

import cm.mediation.component.CMSessionAdActivity;

import java.lang.reflect.Field;

public abstract class CMActivity extends CMSessionAdActivity {

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            // Marks the superclass call as made through reflection, since super.onResume threw
            // before completing.
            callUpActivity();
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        try {
            // A second finish while the activity is already finishing returns at once.
            if (isFinishing()) {
                return;
            }
            super.finish();
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception ignored) {
            // If the default back handling throws, the activity is finished instead.
            finish();
        } catch (Error ignored) {
            finish();
        }
    }

    // 通过反射把 Activity 的 mCalled 标记置为 true
    private void callUpActivity() {
        try {
            Field f = Activity.class.getDeclaredField("mCalled");
            f.setAccessible(true);
            f.setBoolean(this, true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }
    }

}
