package com.quameza.app.main.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;

import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.permission.RequestPermissionActivity;
import com.quameza.app.main.result.CompletePageActivity;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class DeepBoostActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The float window's view, or null. */
    private View floatWindow() {
        for (View view : ((ShadowWindowManagerImpl) shadowOf(app.getSystemService(WindowManager.class))).getViews()) {
            if (view.findViewById(R.id.floatwindow_rotate) != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Opens deep boost from the result card; the boost scan lists the installed apps (no usage access).
     * Frames wait for the clock, so the rotation only moves as the test moves the clock.
     */
    private View openFromCard() {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        for (String pkg : new String[] {"com.example.game", "com.example.chat"}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.sourceDir = "/data/app/" + pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ShadowChoreographer.setPaused(true);
        DeepBoostActivity.start(Robolectric.setupActivity(Activity.class), "card");
        Robolectric.buildActivity(DeepBoostActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // the boost scan runs on the dispatcher's worker thread; a frame (one clock step) lifts the layout's barrier
        for (long end = System.currentTimeMillis() + 5000; floatWindow() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            LockSupport.parkNanos(10_000_000);
        }
        return floatWindow();
    }

    /** Starts the page the float window asked for and returns what that page opened. */
    private String followFloatWindowEnd() {
        Intent end = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepBoostActivity.class.getName(), end.getComponent().getClassName());
        Robolectric.buildActivity(DeepBoostActivity.class, end).setup();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withOverlayTheIconsTurnAwayThenTheResultOpens() {
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(openFromCard().findViewById(R.id.floatwindow_rotate).isShown());
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(floatWindow());
        assertEquals(CompletePageActivity.class.getName(), followFloatWindowEnd());
    }

    @Test
    public void closingTheWindowEarlyOpensTheDeepBoostAnimation() {
        ShadowSettings.setCanDrawOverlays(true);
        openFromCard().findViewById(R.id.floatwindow_close).performClick();
        assertNull(floatWindow());
        assertEquals(CourseAnimActivity.class.getName(), followFloatWindowEnd());
    }

    @Test
    public void withoutOverlayThePermissionRequestOpens() {
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertNull(openFromCard());
        assertEquals(RequestPermissionActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
