/*
 * Checks that PermissionRequester asks the system only for permissions not yet held and then
 * reports the outcome through its three-argument callback. The request helper denies
 * POST_NOTIFICATIONS, starts a FragmentActivity, and requests INTERNET and POST_NOTIFICATIONS. It
 * then answers the one permission that was asked with the given result. Each test compares the
 * callback's values (all, granted, denied) with the expected outcome.
 */
package app.permission;

import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.boost.core.util.PermissionRequester;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    /**
     * Returns the callback's three arguments in order. Along the way it asserts that only
     * POST_NOTIFICATIONS reached the system request and that no result arrived before the answer
     * was delivered.
     */
    private List<Object> request(int answer) {
        Application app = RuntimeEnvironment.getApplication();
        // Denied before the activity starts, so the requester has to ask for this permission at
        // run time.
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = screen.get();
        List<Object> result = new ArrayList<>();
        PermissionRequester.request(activity, new String[]{INTERNET, POST_NOTIFICATIONS}, (all, granted, denied) -> {
            result.add(all);
            result.add(granted);
            result.add(denied);
            return Unit.INSTANCE;
        });
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{POST_NOTIFICATIONS}, asked.requestedPermissions);
        assertTrue(result.isEmpty());
        // Answers as the system would, with one result per requested permission, so the int array
        // has exactly one entry.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
        // Runs posted main-thread work, so the callback fires and the requester's fragment is gone
        // before the next line checks that the fragment manager is empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        // Tears the screen down, so each call leaves no live activity behind.
        screen.pause().stop().destroy();
        return result;
    }

    @Test
    public void notificationsOn13AreAskedForAtRunTime() {
        // Granting the one asked permission gives all=true, with both permissions granted and none
        // denied.
        assertEquals(List.of(true, List.of(INTERNET, POST_NOTIFICATIONS), List.of()), request(PackageManager.PERMISSION_GRANTED));
    }

    @Test
    public void aRefusalIsReportedAsDenied() {
        assertEquals(List.of(false, List.of(INTERNET), List.of(POST_NOTIFICATIONS)), request(PackageManager.PERMISSION_DENIED));
    }
}
