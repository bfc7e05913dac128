/*
 * Checks what HApplication does when Robolectric starts it and how the splash screen routes a
 * launcher start. The config server property points at a closed local port before any test, so
 * config loading fails quickly. The tests check that init still completes, that each config answer
 * is reported once per run, and that a first launch asks for privacy consent while a later one
 * goes straight to the home screen.
 */
package com.quameza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import ads.core.AdRegistry;
import app.api.init.InitListener;
import app.api.init.InitObserver;
import app.boost.util.BoostPrefs;
import app.booster.core.utils.PrivacyPrefs;
import app.init.InitManager;
import app.locator.ServiceLocator;
import app.widget.WidgetContract;
import com.quameza.app.main.MainActivity;
import com.quameza.app.main.anim.FirstAnimActivity;
import com.quameza.app.main.fore.BoosterForegroundService;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import module.main.app.logic.AppContext;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import testing.Idle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sdk.logic.core.config.intf.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final HApplication app = (HApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void noConfigServer() {
        // a closed port on this machine: every config request fails at once
        System.setProperty("config.server", "http://127.0.0.1:1");
    }

    @Test
    public void startRunsEveryStepInTheMainProcess() {
        // The same application instance is handed to the locator, the ad registry and the app
        // context.
        assertSame(app, ServiceLocator.getApplication());
        assertSame(app, AdRegistry.getApplication());
        assertSame(app, AppContext.getApplication());
        // The first service the app starts is the foreground service.
        assertEquals(BoosterForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Widget contracts are registered for indexes 0 through 4.
        for (int i = 0; i < 5; i++) {
            assertNotNull(AppContext.getService(WidgetContract.class, i));
        }
        // A receiver for ACTION_BATTERY_CHANGED is registered during start.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)));
    }

    @Test
    public void initSequenceCompletesWithoutAConfigAndTellsItsObservers() {
        InitListener init = ServiceLocator.get(InitListener.class);
        // Init is still running when the test begins, so the observer added next is told when it
        // completes.
        assertTrue(init.isStarted());
        List<String> heard = new ArrayList<>();
        init.addObserver(new InitObserver() {
            @Override
            public void onInitComplete() {
                heard.add("complete");
            }
        });
        Idle.until(() -> !heard.isEmpty());
        assertEquals(List.of("complete"), heard);
        // After completion isStarted is false again, and with the server unreachable no config is
        // marked loaded.
        assertFalse(init.isStarted());
        assertFalse(ServiceLocator.get(ConfigManager.class).isLoaded());
    }

    @Test
    public void aSecondRunHandlesEachConfigAnswerOnce() {
        // Waits for the app's own startup config request to end before this separate InitManager
        // runs.
        Idle.until(() -> !ServiceLocator.get(ConfigManager.class).hasPending());
        InitManager init = new InitManager();
        // A one-element array, because the anonymous observer cannot assign to a local variable.
        int[] answers = {0};
        init.addObserver(new InitObserver() {
            @Override
            public void onConfigLoaded(boolean hasConfig, boolean fresh) {
                // Only fresh answers are counted, so the total must grow by exactly one per run: 1
                // after the first run and 2 after the second.
                answers[0] += fresh ? 1 : 0;
            }
        });
        for (int run = 1; run <= 2; run++) {
            // Topics are set again before each run, and init must report that a run started.
            init.setTopics(new HashSet<>(List.of("sdk")));
            assertTrue(init.init());
            // Completes the one topic set above, so the run can finish.
            init.adListener.onInitComplete("sdk");
            Idle.until(() -> !init.isStarted());
            assertEquals(run, answers[0]);
        }
    }

    @Test
    public void firstLaunchFromTheIconAsksConsentThenPlaysTheFirstRun() {
        Activity splash = launch();
        // On a first launch the splash shows the start_text consent view; consent is stored only
        // when it is clicked.
        Idle.until(() -> splash.findViewById(R.id.start_text).isShown());
        assertFalse(PrivacyPrefs.INSTANCE.isAgreed());
        splash.findViewById(R.id.start_text).performClick();
        assertTrue(PrivacyPrefs.INSTANCE.isAgreed());
        // After consent, the splash opens the first-run animation screen.
        assertEquals(FirstAnimActivity.class.getName(), next(splash));
    }

    @Test
    public void laterLaunchesGoToTheHomeScreen() {
        // With consent already stored and the first-boost flag reset, the splash goes to
        // MainActivity.
        PrivacyPrefs.INSTANCE.setAgreed(true);
        BoostPrefs.INSTANCE.resetFirstBoostFinished();
        Activity splash = launch();
        Idle.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    /**
     * Starts the splash from the manifest's launcher intent, as the icon would.
     */
    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Takes the next activity the given activity started off its queue and returns that activity's
     * class name.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
