/*
 * Stores SceneDataStore values in preferences under the scene key plus a suffix, for example
 * "pull_boost_scene_time". setCount also stores today's date as "yyyyMMdd". getCount returns the
 * count only while that date is still today, so from the next day it reads 0 without being
 * cleared.
 */
package app.scene.core.data;

import android.text.format.DateFormat;

import base.utils.PrefsUtils;

public class SceneEventsImpl implements SceneDataStore {

    @Override
    public void setTime(String scene, long time) {
        PrefsUtils.putLong(scene + "_scene_time", time);
    }

    @Override
    public long getTime(String scene) {
        // A scene never shown reads 0, so any interval counted from it has already passed.
        return PrefsUtils.getLong(scene + "_scene_time", 0L);
    }

    /**
     * The count of the day it was last set; 0 on another day.
     */
    @Override
    public int getCount(String scene) {
        return today().equals(PrefsUtils.getString(scene + "_scene_day", "")) ? PrefsUtils.getInt(scene + "_scene_count", 0) : 0;
    }

    @Override
    public void setCount(String scene, int count) {
        PrefsUtils.putInt(scene + "_scene_count", count);
        PrefsUtils.putString(scene + "_scene_day", today());
    }

    private static String today() {
        return DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
    }
}
