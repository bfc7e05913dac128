/*
 * Checks the common-scene notification settings screen against the PullSceneDisplay from
 * SceneRegistry. The boost row's switch starts selected. Turning it off goes through a confirm
 * dialog before the stored flag changes, while turning it back on takes effect with one tap.
 */
package com.quameza.app.main.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import app.scene.Scene;
import app.scene.core.SceneRegistry;
import app.scene.notify.PullSceneDisplay;
import com.quameza.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SceneNotificationSettingActivityTest {
    @Test
    public void turningASceneOffAsksFirstAndIsStoredTurningItOnIsStoredAtOnce() {
        PullSceneDisplay scenes = SceneRegistry.getService(PullSceneDisplay.class);
        // The "type" extra selects the common scene list, which includes the viewBoost row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneNotificationSettingActivity.class)
                .putExtra("type", SceneNotificationSettingActivity.TYPE_COMMON_SCENE);
        SceneNotificationSettingActivity page = Robolectric.buildActivity(SceneNotificationSettingActivity.class, intent).setup().get();
        View boostSwitch = page.findViewById(R.id.viewBoost).findViewById(R.id.iv_right);
        assertTrue(boostSwitch.isSelected());

        boostSwitch.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // While the dialog is showing, the stored flag for PULL_BOOST is still on.
        assertTrue(scenes.isNotificationEnabled(Scene.PULL_BOOST));
        // Tapping tv_left confirms turning off, and both the stored flag and the switch's selected
        // state follow.
        confirm.findViewById(R.id.tv_left).performClick();
        assertFalse(scenes.isNotificationEnabled(Scene.PULL_BOOST));
        assertFalse(boostSwitch.isSelected());

        // Turning the switch on needs no dialog, and the flag is stored on the same tap.
        boostSwitch.performClick();
        assertTrue(scenes.isNotificationEnabled(Scene.PULL_BOOST));
        assertTrue(boostSwitch.isSelected());
    }
}
