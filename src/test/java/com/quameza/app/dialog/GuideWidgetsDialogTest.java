package com.quameza.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.quameza.app.R;
import com.quameza.app.main.widgets.WidgetsActivity;
import com.quameza.app.main.widgets.WidgetsManuallyActivity;

import app.scan.model.ScanModel;
import base.utils.PrefsUtils;
import module.main.app.logic.AppContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideWidgetsDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsOnceWhenTheLaunchCountReachesTheConfigAndOpensTheWidgetsPage() throws Exception {
        assertFalse(GuideWidgetsDialog.canShow());
        AppContext.getService(ScanModel.class).parseFrom(new JSONObject("{\"config\":{\"widget_guide_condition_count\":3}}"));
        PrefsUtils.putInt(GuideWidgetsDialog.SHOW_WIDGET_COUNT, 2);
        assertFalse(GuideWidgetsDialog.canShow());
        PrefsUtils.putInt(GuideWidgetsDialog.SHOW_WIDGET_COUNT, 3);
        assertTrue(GuideWidgetsDialog.canShow());

        GuideWidgetsDialog dialog = new GuideWidgetsDialog(Robolectric.setupActivity(WidgetsManuallyActivity.class));
        dialog.show();
        assertFalse(GuideWidgetsDialog.canShow());
        dialog.findViewById(R.id.tv_action).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(WidgetsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
