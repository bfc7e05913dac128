/*
 * Robolectric tests of the deep boost flow started from a result card, driven through a float
 * window added with the window manager. openFromCard denies usage access, reports 100 MB of RAM
 * and installs fake apps backed by 4 MB temp APKs. It then starts DeepBoostActivity and polls
 * until the float window appears. With frames paused, the window stays in its rotating state until
 * resultAfterTheWindow unpauses them and lets the animation end. followFloatWindowEnd then checks
 * that the window relaunched DeepBoostActivity and returns the page that launch opened: the result
 * page, the course animation, or nothing without overlay permission.
 */
package com.quameza.app.main.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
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

import java.io.File;
import java.io.RandomAccessFile;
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
        // The float window is recognised by holding the floatwindow_rotate child, so any other
        // view added through the window manager is skipped.
        for (View view : ((ShadowWindowManagerImpl) shadowOf(app.getSystemService(WindowManager.class))).getViews()) {
            if (view.findViewById(R.id.floatwindow_rotate) != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Opens deep boost from the result card; the boost scan lists the installed apps (no usage access),
     * each taking 4 MB of the 100 MB of RAM.
     * Frames wait for the clock, so the rotation only moves as the test moves the clock.
     */
    private View openFromCard(String... pkgs) throws Exception {
        // Denied here, so every test that opens from the card runs the scan without usage access.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityManager.MemoryInfo ram = new ActivityManager.MemoryInfo();
        // 100L << 20 is 104,857,600 bytes, and each APK below is 4L << 20 = 4,194,304 bytes, so
        // two apps make 8 of the 100 MB.
        ram.totalMem = 100L << 20;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(ram);
        for (String pkg : pkgs) {
            File apk = File.createTempFile(pkg, ".apk");
            try (RandomAccessFile out = new RandomAccessFile(apk, "rw")) {
                // Only the length is set; no content is written, and the file's size is all the
                // APK contributes.
                out.setLength(4L << 20);
            }
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.sourceDir = apk.getPath();
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Paused before setup so that even the activity's first frames wait for the clock.
        ShadowChoreographer.setPaused(true);
        // start only records an intent against the launching activity; the next line takes that
        // intent and builds DeepBoostActivity from it by hand.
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
    private Intent followFloatWindowEnd() {
        // When the window finishes or is closed, it starts DeepBoostActivity again; setting that
        // instance up is what launches the next page.
        Intent end = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepBoostActivity.class.getName(), end.getComponent().getClassName());
        Robolectric.buildActivity(DeepBoostActivity.class, end).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lets the float window's animation run out; the result page's text. */
    private String resultAfterTheWindow() {
        ShadowChoreographer.setPaused(false);
        // Thirty seconds of looper time is enough for the animation to run out, and the window
        // must have removed itself by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(floatWindow());
        Intent result = followFloatWindowEnd();
        assertEquals(CompletePageActivity.class.getName(), result.getComponent().getClassName());
        return Robolectric.buildActivity(CompletePageActivity.class, result).setup().get().tvOptimizeInfo.getText().toString();
    }

    @Test
    public void withOverlayTheIconsTurnAwayThenTheResultShowsTheStoppedMemory() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(openFromCard("com.example.game", "com.example.chat").findViewById(R.id.floatwindow_rotate).isShown());
        // Two packages at 4 MB each give 8, formatted into result_info_boost.
        assertEquals(app.getString(R.string.result_info_boost, 8), resultAfterTheWindow());
    }

    @Test
    public void withNothingToStopTheResultSaysOptimized() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // With no apps installed the window still appears, but the result page reports the
        // optimized text instead of a size.
        assertNotNull(openFromCard());
        assertEquals(app.getString(R.string.result_info_optimized), resultAfterTheWindow());
    }

    @Test
    public void closingTheWindowEarlyOpensTheDeepBoostAnimation() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // Closing removes the window at once, and the relaunch leads to the course animation
        // rather than the result page.
        openFromCard("com.example.game").findViewById(R.id.floatwindow_close).performClick();
        assertNull(floatWindow());
        assertEquals(CourseAnimActivity.class.getName(), followFloatWindowEnd().getComponent().getClassName());
    }

    @Test
    public void withoutOverlayThePermissionRequestOpens() throws Exception {
        // Both overlay checks are denied, the Settings flag and the SYSTEM_ALERT_WINDOW app op, so
        // no window ever appears and openFromCard returns null after its 5 s wait.
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertNull(openFromCard());
        assertEquals(RequestPermissionActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
