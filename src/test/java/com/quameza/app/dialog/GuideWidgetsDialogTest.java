/*
 * Checks that the widget guide dialog appears on the launch that reaches the configured count,
 * opens the widgets page from its action and is not shown again. Each launch builds a new
 * MainActivity, so launches add up within the one test.
 */
package com.quameza.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.quameza.app.R;
import com.quameza.app.main.MainActivity;
import com.quameza.app.main.widgets.WidgetsActivity;

import app.scan.model.ScanModel;
import module.main.app.logic.AppContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideWidgetsDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the home page (a launch) and returns the dialog it showed last. */
    private Dialog launch() {
        Robolectric.setupActivity(MainActivity.class);
        // Idles the main looper so any dialog the home page posts is showing before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsOnceWhenTheLaunchCountReachesTheConfigAndOpensTheWidgetsPage() throws Exception {
        // Sets the condition count to 2 through the scan model's JSON config, so the first launch
        // shows no guide and the second one does.
        AppContext.getService(ScanModel.class).parseFrom(new JSONObject("{\"config\":{\"widget_guide_condition_count\":2}}"));
        assertFalse(launch() instanceof GuideWidgetsDialog);
        Dialog guide = launch();
        assertEquals(GuideWidgetsDialog.class, guide.getClass());
        guide.findViewById(R.id.tv_action).performClick();
        // The action both dismisses the guide and starts WidgetsActivity, which is recorded on the
        // application's shadow rather than the activity's.
        assertFalse(guide.isShowing());
        assertEquals(WidgetsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertSame(guide, launch()); // no new dialog on the next launch
    }
}
