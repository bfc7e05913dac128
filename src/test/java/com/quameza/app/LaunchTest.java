/*
 * Runs the app from its launcher intent through at most four screens against a local config
 * server, saving an image and a view-tree text for each. Each screen's next started intent becomes
 * the following screen's intent, so the loop follows the app's own navigation. The class hooks set
 * the config.server property before the test and clear it afterwards.
 */
package com.quameza.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.quameza.app.main.Screens;
import configserver.ConfigServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the config server stand-in, then the app the way a launcher does (the manifest's
 * MAIN/LAUNCHER activity with HApplication), agrees to the privacy panel, and follows each screen it opens,
 * writing target/screenshots/NN-Activity.png and a view dump NN-Activity.txt of each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest {
    /**
     * Shared by the class hooks: started before the tests run and stopped after them.
     */
    private static ConfigServer server;

    @BeforeClass
    public static void startConfigServer() throws Exception {
        // Served from a JSON file given by a relative path, so it resolves against the working
        // directory.
        server = new ConfigServer(new File("stubs/configserver/config.json"));
        // The app reads the server address from this system property.
        System.setProperty("config.server", server.url());
    }

    @AfterClass
    public static void stopConfigServer() {
        server.stop();
        System.clearProperty("config.server");
    }

    @Test
    public void launcherStartsAndOpensTheFirstScreens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
        List<String> opened = new ArrayList<>();
        // Follows at most four screens and stops early once a screen starts nothing, because
        // getNextStartedActivity then returns null.
        for (int n = 0; intent != null && n < 4; n++) {
            // The class is loaded from the intent's component, so only intents with an explicit
            // component can be followed.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Screens that have a lottie_scan view get their animation played through Screens.play
            // before the wait.
            if (activity.findViewById(R.id.lottie_scan) != null) {
                Screens.play(activity);
            }
            // Waits up to 30 × 500 ms, or 15 s, of looper time, ending early once the screen
            // starts another or is finishing. A privacy panel that appears is captured and then
            // agreed to.
            for (int i = 0; i < 30 && shadowOf(activity).peekNextStartedActivity() == null && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                View agree = activity.findViewById(R.id.start_text);
                if (agree != null && agree.isShown()) {
                    shot(activity, n + "-privacy");
                    agree.performClick();
                }
            }
            // The final shot is taken after the wait, whether or not a next screen was started.
            shot(activity, String.valueOf(n));
            opened.add(cls.getSimpleName());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("screens: " + opened);
        // More than one entry means the splash led on to another screen.
        assertTrue("the splash opened no screen: " + opened, opened.size() > 1);
    }

    private static void shot(Activity activity, String n) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sizes are at least 1×1, because createBitmap rejects a zero width or height, which a
        // view that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // The leading digits become a two-digit index, and any suffix is kept after the class
        // name. For example, n = "0-privacy" on an activity X gives 00-X-privacy, and n = "3"
        // gives 03-X.
        String name = String.format("%02d-%s", Integer.parseInt(n.replaceAll("\\D.*", "")), activity.getClass().getSimpleName())
                + n.replaceAll("^\\d+", "");
        try (OutputStream os = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // The view dump is written as UTF-8 next to the image, under the same base name.
        try (PrintWriter w = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
            dump(root, "", w);
        }
        System.out.println("screenshot: target/screenshots/" + name + ".png");
    }

    /**
     * Writes one line per view, with children indented two spaces deeper. Each line holds the
     * class, the #id name if one is set, left and top, the size, (hidden) for any visibility other
     * than VISIBLE, and the text for TextViews.
     */
    private static void dump(View v, String indent, PrintWriter w) {
        String id = v.getId() == View.NO_ID ? "" : " #" + name(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        w.printf("%s%s%s [%d,%d %dx%d]%s%s%n", indent, v.getClass().getSimpleName(), id, v.getLeft(), v.getTop(),
                v.getWidth(), v.getHeight(), v.getVisibility() == View.VISIBLE ? "" : " (hidden)", text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ", w);
            }
        }
    }

    /**
     * Only resource ids have entry names. For generated ids, the lookup throws
     * Resources.NotFoundException, a RuntimeException, so the id is printed in hex instead.
     */
    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
