/*
 * Checks the add-widget buttons of WidgetsActivity against Robolectric's shadow AppWidgetManager.
 * Pin support is set before the activity is created, because the activity reads it from there.
 * With pinning, one widget is pinned and a success toast shows. Without it, the manual
 * instructions screen opens.
 */
package com.quameza.app.main.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Looper;

import com.quameza.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    @Test
    public void addPinsTheWidgetAndItsSuccessShowsTheToast() {
        // This must be set before setupActivity, since the shadow answers whether pin requests are
        // supported.
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        WidgetsActivity page = Robolectric.setupActivity(WidgetsActivity.class);
        page.findViewById(R.id.tvAddWidgetClean).performClick();
        // Idling the looper lets the pin request complete. After that, exactly one
        // CleanWidgetProvider id exists and the success toast is the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, manager.getAppWidgetIds(new ComponentName(app, CleanWidgetProvider.class)).length);
        assertEquals(app.getString(R.string.add_widget_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPinningTheManualPageOpens() {
        shadowOf(manager).setRequestPinAppWidgetSupported(false);
        WidgetsActivity page = Robolectric.setupActivity(WidgetsActivity.class);
        // The battery button also leads to the manual page when pinning is unsupported. Its start
        // is read from the application's shadow.
        page.findViewById(R.id.tvAddWidgetBattery).performClick();
        assertEquals(WidgetsManuallyActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
