/*
 * Verifies that ForegroundTracker reports the app in front while an activity is started and no
 * longer after that activity is stopped, with a Robolectric controller driving the lifecycle.
 */
package app.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest {
    @Test
    public void inFrontWhileAnActivityIsStarted() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(ForegroundTracker.getForeground());
        screen.stop();
        assertFalse(ForegroundTracker.getForeground());
    }
}
