/*
 * Exercises MainActivity and the pages it leads to: its tiles, entry scenes, drawer items, the
 * rate dialog, the back-press popup and the More page. The helpers build the home page with an
 * optional scene extra, feed remote config through ScanModel, and tap a view to report which
 * activity class was started next. Config is pushed with the main looper idled, so a home page
 * that is already open picks up the change. Features are marked protected through ProtectManager,
 * after which the tests expect the course animation in place of the feature screen.
 */
package com.quameza.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.booster.core.manager.protect.ProtectManager;
import app.scan.model.ScanModel;
import clean.category.CleanCategory;
import com.quameza.app.R;
import com.quameza.app.dialog.NotificationDialog;
import com.quameza.app.dialog.SceneDialog;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.appmanager.UninstallAppActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.clean.CleanActivity;
import com.quameza.app.main.morefunction.MoreActivity;
import com.quameza.app.main.notification.NotificationListActivity;
import com.quameza.app.main.setting.AboutActivity;
import com.quameza.app.main.setting.NotificationSettingActivity;
import com.quameza.app.main.setting.RateUsDialog;
import com.quameza.app.main.widgets.WidgetsActivity;
import com.quameza.app.view.StarRatingBar;
import module.main.app.logic.AppContext;

/**
 * The home screen and its pages, as the splash opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static void config(String json) throws Exception {
        // Wraps the fragment under a config key; org.json accepts the single quotes. Idling
        // afterwards lets work queued on the main thread by the change run.
        AppContext.get(ScanModel.class).parseFrom(new JSONObject("{'config':" + json + "}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null scene still puts the extra, with a null value, which the tests use as a plain open
     * with no scene.
     */
    private static MainActivity home(String scene) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_SCENE, scene);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Class<?> opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, which the tests use to show that a tap or scene
        // stayed on the page.
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    private static Class<?> tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles before reading, so navigation that a click posts to the main looper is counted.
        shadowOf(Looper.getMainLooper()).idle();
        return opened(activity);
    }

    private static void touchStar(StarRatingBar bar, int star) {
        shadowOf(Looper.getMainLooper()).idle();
        // Aims at the centre of the chosen fifth of the bar's width: for star 3, (3 - 0.5) / 5 =
        // 0.5 of the width; for star 5, 0.9.
        float x = bar.getWidth() * (star - 0.5f) / 5;
        // Only a down event is sent, at height 1, with down time 0 and meta state 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 1, 0));
    }

    @Test
    public void tilesOpenTheirScreensOrTheCourseWhileProtected() {
        MainActivity home = home(null);
        // The external dir is added before the clean tile is tapped; the tests add it wherever
        // CleanActivity is expected.
        ShadowEnvironment.addExternalDir("sdcard");
        assertEquals(CleanActivity.class, tap(home, R.id.clean));
        assertEquals(BoostActivity.class, tap(home, R.id.booster));
        assertEquals(CourseAnimActivity.class, tap(home, R.id.battery));
        assertEquals(CourseAnimActivity.class, tap(home, R.id.cool));
        assertEquals(MoreActivity.class, tap(home, R.id.more));
        // The notification tile starts nothing and shows NotificationDialog instead.
        assertNull(tap(home, R.id.notification));
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotificationDialog);

        // Once boost and clean are marked protected, their tiles lead to the course animation
        // instead of their screens.
        AppContext.get(ProtectManager.class).markProtected(CleanCategory.BOOST);
        AppContext.get(ProtectManager.class).markProtected(CleanCategory.CLEAN);
        assertEquals(CourseAnimActivity.class, tap(home, R.id.booster));
        assertEquals(CourseAnimActivity.class, tap(home, R.id.clean));
    }

    @Test
    public void sceneOpensItsScreenAndAnUnknownSceneStaysHome() {
        // Each call builds a new home page, so each scene is read when the page is created.
        assertEquals(CourseAnimActivity.class, opened(home("pull_cool")));
        assertEquals(BoostActivity.class, opened(home("pull_boost")));
        assertEquals(NotificationListActivity.class, opened(home("pull_notification_cleaner")));
        // An unknown scene starts nothing and the home page stays.
        assertNull(opened(home("pull_unknown")));
        ShadowEnvironment.addExternalDir("sdcard");
        assertEquals(CleanActivity.class, opened(home("pull_clean")));
        // With clean protected, the uninstall scene is expected to lead to the course animation.
        AppContext.get(ProtectManager.class).markProtected(CleanCategory.CLEAN);
        assertEquals(CourseAnimActivity.class, opened(home("pull_uninstall")));

        MainActivity home = home(null);
        // A scene also arrives through onNewIntent on a page that is already open.
        home.onNewIntent(new Intent().putExtra(MainActivity.EXTRA_SCENE, "pull_charge"));
        assertEquals(CourseAnimActivity.class, opened(home));
    }

    @Test
    public void drawerEntriesFollowTheConfigAndOpenTheirPages() throws Exception {
        // The first config shows the notification settings entry and hides rate us. The second
        // flips both on the same open page, so the drawer follows config changes made after it was
        // created.
        config("{'reminder_switch_enable':true,'rate_us_enable':false}");
        MainActivity home = home(null);
        assertEquals(View.VISIBLE, home.mNotificationSettingView.getVisibility());
        assertEquals(View.GONE, home.mRateUsView.getVisibility());
        config("{'reminder_switch_enable':false,'rate_us_enable':true}");
        assertEquals(View.GONE, home.mNotificationSettingView.getVisibility());
        assertEquals(View.VISIBLE, home.mRateUsView.getVisibility());

        assertEquals(NotificationSettingActivity.class, tap(home, R.id.notificationSettingView));
        assertEquals(AboutActivity.class, tap(home, R.id.bt_menu_about));
        // AboutActivity is built separately, because tap only reports the class that was started.
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("v1.0", about.mTvAppVersion.getText().toString());

        home.findViewById(R.id.bt_menu_term).performClick();
        // The terms item is followed into WebViewActivity using the intent the home page started,
        // so the loaded address and the toolbar title can be checked.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("https://policy.example/home", shadowOf(web.mWebView).getLastLoadedUrl());
        assertEquals(home.getString(R.string.privacy_agreement), web.myToolbar.getTitle().toString());
    }

    @Test
    public void rateUsShowsOnceAndTakesItsPathByStars() throws Exception {
        // With a condition count of 2, the dialog is due once the completion count in the default
        // preferences reaches 2: a count of 1 gives false and 2 gives true.
        config("{'rate_us_condition_count':2}");
        MainActivity home = home(null);
        PreferenceManager.getDefaultSharedPreferences(home).edit().putInt("sp_complete_count", 1).commit();
        assertFalse(RateUsDialog.isShow(home));
        PreferenceManager.getDefaultSharedPreferences(home).edit().putInt("sp_complete_count", 2).commit();
        assertTrue(RateUsDialog.isShow(home));

        // A fresh MainActivity shows the due dialog, and once it has shown, isShow turns false.
        Robolectric.buildActivity(MainActivity.class).setup();
        RateUsDialog dialog = (RateUsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(RateUsDialog.isShow(home));
        // Rating with no stars shows a toast and keeps the dialog open.
        dialog.bTvRateUs.performClick();
        assertEquals(home.getString(R.string.not_yet_rated), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Three stars gives a thank-you toast and closes the dialog; five stars, further down,
        // opens the store page for this package instead.
        touchStar(dialog.ratingBar, 3);
        dialog.bTvRateUs.performClick();
        assertEquals(home.getString(R.string.seen_thank_you), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // show opens the dialog directly for the next two paths, with no due check first.
        RateUsDialog.show(home);
        dialog = (RateUsDialog) ShadowDialog.getLatestDialog();
        touchStar(dialog.ratingBar, 5);
        dialog.bTvRateUs.performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
        assertFalse(dialog.isShowing());

        RateUsDialog.show(home);
        dialog = (RateUsDialog) ShadowDialog.getLatestDialog();
        // The close icon dismisses the dialog without any rating.
        dialog.mIvRateUsClose.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backShowsTheScenePopupByItsRateElseLeavesOnTheSecondPress() throws Exception {
        // A trigger rate of 0.0 keeps the popup from showing, so the first back press shows a tip
        // toast and only the second finishes the page.
        config("{'popup_trigger_rate':{'main_back':0.0}}");
        MainActivity home = home(null);
        home.onBackPressed();
        assertEquals(home.getString(R.string.main_back_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // A trigger rate of 1.0 shows the popup, and cool is the only weighted scene, so the
        // popup's second action opens the course.
        config("{'popup_trigger_rate':{'main_back':1.0},'popup_scene_rate':{'cool':1.0}}");
        home = home(null);
        home.onBackPressed();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof SceneDialog && popup.isShowing());
        assertFalse(home.isFinishing());
        popup.findViewById(R.id.tv_action2).performClick();
        assertEquals(CourseAnimActivity.class, opened(home));

        // A category that was just run is not offered.
        config("{'popup_scene_rate':{'boost':0.001,'cool':1000.0}}");
        // Cool weighs 1000 against 0.001 for boost, so a draw that included it would almost always
        // pick cool. Getting BoostActivity shows the protected cool category was left out of the
        // draw.
        AppContext.get(ProtectManager.class).markProtected(CleanCategory.COOL);
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action2).performClick();
        assertEquals(BoostActivity.class, opened(home));
    }

    @Test
    public void moreEntriesOpenTheirScreens() {
        // Every entry of the More page is tapped on the same page; network, battery and cooler all
        // lead to the course animation.
        MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
        assertEquals(BoostActivity.class, tap(more, R.id.tv_boost));
        ShadowEnvironment.addExternalDir("sdcard");
        assertEquals(CleanActivity.class, tap(more, R.id.tv_clean));
        assertEquals(CourseAnimActivity.class, tap(more, R.id.tv_battery));
        assertEquals(CourseAnimActivity.class, tap(more, R.id.tv_cooler));
        assertEquals(CourseAnimActivity.class, tap(more, R.id.tv_network));
        assertEquals(UninstallAppActivity.class, tap(more, R.id.tv_appManager));
        assertEquals(WidgetsActivity.class, tap(more, R.id.tv_widget));
        // The notification cleaner entry starts nothing and shows NotificationDialog.
        assertNull(tap(more, R.id.tv_notificationCleaner));
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotificationDialog);
        // The close icon finishes the More page.
        tap(more, R.id.iv_close);
        assertTrue(more.isFinishing());
    }
}
