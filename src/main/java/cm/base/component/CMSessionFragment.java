/*
 * Fragment counterpart of the activity session timer: the time from onStart to onStop is reported
 * under the subclass name and flushed.
 */
package cm.base.component;

import androidx.fragment.app.Fragment;

import sdk.base.utils.Analytics;

public abstract class CMSessionFragment extends Fragment {

    private long mSessionTime = 0;

    @Override
    public void onStart() {
        super.onStart();
        mSessionTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same guards as the activity: the base class is skipped, and only a positive duration is
        // reported, once per start.
        if (CMSessionFragment.class != getClass() && mSessionTime > 0) {
            long duration = System.currentTimeMillis() - mSessionTime;
            if (duration > 0) {
                mSessionTime = 0;
                Analytics.trackDuration(getClass().getName(), duration);
                Analytics.flush();
            }
        }
    }

}
