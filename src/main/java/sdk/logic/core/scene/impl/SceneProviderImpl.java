/*
 * Reads "default_scene" from the section that PullSceneConfigImpl.remoteSection() returns, and
 * gives null when the section or the key is missing.
 */
package sdk.logic.core.scene.impl;

import app.scene.core.config.PullSceneConfigImpl;
import sdk.logic.core.scene.intf.SceneProvider;

import org.json.JSONObject;

/**
 * The remote config's "config" / "default_scene", if any.
 */
public class SceneProviderImpl implements SceneProvider {

    @Override
    public String getDefaultScene() {
        JSONObject section = PullSceneConfigImpl.remoteSection();
        return section == null ? null : section.optString("default_scene", null);
    }
}
