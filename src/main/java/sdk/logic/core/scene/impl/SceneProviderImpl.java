package sdk.logic.core.scene.impl;

import app.locator.ServiceLocator;
import sdk.logic.core.config.intf.ConfigManager;
import sdk.logic.core.scene.intf.SceneProvider;

import org.json.JSONObject;

/**
 * The remote config's "config" / "default_scene", if any.
 */
public class SceneProviderImpl implements SceneProvider {

    @Override
    public String getDefaultScene() {
        JSONObject config = ServiceLocator.get(ConfigManager.class).getConfig();
        JSONObject section = config == null ? null : config.optJSONObject("config");
        return section == null ? null : section.optString("default_scene", null);
    }
}
