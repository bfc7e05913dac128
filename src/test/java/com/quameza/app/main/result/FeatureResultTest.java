/*
 * Runs the feature animation and result screens under Robolectric on a 360x2000dp screen.
 * startAnimation launches CourseAnimActivity through its start method and marks its window
 * visible, so the animation can reach its end. openResult then builds the CompletePageActivity
 * that the finished animation started. The tests check per-feature titles and result text, the
 * back-press dialog, the recommendation cards on the result page, and the home task count dropping
 * after a feature runs.
 */
package com.quameza.app.main.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.boost.task.BoostTask;
import app.booster.core.manager.protect.ProtectManager;
import clean.category.CleanCategory;
import com.quameza.app.R;
import com.quameza.app.main.MainActivity;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.view.MyToolbar;
import module.main.app.logic.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import testing.Idle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FeatureResultTest {

    private Application app;

    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
    }

    private CourseAnimActivity startAnimation(CleanCategory type) {
        // The "12 MB" passed here is the size that the clean result text later shows. The category
        // is the only other argument the checks depend on.
        CourseAnimActivity.start(app, type, "test", false, false, "12 MB");
        // start is called with the Application, so the started intent is read from the
        // application's shadow and replayed into a built activity.
        CourseAnimActivity a = Robolectric.buildActivity(CourseAnimActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Robolectric leaves the window hidden, and Lottie plays only in a shown window
        a.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        return a;
    }

    /**
     * Replays the intent that `from` started into a CompletePageActivity, then drains the main
     * looper so work posted during setup is done before any checks.
     */
    private static CompletePageActivity openResult(Activity from) {
        CompletePageActivity page = Robolectric.buildActivity(CompletePageActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Without this idle, text filled by posted work could still be empty when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void eachFeatureAnimatesThenShowsItsTitleAndResult() throws Exception {
        // The arrays run in parallel: index i pairs a category with its animation toolbar title
        // and its result page title, and with entry i of `expected`. Adding a category means
        // extending all four.
        CleanCategory[] types = {CleanCategory.BOOST, CleanCategory.CLEAN, CleanCategory.BATTERY, CleanCategory.COOL,
                CleanCategory.NETWORK, CleanCategory.SECURITY, CleanCategory.NOTIFICATION};
        int[] courses = {R.string.course_name_boost, R.string.course_name_clean, R.string.course_name_battery,
                R.string.court_name_cool, R.string.course_name_network, R.string.course_name_security,
                R.string.course_name_notification};
        int[] titles = {R.string.title_boost, R.string.junk_clean_title, R.string.title_battery_saver,
                R.string.title_cpu_cooler, R.string.title_network, R.string.title_security, R.string.title_notification};
        // Scores are read from BoostTask rather than written in, so the expected text follows
        // whatever score values the task holds.
        BoostTask task = AppContext.getService(BoostTask.class);
        for (int i = 0; i < types.length; i++) {
            CourseAnimActivity anim = startAnimation(types[i]);
            assertEquals(app.getString(courses[i]), String.valueOf(((MyToolbar) anim.findViewById(R.id.my_toolbar)).getTitle()));
            // The animation finishes by itself, and only then has it started the result page that
            // openResult reads.
            Idle.until(anim::isFinishing);
            CompletePageActivity page = openResult(anim);
            assertEquals(app.getString(titles[i]), String.valueOf(page.myToolbar.getTitle()));
            // The expected text is rebuilt after each feature runs, so the scores are read fresh.
            // Clean takes the "12 MB" given to start, while security and notification take no
            // argument.
            String[] expected = {
                    app.getString(R.string.result_info_boost, task.getScoreOf(CleanCategory.BOOST)),
                    app.getString(R.string.result_info_clean, "12 MB"),
                    app.getString(R.string.result_info_battery, task.getScoreOf(CleanCategory.BATTERY)),
                    app.getString(R.string.result_info_cool, task.getScoreOf(CleanCategory.COOL)),
                    app.getString(R.string.result_info_network, task.getScoreOf(CleanCategory.NETWORK)),
                    app.getString(R.string.result_info_security),
                    app.getString(R.string.result_info_notification)};
            assertEquals(expected[i], page.tvOptimizeInfo.getText().toString());
        }
    }

    @Test
    public void backDuringAnimationAsksFirstStayResumesLeaveFinishes() throws Exception {
        CourseAnimActivity anim = startAnimation(CleanCategory.BATTERY);
        // Back opens a dialog. Tapping tv_right closes it without finishing, and the animation
        // still goes on to start the result page.
        anim.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_right).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(anim.isFinishing());
        Idle.until(anim::isFinishing);
        assertEquals(CompletePageActivity.class.getName(), shadowOf(anim).getNextStartedActivity().getComponent().getClassName());

        CourseAnimActivity left = startAnimation(CleanCategory.COOL);
        left.onBackPressed();
        // Tapping tv_left finishes the animation at once, and no result page is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        assertTrue(left.isFinishing());
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void cardsOfferFeaturesNotRunRecentlyAndOpenThem() {
        // Worked case: a result page for CLEAN with BATTERY marked protected offers exactly boost,
        // CPU cooler, network and deep boost, in that order. Neither the current feature nor the
        // protected one appears.
        AppContext.getService(ProtectManager.class).markProtected(CleanCategory.BATTERY);
        Intent intent = new Intent(app, CompletePageActivity.class).putExtra(CompletePageActivity.OPTIMIZE_TYPE, CleanCategory.CLEAN);
        CompletePageActivity page = Robolectric.buildActivity(CompletePageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> offered = new ArrayList<>();
        View cool = null;
        RecyclerView list = page.recyclerView;
        // Only laid-out children are walked, and rows without a tv_title are skipped. The cooler
        // row's card_view is kept as the thing to tap.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                offered.add(title.getText().toString());
                if (title.getText().toString().equals(app.getString(R.string.title_cpu_cooler))) {
                    cool = list.getChildAt(i).findViewById(R.id.card_view);
                }
            }
        }
        assertEquals(List.of(app.getString(R.string.title_boost), app.getString(R.string.title_cpu_cooler),
                app.getString(R.string.title_network), app.getString(R.string.title_deep_boost)), offered);

        // Tapping a card starts the animation for that category, passed as course_anim_type, and
        // finishes the result page.
        cool.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CleanCategory.COOL, next.getSerializableExtra("course_anim_type"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void homeTipCountsTheTasksAndRunningAFeatureLowersIt() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> home =
                Robolectric.buildActivity(MainActivity.class).setup();
        // A fresh home screen counts 4 pending tasks in its tip.
        assertEquals(app.getString(R.string.t_boost_tip, 4), home.get().mTvCleanTip.getText().toString());
        // Home is stopped while a feature runs and is restarted afterwards, and the tip is read
        // again after resume.
        home.pause().stop();
        CourseAnimActivity anim = startAnimation(CleanCategory.COOL);
        Idle.until(anim::isFinishing);
        // Running the cooler through its animation and result page drops the count from 4 to 3.
        openResult(anim);
        home.restart().resume();
        assertEquals(app.getString(R.string.t_boost_tip, 3), home.get().mTvCleanTip.getText().toString());
    }
}
