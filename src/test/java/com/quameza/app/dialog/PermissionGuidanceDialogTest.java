/*
 * Walks the permission guide that CleanActivity.start shows when all-files access and usage access
 * are both denied. grantNext plays one round: tap grant, follow the request page to its settings
 * screen, switch the app op to allowed and return from settings. The test checks that the two
 * permissions are asked one after the other, and that the callback and the clean screen come only
 * after both rounds.
 */
package com.quameza.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.R;
import com.quameza.app.main.clean.CleanActivity;
import com.quameza.app.main.permission.RequestPermissionActivity;

import app.permission.PermissionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuidanceDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void setMode(String op, int mode) {
        // Sets an app op mode for this process's uid and package in the shadow AppOpsManager.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(op, Process.myUid(), app.getPackageName(), mode);
    }

    /** Taps "grant now" on the guide shown over host and grants what the request asks for in settings. */
    private void grantNext(Activity host, PermissionType expected, String op) {
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.bt_grant_now).performClick();
        assertFalse(guide.isShowing());
        Intent request = shadowOf(host).getNextStartedActivity();
        assertEquals(expected, request.getSerializableExtra(RequestPermissionActivity.EXTRA_PERMISSION_TYPE));
        Activity waiting = Robolectric.buildActivity(RequestPermissionActivity.class, request).setup().get();
        // The first activity the request page starts for a result is skipped; the second is the
        // settings screen that gets answered below.
        shadowOf(waiting).getNextStartedActivityForResult();
        Intent settings = shadowOf(waiting).getNextStartedActivityForResult().intent;
        // The op is allowed before the result arrives, and the result is RESULT_CANCELED. The
        // round can therefore only count as granted through the op's new mode, not through the
        // result code.
        setMode(op, AppOpsManager.MODE_ALLOWED);
        shadowOf(waiting).receiveResult(settings, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void theMissingPermissionsAreRequestedInTurnAndTheCallbackComesWhenBothAreGranted() {
        // Gives the shadow environment an external storage directory before the clean flow starts.
        ShadowEnvironment.addExternalDir("sdcard");
        setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_IGNORED);
        setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED);
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        List<String> started = new ArrayList<>();
        // The callback only records that it ran, so the list shows whether the flow finished and
        // how often.
        CleanActivity.start(host, "test", () -> started.add("clean"));
        grantNext(host, PermissionType.MANAGE_APP_ALL_FILE, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
        assertTrue(started.isEmpty());
        // After the first round the guide is shown again with the first permission row selected
        // while it waits on the second.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_permission_1).isSelected());
        grantNext(host, PermissionType.USAGE_STATS, AppOpsManager.OPSTR_GET_USAGE_STATS);
        assertEquals(List.of("clean"), started);
        assertEquals(CleanActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
