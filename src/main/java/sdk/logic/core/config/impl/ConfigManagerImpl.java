/*
 * Fetches a JSON config over HTTP on a single background thread, stores its text in prefs under
 * KEY_CONFIG and passes its mediation, conversion and push sections to other services. The
 * constructor restores and hands on any cached copy before any request, so consumers start with
 * the last good config. load() sets pending under the object lock and queues one fetch. The result
 * is posted back through the inherited handler to onResult, which clears pending, replaces the
 * config only when the fetch returned a parsed object, and then notifies every listener either
 * way.
 */
package sdk.logic.core.config.impl;

import ads.core.AdRegistry;
import app.api.conversion.ConversionManager;
import app.api.push.PushListener;
import app.locator.ServiceLocator;
import base.utils.PrefsUtils;
import cm.base.base.im.CMObserver;
import lib.core.platform.PlatformConfig;
import sdk.ads.service.mediation.api.MediationService;
import sdk.logic.core.config.intf.ConfigListener;
import sdk.logic.core.config.intf.ConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Requests the remote config (GET &lt;server&gt;/config?channel=…) off the main thread, keeps the last
 * good answer in prefs and hands its sections on: "mediation" to the ad manager, "conversion" to
 * the conversion gate, "push" to the push topics. "config" and "ad" are read by the scan model.
 * A failed or malformed answer keeps the previous config.
 */
public class ConfigManagerImpl extends CMObserver<ConfigListener> implements ConfigManager {

    /**
     * Prefs key for the text of the last successfully fetched config; the tests read it too.
     */
    public static final String KEY_CONFIG = "remote_config";

    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile because it is written in the constructor and in onResult but read from any thread;
     * it is null until a cached or fetched config exists.
     */
    private volatile JSONObject config;
    /**
     * Guarded by the object monitor: set in load, cleared in onResult and read by hasPending.
     */
    private boolean pending;

    public ConfigManagerImpl() {
        // Unparsable cached text, or a consumer that throws, is swallowed here; if parsing
        // succeeded but handOn threw, config stays set.
        try {
            String cached = PrefsUtils.getString(KEY_CONFIG);
            if (cached != null) {
                config = new JSONObject(cached);
                handOn(config);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public synchronized boolean load(boolean wait) {
        // A call made while a request runs returns false and queues nothing; the wait flag plays
        // no part here.
        if (pending) {
            return false;
        }
        pending = true;
        executor.execute(() -> {
            JSONObject fresh = fetch();
            // The fetch runs on the executor, and its result is posted to the handler, so onResult
            // and the listeners run on the handler's thread.
            handler.post(() -> onResult(fresh));
        });
        return true;
    }

    @Override
    public boolean isLoaded() {
        return config != null;
    }

    @Override
    public synchronized boolean hasPending() {
        return pending;
    }

    @Override
    public boolean isWaitEnabled() {
        // The same test as isLoaded: true once any config, cached or fresh, exists.
        return isLoaded();
    }

    @Override
    public JSONObject getConfig() {
        return config;
    }

    private void onResult(JSONObject fresh) {
        // Pending is cleared before the config is handed on and listeners run, so a listener that
        // calls load() can start a new request.
        synchronized (this) {
            pending = false;
        }
        // A null result (status other than 200, network error or malformed JSON) leaves both the
        // in-memory config and the stored copy unchanged.
        if (fresh != null) {
            config = fresh;
            PrefsUtils.putString(KEY_CONFIG, fresh.toString());
            handOn(fresh);
        }
        final boolean ok = fresh != null;
        // Listeners get (0, true) on success and (1, false) on failure; they are called in both
        // cases.
        dispatchAll(listener -> listener.onConfigLoaded(ok ? 0 : 1, ok));
    }

    private static void handOn(JSONObject json) {
        // Mediation is passed only when present, while conversion and push are always passed, as
        // null when their section is missing.
        if (json.optJSONObject("mediation") != null) {
            AdRegistry.getAdapter(MediationService.class).setConfig(json.optJSONObject("mediation"));
        }
        ServiceLocator.get(ConversionManager.class).loadConfig(json.optJSONObject("conversion"));
        ServiceLocator.get(PushListener.class).loadConfig(json.optJSONObject("push"));
    }

    private static JSONObject fetch() {
        HttpURLConnection connection = null;
        try {
            // The channel is appended as it is, without URL encoding.
            URL url = new URL(PlatformConfig.getServerUrl() + "/config?channel=" + PlatformConfig.getChannel());
            connection = (HttpURLConnection) url.openConnection();
            // Ten-second connect and read timeouts bound how long the worker thread waits.
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestProperty("X-App-Secret", PlatformConfig.getSecret());
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the body in 8 KB chunks until read reports the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Decodes the body as UTF-8; text that is not a JSON object throws here and
                // becomes a null result.
                return new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
            }
        } catch (Exception e) {
            // Every exception maps to null, which onResult treats as a failed request.
            return null;
        } finally {
            // Disconnects on every path, including the early return on a bad status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
