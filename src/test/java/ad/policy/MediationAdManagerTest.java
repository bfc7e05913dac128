/*
 * Robolectric tests that drive MediationAdManager end to end through AdRegistry, with
 * PlaceholderNetwork controlling fill and latency. Each test registers a listener that logs events
 * as "kind:key" strings, initialises the SDKs and builds a plain activity. Helpers then configure
 * a page placement, load it, advance the main looper clock and show it, so the assertions can read
 * the event list, the dialogs and the manager's maps.
 */
package ad.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ad.contract.AdPlacement;
import ad.contract.AdRecord;
import ads.core.AdRegistry;
import adsdk.ads.impl.network.adapter.PlaceholderNetwork;
import app.booster.core.utils.AdParams;
import base.utils.PrefsUtils;
import cm.mediation.component.CMSessionAdActivity;
import sdk.ads.service.mediation.api.MediationListener;
import sdk.ads.service.mediation.api.MediationService;

/**
 * Ads loaded and shown through the registry's mediation service, served by the stand-in networks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediationAdManagerTest {

    /**
     * Format template: the first %s holds extra top-level fields, the second a bidding part that
     * must end in a comma when present, %d the tier-0 timeout and the last %s the tier-0 unit
     * list. The placement loads on scene "l" and shows on scene "s".
     */
    private static final String PAGE = "{'key':'p','type':'page','request_scene':['l'],'show_scene':['s'],%s,"
            + "'plan_list':[{%s'waterfall':{'bidding_y':1,'waterfall_request_timeout_list':[%d],'waterfall_ad_list':[[%s]]}}]}";

    private MediationAdManager ads;
    private Activity activity;
    /**
     * Events are appended in the order the listener hears them, and the sub-list assertions depend
     * on that order.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * A CMSessionAdActivity subclass with a plain content view. Building it starts the platform
     * that waits for the first screen and hosts the view-ad test.
     */
    public static class AdScreen extends CMSessionAdActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils.init(app);
        AdRegistry.instance = null;
        AdRegistry.init(app);
        // By default every request fills after 300 ms, so idle(400) in the helpers is enough for a
        // load to finish; single tests change these statics.
        PlaceholderNetwork.fill = true;
        PlaceholderNetwork.latency = 300;
        ads = (MediationAdManager) AdRegistry.getAdapter(MediationService.class);
        ads.add(new MediationListener() {
            public void onInitComplete(String platform) { events.add("init:" + platform); }
            public void onAdLoaded(AdRecord r, Object e) { events.add("loaded:" + r.getKey()); }
            public void onAdLoadFailed(AdRecord r, int c, String m, Object e) { events.add("failed:" + r.getKey()); }
            public void onAdImpression(AdRecord r, Object e) { events.add("impression:" + r.getKey()); }
            public void onAdClosed(AdRecord r, Object e) { events.add("closed:" + r.getKey()); }
            public void onAdShowFailed(AdRecord r, int c, String m, Object e) { events.add("showFailed:" + r.getKey()); }
        });
        ads.initSdks();
        // Runs the queued main-looper tasks so the SDK init callbacks have fired before any test
        // starts.
        idle(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String unit(String id, String format, double price, String precision) {
        // Builds one unit's JSON with the platform fixed to "max".
        return String.format("{'id':'%s','format':'%s','platform':'max','price':%s,'price_precision':'%s'}", id, format, price, precision);
    }

    /** A page placement "p": extra top-level fields, a bidding part ("" for none), tier timeout, tier-0 units. */
    private void setPage(String fields, String bidding, long timeout, String units) throws Exception {
        String page = String.format(PAGE, fields, bidding, timeout, units);
        // Wraps the page under key "p" and gives platform "max" the click protection range "ad".
        ads.setConfig(new JSONObject(("{'platform':{'max':{'invalid_click_protect_range':'ad'}},'p':" + page + "}").replace('\'', '"')));
    }

    private Dialog showLoadedPage() {
        assertTrue(ads.loadAd(activity, "p", "l", null));
        idle(400);
        assertTrue(ads.showAd(activity, "p", "s"));
        idle(0);
        // A full-screen page ad appears as a dialog, so the most recent dialog is the ad.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sdkStartReportsTheInitTopics() {
        assertTrue(events.containsAll(List.of("init:mintegral", "init:max")));
        // the first screen starts "ironsource", the last platform "all" waits for
        assertFalse(events.contains("init:all"));
        // Building the first AdScreen is what lets the remaining platform and "all" report.
        Robolectric.buildActivity(AdScreen.class).setup();
        idle(0);
        assertTrue(events.containsAll(List.of("init:ironsource", "init:all")));
    }

    @Test
    public void placementsComeFromTheConfig() throws Exception {
        // Reads the same stub config file the config server serves and keeps its mediation
        // section; of the three placement and scene pairs, only page_ad_result on main_create
        // loads.
        ads.setConfig(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/configserver/config.json")))).getJSONObject("mediation"));
        assertTrue(ads.loadAd(activity, "page_ad_result", "main_create", null));
        assertFalse(ads.loadAd(activity, "page_ad_none", "main_create", null));
        assertFalse(ads.loadAd(activity, "page_ad_back", "back", null));
    }

    @Test
    public void pageAdShowsFullScreenClosesAndIsReleased() throws Exception {
        setPage("'refresh_time':0", "", 5000, unit("u1", "interstitial", 1, "exact"));
        Dialog dialog = showLoadedPage();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // 600 ms lets the close callbacks run before the event order is checked.
        idle(600);
        assertEquals(List.of("loaded:p", "impression:p", "closed:p"), events.subList(events.indexOf("loaded:p"), events.size()));
        // After closing, the placement's shown sessions are emptied and no ad is left loaded.
        assertTrue(ads.shownBids.get(ads.getPlacement("p")).isEmpty());
        assertFalse(ads.isLoaded("p", false));
    }

    @Test
    public void viewAdRefreshesOnlyWhileResumedUntilReleased() throws Exception {
        // A view placement whose native ad is set to refresh every 30 seconds.
        ads.setConfig(new JSONObject(("{'v':{'key':'v','type':'view','refresh_time':30000,'request_scene':['l'],'show_scene':['s'],"
                + "'plan_list':[{'waterfall':{'waterfall_ad_list':[[" + unit("n1", "native", 1, "exact") + "]]}}]}}").replace('\'', '"')));
        ActivityController<AdScreen> screen = Robolectric.buildActivity(AdScreen.class).setup();
        ViewGroup container = new FrameLayout(screen.get());
        ((ViewGroup) screen.get().findViewById(android.R.id.content)).addView(container);
        assertTrue(ads.showView(screen.get(), container, "v", "l", "s", AdParams.mainParams()));
        idle(400);
        View first = container.getChildAt(0);
        assertTrue(events.contains("impression:v"));
        // After 30.5 seconds the refresh has replaced the child view.
        idle(30500);
        View second = container.getChildAt(0);
        assertNotSame(first, second);
        screen.pause();
        // While the screen is paused, 90 seconds pass with no refresh, so the same view stays.
        idle(90000);
        assertSame(second, container.getChildAt(0));
        screen.resume();
        idle(30500);
        assertNotSame(second, container.getChildAt(0));
        // After destroyAd no refresh happens, even over 90 seconds, and the refreshers map is
        // empty.
        ads.destroyAd("v");
        View last = container.getChildAt(0);
        idle(90000);
        assertSame(last, container.getChildAt(0));
        assertTrue(ads.refreshers.isEmpty());
    }

    @Test
    public void noShowOnceTheImpressionLimitIsReached() throws Exception {
        // One impression per hour: after the first show, both load and show are refused.
        setPage("'limit_impression_time':[3600000],'limit_impression_count':[1]", "", 5000, unit("u1", "interstitial", 1, "exact"));
        showLoadedPage().dismiss();
        idle(600);
        assertFalse(ads.loadAd(activity, "p", "l", null));
        assertFalse(ads.showAd(activity, "p", "s"));
    }

    @Test
    public void aClickRightAfterTheImpressionBlocksTheAdUnit() throws Exception {
        setPage("'refresh_time':0", "", 5000, unit("u1", "interstitial", 1, "exact"));
        Dialog dialog = showLoadedPage();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        idle(600);
        assertFalse(ads.loadAd(activity, "p", "l", null));
    }

    @Test
    public void failedRequestsBackOff() throws Exception {
        setPage("'refresh_time':0", "", 5000, unit("u1", "interstitial", 1, "exact"));
        // With fill off the request fails, and an immediate retry is refused.
        PlaceholderNetwork.fill = false;
        assertTrue(ads.loadAd(activity, "p", "l", null));
        idle(400);
        assertTrue(events.contains("failed:p"));
        assertFalse(ads.loadAd(activity, "p", "l", null));
        // the first failure blocks for 2^1 s: date it back past that
        PrefsUtils.putLong("platform_request_failed_time_max_u1", System.currentTimeMillis() - 2100);
        assertTrue(ads.loadAd(activity, "p", "l", null));
    }

    @Test
    public void theHigherPriceOfBiddingAndWaterfallIsShown() throws Exception {
        // When the bid of 10 beats the waterfall's 5, the placement has no cachedAds entry after
        // the show; when the bid is 2, the waterfall ad is shown and an entry remains.
        for (double bid : new double[]{10, 2}) {
            setPage("'refresh_time':0", "'bidding':{'bidding_ad':" + unit("b", "interstitial", bid, "exact") + "},", 5000,
                    unit("w", "interstitial", 5, "estimated"));
            showLoadedPage();
            assertEquals(bid > 5, !ads.cachedAds.containsKey(ads.getPlacement("p")));
        }
    }

    @Test
    public void aLateAdAfterTheTimeoutIsOnlyCached() throws Exception {
        // The tier times out at 200 ms while the fill takes 500 ms, so a failure is reported and
        // no loaded event fires, yet the late ad is cached and isLoaded is true.
        setPage("'refresh_time':0", "", 200, unit("u1", "interstitial", 1, "exact"));
        PlaceholderNetwork.latency = 500;
        assertTrue(ads.loadAd(activity, "p", "l", null));
        idle(1000);
        assertTrue(events.contains("failed:p"));
        assertFalse(events.contains("loaded:p"));
        assertTrue(ads.isLoaded("p", false));
    }

    @Test
    public void aDisplayFailureRetriesOnceWithTheNextAd() throws Exception {
        // Two units priced 2 and 1, so the dearer u1 is shown first and u2 is the one left for a
        // retry.
        setPage("'refresh_time':0", "", 5000, unit("u1", "interstitial", 2, "exact") + "," + unit("u2", "interstitial", 1, "exact"));
        assertTrue(ads.loadAd(activity, "p", "l", null));
        idle(400);
        assertTrue(ads.showAd(activity, "p", "s"));
        List<MediationAdManager.AdSession> shown = ads.shownBids.get(ads.getPlacement("p"));
        MediationAdManager.AdSession first = shown.get(0);
        first.onAdDisplayFailed(-1, "expired");
        // A second failure on the same session does not retry again: the shown list holds two
        // sessions, one showFailed event is heard and nothing is left loaded.
        first.onAdDisplayFailed(-1, "expired");
        idle(0);
        assertEquals(2, shown.size());
        assertEquals(1, Collections.frequency(events, "showFailed:p"));
        assertFalse(ads.isLoaded("p", false));
    }
}
