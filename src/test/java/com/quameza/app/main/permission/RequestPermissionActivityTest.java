/*
 * Exercises the permission request flow under Robolectric. A plain FragmentActivity host calls
 * RequestPermissionActivity.start with a callback that appends the overall result to `results`.
 * The intent the host recorded is replayed into a real RequestPermissionActivity. For usage
 * access, the waiting screen opens the guide and the settings screen, then reports granted or
 * denied once settings returns. The guide screen and the pre-Android 11 storage path are checked
 * on their own. Every test starts with usage access ignored, so a grant is seen only where a test
 * sets one.
 */
package com.quameza.app.main.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionType;
import module.main.app.logic.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the `all` argument of each callback. Each test asserts exactly one entry, so a second
     * report would fail it.
     */
    private final List<Boolean> results = new ArrayList<>();
    /**
     * Both are set by request(): the RequestPermissionActivity under test, and the settings intent
     * it started for a result, which tests hand back through receiveResult.
     */
    private Activity waiting;
    private Intent settings;

    @Before
    public void setUp() {
        usageAccess(AppOpsManager.MODE_IGNORED);
    }

    /**
     * Sets the GET_USAGE_STATS app-op for this app's uid and package on the shadow AppOpsManager.
     */
    private void usageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    /** Requests usage access from a host screen: the settings screen and the guide open. */
    private void request() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        RequestPermissionActivity.start(host, PermissionType.USAGE_STATS, (all, granted, denied) -> results.add(all));
        // Robolectric records the host's start rather than launching it, so the recorded intent is
        // built into the activity to carry the extras set by start.
        waiting = Robolectric.buildActivity(RequestPermissionActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The first plain start must be the guide, and it must carry the requested permission
        // type.
        Intent guide = shadowOf(waiting).getNextStartedActivity();
        assertEquals(GuidancePermissionActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(PermissionType.USAGE_STATS, guide.getSerializableExtra(RequestPermissionActivity.EXTRA_PERMISSION_TYPE));
        // The first start-for-result is dropped unchecked. The second must be the usage access
        // settings screen, and it is kept so tests can return its result.
        shadowOf(waiting).getNextStartedActivityForResult();
        settings = shadowOf(waiting).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
    }

    @Test
    public void grantingInSettingsBringsTheWaitingScreenBackAndReportsGranted() {
        request();
        // Granting while settings is open and then letting one second of looper time pass is what
        // lets the waiting screen notice the grant.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent back = shadowOf(waiting).getNextStartedActivity();
        assertEquals(RequestPermissionActivity.class.getName(), back.getComponent().getClassName());
        // It relaunches itself with CLEAR_TOP | SINGLE_TOP, so the existing instance comes back
        // above settings instead of a new one being stacked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        // Settings answers RESULT_CANCELED even after a grant. The reported true therefore follows
        // the app-op state, not the result code.
        shadowOf(waiting).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(true), results);
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void leavingSettingsWithoutGrantingReportsDenied() {
        request();
        // Two seconds pass while the app-op is still ignored, so when settings returns the flow
        // reports false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(waiting).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(false), results);
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void theGuideNamesTheAppAndThePermissionAndClosesByItself() {
        // The guide is built directly from an intent holding only the permission type extra, with
        // no request screen involved.
        Intent intent = new Intent(app, GuidancePermissionActivity.class)
                .putExtra(RequestPermissionActivity.EXTRA_PERMISSION_TYPE, PermissionType.USAGE_STATS);
        GuidancePermissionActivity guide = Robolectric.buildActivity(GuidancePermissionActivity.class, intent).setup().get();
        // The expected tip is the toast_permission_tip_text format filled with the app name first
        // and the usage stats label second.
        assertEquals(app.getString(com.quameza.app.R.string.toast_permission_tip_text, app.getString(com.quameza.app.R.string.app_name),
                app.getString(com.quameza.app.R.string.usage_stats_permission)), guide.mBinding.tvTip.getText().toString());
        // After three seconds of looper time the guide has finished on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void allFilesBelowAndroid11IsAskedForAsTheStoragePermission() {
        // SDK_INT is forced to Q (API 29), so MANAGE_APP_ALL_FILE takes the pre-Android 11 path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        RequestPermissionActivity.start(host, PermissionType.MANAGE_APP_ALL_FILE, (all, granted, denied) -> results.add(all));
        waiting = Robolectric.buildActivity(RequestPermissionActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // On that path the request is a runtime request for WRITE_EXTERNAL_STORAGE only, not a
        // settings screen.
        ShadowActivity.PermissionsRequest asked = shadowOf(waiting).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // The grant is delivered by calling onRequestPermissionsResult with the recorded request
        // code. Idling afterwards lets the callback and the finish run.
        waiting.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), results);
        assertTrue(waiting.isFinishing());
    }
}
