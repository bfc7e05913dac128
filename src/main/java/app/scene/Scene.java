/*
 * Lists the feature scenes. Each has a key string and four resource ids: icon, title, content and
 * action. The constructor copies them into the heads-up and mid variants too, so those fields
 * always equal the main ones. fromKey maps a key string back to its constant, and UNKNOWN, with an
 * empty key and zero ids, is the result whenever nothing else matches.
 */
package app.scene;

import com.quameza.app.R;

/**
 * The scenes the app offers a feature on. The key is the string MainActivity routes on; name()
 * builds the switch's pref key.
 */
public enum Scene {
    UNKNOWN("", 0, 0, 0, 0),
    PULL_BOOST("pull_boost", R.drawable.ic_scene_boost, R.string.scene_boost_title, R.string.scene_boost_content, R.string.scene_boost_action),
    PULL_CLEAN("pull_clean", R.drawable.ic_scene_clean, R.string.scene_clean_title, R.string.scene_clean_content, R.string.scene_clean_action),
    PULL_COOL("pull_cool", R.drawable.ic_scene_cool, R.string.scene_cool_title, R.string.scene_cool_content, R.string.scene_cool_action),
    PULL_BATTERY("pull_battery", R.drawable.ic_scene_battery, R.string.scene_battery_title, R.string.scene_battery_content, R.string.scene_battery_action),
    PULL_MOBILE("pull_mobile", R.drawable.ic_scene_mobile, R.string.scene_mobile_title, R.string.scene_mobile_content, R.string.scene_mobile_action),
    PULL_INSTALL("pull_install", R.drawable.ic_scene_install, R.string.scene_install_title, R.string.scene_install_content, R.string.scene_install_action),
    PULL_CHARGE("pull_charge", R.drawable.ic_scene_charge, R.string.scene_charge_title, R.string.scene_charge_content, R.string.scene_charge_action);

    public final String sceneKey;
    public final String key;
    public final int iconRes, titleRes, contentRes, actionRes;
    public final int headsUpIconRes, headsUpTitleRes, headsUpContentRes;
    public final int midIconRes, midContentRes, midActionRes;
    /**
     * 0: the notification falls back to the common small icon.
     */
    public final int smallIconRes = 0;

    Scene(String key, int icon, int title, int content, int action) {
        // sceneKey and key hold the same string, and getSceneName returns it as well.
        this.sceneKey = this.key = key;
        this.iconRes = this.headsUpIconRes = this.midIconRes = icon;
        this.titleRes = this.headsUpTitleRes = title;
        this.contentRes = this.headsUpContentRes = this.midContentRes = content;
        this.actionRes = this.midActionRes = action;
    }

    /**
     * Returns the key, for example "pull_boost" for PULL_BOOST.
     */
    public String getSceneName() {
        return key;
    }

    /**
     * UNKNOWN for null or a key no scene has.
     */
    public static Scene fromKey(String key) {
        // The scan calls equals on each constant's key, so a null argument matches nothing and
        // falls through to UNKNOWN. An empty string matches UNKNOWN's own key, which gives the
        // same result.
        for (Scene scene : values()) {
            if (scene.key.equals(key)) {
                return scene;
            }
        }
        return UNKNOWN;
    }
}
