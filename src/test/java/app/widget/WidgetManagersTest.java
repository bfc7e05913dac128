/*
 * Checks the home-screen widgets that the app's providers draw: battery level and temperature from
 * the battery broadcast, memory use from ActivityManager, the tap that opens the splash with a
 * scene, and the icon chosen for a value. The battery and memory helpers feed values in. Widgets
 * are created through Robolectric's ShadowAppWidgetManager, and text reads a TextView back from a
 * widget's current view.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quameza.app.R;
import com.quameza.app.SplashActivity;
import com.quameza.app.main.MainActivity;
import com.quameza.app.main.widgets.BatteryWidgetProvider;
import com.quameza.app.main.widgets.BoostWidgetProvider;
import com.quameza.app.main.widgets.CleanWidgetProvider;
import com.quameza.app.main.widgets.CoolWidgetProvider;
import com.quameza.app.main.widgets.PhoneStateWidgetProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetManagersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Casts the found view to TextView, so viewId must name a text view in that widget's layout.
     */
    private String text(int widgetId, int viewId) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    /**
     * With scale 100, the level is already a percentage; the temperature is in tenths of a degree,
     * as BatteryManager defines it. Idling the main looper lets the receivers redraw the widgets
     * before the caller reads them.
     */
    private void battery(int level, int tenthsOfDegree) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes megabytes and shifts left by 20 bits into bytes, so 1024 becomes 1073741824. The
     * shadow then hands this info to any getMemoryInfo call.
     */
    private void memory(long availMb, long totalMb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = availMb << 20;
        info.totalMem = totalMb << 20;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(info);
    }

    @Test
    public void batteryWidgetsShowTheBroadcastAndRedrawOnTheNextOne() {
        // The broadcast comes before the widgets exist, so their first draw has to use these
        // values: 45% and 352 tenths, shown as 35.2℃.
        battery(45, 352);
        int batteryId = widgets.createWidget(BatteryWidgetProvider.class, R.layout.widget_item_sbc);
        int coolId = widgets.createWidget(CoolWidgetProvider.class, R.layout.widget_item_sbc);
        int phoneId = widgets.createWidget(PhoneStateWidgetProvider.class, R.layout.widget_big);
        assertEquals("45%", text(batteryId, R.id.tv_content));
        assertEquals("35.2℃", text(coolId, R.id.tv_content));
        // The phone-state widget uses the big layout and shows the level in its lock title.
        assertEquals("45%", text(phoneId, R.id.tv_lock_title));

        // A second broadcast redraws the existing widgets without recreating them.
        battery(80, 401);
        assertEquals("80%", text(batteryId, R.id.tv_content));
        assertEquals("40.1℃", text(coolId, R.id.tv_content));
        assertEquals("40.1℃", text(phoneId, R.id.tv_temp_title));
    }

    @Test
    public void memoryWidgetsRedrawOnTheirPeriod() {
        // 1024 MB free of 4096 MB leaves 3072 MB used, so boost shows 75% and clean shows
        // 3.0GB/4.0GB.
        memory(1024, 4096);
        int boostId = widgets.createWidget(BoostWidgetProvider.class, R.layout.widget_item_sbc);
        int cleanId = widgets.createWidget(CleanWidgetProvider.class, R.layout.widget_item_sbc);
        // The suffix after the percentage comes from a string resource. It is read here so the
        // check does not depend on its wording.
        String used = app.getString(R.string.todo);
        assertEquals("75%" + used, text(boostId, R.id.tv_content));
        assertEquals("3.0GB/4.0GB", text(cleanId, R.id.tv_content));

        // Half the memory is now free. Nothing redraws until looper time passes, so 10 seconds are
        // run before the figures read 50% and 2.0GB.
        memory(2048, 4096);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50%" + used, text(boostId, R.id.tv_content));
        assertEquals("2.0GB/4.0GB", text(cleanId, R.id.tv_content));
    }

    @Test
    public void tapOpensSplashWithTheWidgetsSceneThatRoutesToTheFeature() {
        int coolId = widgets.createWidget(CoolWidgetProvider.class, R.layout.widget_item_sbc);
        // Clicking the title starts the activity that the lines below read from the application's
        // queue.
        widgets.getViewFor(coolId).findViewById(R.id.tv_title).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // A widget start has type pull_widget, and the cool widget names the pull_cool scene.
        assertEquals("pull_widget", started.getStringExtra("intent_extra_type"));
        assertEquals("pull_cool", started.getStringExtra("intent_extra_scene"));

        // the splash (with the privacy panel of a first start) routes the scene through the home page to the feature
        Activity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        // At most 30 rounds of 500 ms of looper time, 15 s in all, stopping once the splash starts
        // an activity. On a first start the privacy panel appears, and its agree view is clicked.
        for (int i = 0; i < 30 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            View agree = splash.findViewById(R.id.start_text);
            if (agree != null && agree.isShown()) {
                agree.performClick();
            }
        }
        // The home screen is built from the intent the splash started. Setting it up starts the
        // feature screen, which is read next from the application's queue.
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        // The feature is told apart by the course_anim_type extra, whose value for the cool scene
        // prints as COOL.
        assertEquals("COOL", String.valueOf(shadowOf(app).getNextStartedActivity().getExtras().get("course_anim_type")));
    }

    @Test
    public void iconBandsFollowEachFigure() {
        // Icons are checked through buildIcon directly, without creating a widget.
        BatteryWidget mgr = new BatteryWidget();
        // For COOL, 45 still gives the _m icon and 45.1 the _h icon, so the high band starts just
        // above 45.
        assertEquals(R.drawable.icon_cool_m, mgr.buildIcon(WidgetType.COOL, 45).getIcon());
        assertEquals(R.drawable.icon_cool_h, mgr.buildIcon(WidgetType.COOL, 45.1).getIcon());
        // Battery's bands differ from cool's: a level of 19 already selects the _h drawable.
        assertEquals(R.drawable.icon_battery_h, mgr.buildIcon(WidgetType.BATTERY, 19).getIcon());
        assertEquals(R.drawable.icon_boost_m, mgr.buildIcon(WidgetType.BOOST, 50).getIcon());
    }
}
