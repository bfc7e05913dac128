/*
 * Base activity that records a "session" page on creation and, on each stop, reports how long the
 * subclass's screen stayed started, keyed by its class name.
 */
package cm.base.component;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import sdk.base.utils.Analytics;

public abstract class CMSessionActivity extends AppCompatActivity {

    private long mSessionTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.trackPage("session");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        mSessionTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The base class itself is never reported. Resetting mSessionTime to 0 means a second
        // onStop without a new onStart reports nothing, and a zero or negative interval skips the
        // report.
        if (CMSessionActivity.class != getClass() && mSessionTime > 0) {
            long duration = System.currentTimeMillis() - mSessionTime;
            if (duration > 0) {
                mSessionTime = 0;
                Analytics.trackDuration(getClass().getName(), duration);
                Analytics.flush();
            }
        }
    }

}
