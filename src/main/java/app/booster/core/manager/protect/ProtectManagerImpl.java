package app.booster.core.manager.protect;

import app.scan.model.ScanModel;
import app.scan.model.ScanResult;
import base.utils.PrefsUtils;
import clean.category.CleanCategory;
import module.main.app.logic.AppContext;

/**
 * Keeps when each category last ran in the preferences; it stays protected for the category's
 * protect time from the remote config, or the default one when the config names none.
 */
public class ProtectManagerImpl implements ProtectManager {

    private static final String KEY_PREFIX = "protect_start_";

    @Override
    public boolean isProtected(CleanCategory category) {
        long start = PrefsUtils.getLong(KEY_PREFIX + category.getKey(), 0);
        return System.currentTimeMillis() - start < duration(category);
    }

    @Override
    public void markProtected(CleanCategory category) {
        PrefsUtils.putLong(KEY_PREFIX + category.getKey(), System.currentTimeMillis());
    }

    private long duration(CleanCategory category) {
        ScanResult config = AppContext.getService(ScanModel.class).getItemConfig(category);
        if (config == null) {
            config = AppContext.getFactory().create(ScanResult.class);
        }
        return config.getDuration();
    }
}
