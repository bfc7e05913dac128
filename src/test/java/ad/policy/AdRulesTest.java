/*
 * Robolectric unit tests for ClickGuard, ImpressionLimiter, AdPlan and the mediation manager's
 * price choice. Each test starts with prefs initialised and a fresh AdRegistry, and writes its
 * JSON with single quotes so the literals stay readable inside Java strings.
 */
package ad.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ad.contract.AdPlacement;
import ads.core.AdRegistry;
import base.utils.PrefsUtils;
import sdk.ads.service.mediation.api.MediationService;

/**
 * The rules the ad layer rests on: click protection, impression windows, plan parsing, price choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRulesTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils.init(app);
        // Clearing the static instance before init gives each test a new registry, so ad state
        // from one test does not carry into the next.
        AdRegistry.instance = null;
        AdRegistry.init(app);
    }

    private static JSONObject json(String text) throws Exception {
        // Turns every single quote into a double quote, so an apostrophe inside a value would be
        // changed as well.
        return new JSONObject(text.replace('\'', '"'));
    }

    @Test
    public void clickRulesProtectTheirRange() throws Exception {
        ClickGuard guard = new ClickGuard();
        guard.parse(json("{'max':{'repeat_click_count':2,'repeat_click_protect_range':'ad','frequent_click_count':3,"
                + "'frequent_click_protect_range':'platform'},'other':{'invalid_click_time':2000}}"));
        // "other" has no click-count rule, so a click there is not protected.
        assertFalse(guard.recordClick("other", "u", 1, 0));
        assertTrue(guard.recordClick("max", "u", 2, 60000));
        // With range "ad", only unit u is protected and v stays free.
        assertTrue(guard.isClickProtected("max", "u"));
        assertFalse(guard.isClickProtected("max", "v"));
        assertFalse(guard.recordClick("max", "w", 1, 60000));
        assertFalse(guard.recordClick("max", "w", 1, 60000));
        // The third click on w reaches frequent_click_count 3, and its "platform" range then
        // protects v as well.
        assertTrue(guard.recordClick("max", "w", 1, 60000));
        assertTrue(guard.isClickProtected("max", "v"));
    }

    @Test
    public void cachedAdsExpireAfterAtLeastAnHour() throws Exception {
        ClickGuard guard = new ClickGuard();
        guard.parse(json("{'max':{'valid_time':60000}}"));
        // A one-minute valid_time is lifted to at least an hour: an ad two minutes old is still
        // valid, one two hours old is not.
        assertTrue(guard.isWithinValidTime("max", System.currentTimeMillis() - 120000));
        assertFalse(guard.isWithinValidTime("max", System.currentTimeMillis() - 2 * 3600000));
    }

    @Test
    public void impressionsCountPerWindowAndOldOnesArePruned() {
        ImpressionLimiter limiter = new ImpressionLimiter();
        // One window paired with two counts is refused and returns false.
        assertFalse(limiter.setLimits("k", List.of(1L), List.of(1, 2)));
        assertTrue(limiter.setLimits("k", List.of(3600000L, 86400000L), List.of(2, 3)));
        long now = System.currentTimeMillis();
        // Stored times of 10 minutes, 5 hours and 2 days ago give 1 in the hour window and 2 in
        // the day window, and the 2-day-old entry is pruned, leaving 2 saved times.
        PrefsUtils.putString("limit_impression_time_k", "[" + (now - 600000) + "," + (now - 5 * 3600000) + "," + (now - 2 * 86400000) + "]");
        assertEquals(List.of(1, 2), limiter.countImpressions("k"));
        assertEquals(2, limiter.loadImpressionTimes("k").size());
        assertFalse(limiter.isLimitReached("k"));
        // One more impression brings the hour window to 2, which reaches its limit of 2.
        limiter.addImpression("k");
        assertTrue(limiter.isLimitReached("k"));
    }

    @Test
    public void planParsingPicksThePlanByRateAndKeepsTheTiers() throws Exception {
        AdPlan plan = new AdPlan();
        // plan_rate [0,1] picks the second plan. The "skip" entry is dropped, leaving two tiers,
        // the second with units y and z and timeout 200. Only request_scene is set, so "a" is a
        // load scene but not a show scene.
        plan.parse(json("{'key':'p','request_scene':['a'],'plan_rate':[0,1],'plan_list':[{},{'waterfall':{"
                + "'waterfall_request_timeout_list':[100,200],'waterfall_ad_list':[[{'id':'x'}],'skip',[{'id':'y'},{'id':'z'}]]}}]}"));
        assertEquals(2, plan.getTierCount());
        assertEquals(2, plan.getLineCount(1));
        assertEquals(200, plan.getTierTimeout(1));
        assertTrue(plan.supportsLoadScene("a"));
        assertFalse(plan.supportsShowScene("a"));
        // a plan parsed again takes the new timeouts
        plan.parse(json("{'key':'p','plan_list':[{'waterfall':{'waterfall_request_timeout_list':[300]}}]}"));
        assertEquals(300, plan.getTierTimeout(0));
    }

    @Test
    public void toleranceRaisesTheExactPriceAgainstAnEstimate() throws Exception {
        MediationAdManager ads = (MediationAdManager) AdRegistry.getAdapter(MediationService.class);
        // The bidding ad is exact at 2.0 and the waterfall ad is estimated at 2.1. With the 0.1
        // tolerance raising the exact price, the bid is not beaten and is the line picked.
        ads.setConfig(json("{'p':{'key':'p','plan_list':[{'bidding':{'bidding_ad':{'id':'b','price':2.0,'price_precision':'exact'}},"
                + "'waterfall':{'price_tolerance':0.1,'waterfall_ad_list':[[{'id':'w','price':2.1,'price_precision':'estimated'}]]}}]}}"));
        AdPlacement placement = ads.getPlacement("p");
        AdPositionKey line = new AdPositionKey();
        line.bind(placement, new AdStateImpl());
        assertSame(placement.getBiddingAdInfo(), ads.pickHigherPriceLine(placement, line));
    }
}
