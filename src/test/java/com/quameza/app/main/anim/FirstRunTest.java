/*
 * Runs the first-run boost. A fixed memory reading is set, FirstAnimActivity plays its animation,
 * and the result page FirstBoostActivity is built from the intent that animation starts. The tests
 * check the memory figures and that skip and boost each leave the first-boost flag reading false,
 * where it reads true before the run.
 */
package com.quameza.app.main.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.main.MainActivity;
import com.quameza.app.main.Screens;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.boost.FirstBoostActivity;

import app.boost.util.BoostPrefs;
import clean.category.CleanCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    private FirstBoostActivity firstResult() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 8 GiB total with 2 GiB free gives 6 GiB used, and 6 / 8 = 75%, which the result page
        // shows as 75%, 6.0GB and 2.0GB.
        memory.totalMem = 8L << 30;
        memory.availMem = 2L << 30;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        AppCompatActivity splash = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Started from a plain activity so the intent it starts can be captured and replayed into
        // a built FirstAnimActivity.
        FirstAnimActivity.Companion.start(splash, CleanCategory.FIRST_BOOST, "", "icon");
        FirstAnimActivity anim = Robolectric.buildActivity(FirstAnimActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Screens.play(anim);

        // Once the animation has played out, the page is expected to be finishing and to have
        // started two activities.
        assertTrue(anim.isFinishing());
        // the first result opens over the main screen
        Intent result = shadowOf(anim).getNextStartedActivity();
        // The first started intent is the result page and the second is MainActivity; the result
        // page is kept to be built, while the main screen is only checked.
        assertEquals(MainActivity.class.getName(), shadowOf(anim).getNextStartedActivity().getComponent().getClassName());
        return Robolectric.buildActivity(FirstBoostActivity.class, result).setup().get();
    }

    @Test
    public void firstRunShowsTheMemoryThenSkipEndsIt() throws Exception {
        assertTrue(BoostPrefs.INSTANCE.isFirstBoostFinished());
        FirstBoostActivity result = firstResult();

        assertEquals("75%", textOf(result, com.quameza.app.R.id.tv_pro));
        assertEquals("6.0GB", textOf(result, com.quameza.app.R.id.tv_used_size));
        assertEquals("2.0GB", textOf(result, com.quameza.app.R.id.tv_free_size));
        result.findViewById(com.quameza.app.R.id.tv_skip).performClick();
        assertTrue(result.isFinishing());
        // Skip finishes the result page, and the flag then reads false.
        assertFalse(BoostPrefs.INSTANCE.isFirstBoostFinished());
    }

    @Test
    public void boostFromTheFirstResultOpensTheBoost() throws Exception {
        FirstBoostActivity result = firstResult();
        // Boost opens BoostActivity instead, and the flag reads false here as well.
        result.findViewById(com.quameza.app.R.id.tv_boost).performClick();

        assertEquals(BoostActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertFalse(BoostPrefs.INSTANCE.isFirstBoostFinished());
    }

    private static String textOf(FirstBoostActivity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
