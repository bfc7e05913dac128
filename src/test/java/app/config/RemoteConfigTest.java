/*
 * Integration tests that start a ConfigServer on this machine, serving a copy of the stub
 * config.json with splash_timeout 7000 and a notification conversion rate of 0, and point the app
 * at it through the config.server property. The tests wait with Idle.until for the start-up
 * request to finish, then check the ScanModel, the stored prefs, the ConversionManager gate and
 * the InitManager order.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import app.api.conversion.ConversionManager;
import app.api.init.InitObserver;
import app.init.InitManager;
import app.locator.ServiceLocator;
import app.scan.model.ScanModel;
import base.utils.PrefsUtils;
import configserver.ConfigServer;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import module.main.app.logic.AppContext;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import testing.Idle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sdk.logic.core.config.impl.ConfigManagerImpl;
import sdk.logic.core.config.intf.ConfigManager;

/** The remote config from the config server stand-in on this machine, as the app requests it at start. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private static File file;
    private static ConfigServer server;
    private final ConfigManager config = ServiceLocator.get(ConfigManager.class);

    @BeforeClass
    public static void startServer() throws Exception {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/configserver/config.json"))));
        // 7000 differs from the default of 5000, so the test can tell the fetched value from the
        // default.
        json.getJSONObject("ad").put("splash_timeout", 7000);
        // A rate of 0 for notification is what the refused-key test relies on.
        json.getJSONObject("conversion").getJSONObject("conversion_map").put("notification", new JSONObject().put("rate", 0));
        file = File.createTempFile("config", ".json");
        Files.write(file.toPath(), json.toString().getBytes());
        server = new ConfigServer(file);
        System.setProperty("config.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("config.server");
        file.delete();
    }

    @Test
    public void theAnswerIsCachedAndParsedIntoTheScanModel() {
        ScanModel model = AppContext.getService(ScanModel.class);
        // Before the request finishes, the model still holds the default of 5000.
        assertEquals(5000, model.getSplashTimeout());
        Idle.until(() -> config.isLoaded() && !config.hasPending());
        assertEquals(7000, model.getSplashTimeout());
        assertNotNull(PrefsUtils.getString(ConfigManagerImpl.KEY_CONFIG));
        // the popup rates under the keys the home page and the popup read
        assertTrue(model.getPopupTriggerRate("main_back") > 0 && model.getPopupSceneRate("boost") > 0);
    }

    @Test
    public void aMalformedAnswerKeepsTheOldValues() throws Exception {
        Idle.until(() -> config.isLoaded() && !config.hasPending());
        byte[] good = Files.readAllBytes(file.toPath());
        // Truncated JSON fails to parse in fetch, which returns null, so the previous config stays
        // in place.
        Files.write(file.toPath(), "{\"ad\": {\"splash_timeout\": 9".getBytes());
        try {
            assertTrue(config.load(false));
            Idle.until(() -> !config.hasPending());
        } finally {
            // Puts the good file back even if an assertion fails, so later tests get a valid
            // answer.
            Files.write(file.toPath(), good);
        }
        assertEquals(7000, AppContext.getService(ScanModel.class).getSplashTimeout());
        assertEquals(7000, config.getConfig().getJSONObject("ad").getLong("splash_timeout"));
    }

    @Test
    public void aConfigRateActivatesAKeyQueuedBeforeItThenOnlyAlivePasses() {
        ConversionManager gate = ServiceLocator.get(ConversionManager.class);
        // Asked before any config has arrived, the gate refuses and the key is queued.
        assertFalse(gate.shouldActivate("icon"));
        Idle.until(() -> config.isLoaded() && !config.hasPending());
        // Once the config arrives, the queued key is activated and the flag is saved in prefs;
        // after that only "alive" passes.
        assertTrue(PrefsUtils.getBoolean("is_activation", false));
        assertTrue(gate.shouldActivate("alive"));
        assertFalse(gate.shouldActivate("icon"));
    }

    @Test
    public void withACachedConfigOfflineTheSequenceStillWaitsForTheAdSdks() {
        Idle.until(() -> config.isLoaded() && !config.hasPending());
        Application app = RuntimeEnvironment.getApplication();
        // Removing the active network simulates being offline while a cached config exists.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        InitManager init = new InitManager();
        init.setTopics(new HashSet<>(List.of("sdk")));
        boolean[] complete = {false};
        init.addObserver(new InitObserver() {
            @Override
            public void onInitComplete() {
                complete[0] = true;
            }
        });
        init.init();
        // the refresh answers; the ad step is still open
        Idle.until(() -> !config.hasPending());
        assertFalse(complete[0]);
        // Only once the ad listener reports the "sdk" topic is the sequence complete.
        init.adListener.onInitComplete("sdk");
        assertTrue(complete[0]);
    }

    @Test
    public void aKeyRefusedByItsRateStaysRefused() throws Exception {
        ConversionManager gate = ServiceLocator.get(ConversionManager.class);
        // queued before the config, then refused by its rate when the config arrives
        assertFalse(gate.shouldActivate("notification"));
        Idle.until(() -> config.isLoaded() && !config.hasPending());
        // Loading a rate of 1 afterwards does not revive the key refused earlier: activateFirstHit
        // is false and no activation is saved.
        gate.loadConfig(new JSONObject("{\"conversion_map\": {\"notification\": {\"rate\": 1}}}"));
        assertFalse(gate.activateFirstHit());
        assertFalse(gate.shouldActivate("notification"));
        assertFalse(PrefsUtils.getBoolean("is_activation", false));
    }

}
