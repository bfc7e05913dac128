package com.quameza.app.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;

import app.locator.ServiceLocator;
import core.task.Dispatcher;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Runs a screen's background work and animations to their end. */
public final class Screens {

    /** Lets the background tasks end, then the screen's callbacks and animations run. */
    public static void settle() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        ServiceLocator.get(Dispatcher.class).post(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Plays a page's animation to its end once loaded (Robolectric never shows the drawable). */
    public static void play(Activity page) throws Exception {
        LottieAnimationView view = page.findViewById(R.id.lottie_scan);
        for (int i = 0; i < 200 && view.getComposition() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        view.getDrawable().setVisible(true, false);
        ShadowLooper.idleMainLooper(view.getDuration() + 100, TimeUnit.MILLISECONDS);
    }
}
