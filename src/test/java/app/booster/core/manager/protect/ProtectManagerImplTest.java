/*
 * Checks that a protected mark lasts the category's configured protect_time. deep_boost is set to
 * 0, so it is never protected, while CLEAN uses the default time. ScanModel and ProtectManager
 * both come from AppContext, so the config parsed here is the one the protect manager reads.
 */
package app.booster.core.manager.protect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.scan.model.ScanModel;
import clean.category.CleanCategory;
import module.main.app.logic.AppContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtectManagerImplTest {

    @Test
    public void protectionLastsTheCategoryTimeOrTheDefault() throws Exception {
        ScanModel config = AppContext.getService(ScanModel.class);
        config.parseFrom(new JSONObject("{\"config\":{\"deep_boost\":{\"protect_time\":0}}}"));
        ProtectManager protect = AppContext.getService(ProtectManager.class);
        // Nothing has been marked yet, so CLEAN starts unprotected.
        assertFalse(protect.isProtected(CleanCategory.CLEAN));

        protect.markProtected(CleanCategory.DEEP_BOOST);
        protect.markProtected(CleanCategory.CLEAN);
        assertFalse(protect.isProtected(CleanCategory.DEEP_BOOST));
        assertTrue(protect.isProtected(CleanCategory.CLEAN));
        // the config outlives the test: back to the default time
        config.parseFrom(new JSONObject("{\"config\":{\"deep_boost\":{}}}"));
    }
}
