package app.booster.core.manager.protect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.locator.ServiceLocator;
import app.scan.model.ScanModel;
import base.utils.PrefsUtils;
import clean.category.CleanCategory;
import module.main.app.logic.AppContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// HApplication does not compile yet: a plain Application, set up as HApplication does.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtectManagerImplTest {

    @Test
    public void protectionLastsTheCategoryTimeOrTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.init(app);
        AppContext.init(app);
        PrefsUtils.init(app);
        AppContext.getService(ScanModel.class).parseFrom(new JSONObject("{\"config\":{\"deep_boost\":{\"protect_time\":0}}}"));
        ProtectManager protect = AppContext.getService(ProtectManager.class);
        assertFalse(protect.isProtected(CleanCategory.CLEAN));

        protect.markProtected(CleanCategory.DEEP_BOOST);
        protect.markProtected(CleanCategory.CLEAN);
        assertFalse(protect.isProtected(CleanCategory.DEEP_BOOST));
        assertTrue(protect.isProtected(CleanCategory.CLEAN));
    }
}
