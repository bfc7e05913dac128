package app.scene.core.data;

import android.text.format.DateUtils;

import base.utils.PrefsUtils;

public class SceneEventsImpl implements SceneDataStore {

    @Override
    public void setTime(String scene, long time) {
        PrefsUtils.putLong(scene + "_scene_time", time);
    }

    @Override
    public long getTime(String scene) {
        return PrefsUtils.getLong(scene + "_scene_time", 0L);
    }

    /**
     * The count of the day it was last set; 0 on another day.
     */
    @Override
    public int getCount(String scene) {
        return DateUtils.isToday(PrefsUtils.getLong(scene + "_scene_day", 0L)) ? PrefsUtils.getInt(scene + "_scene_count", 0) : 0;
    }

    @Override
    public void setCount(String scene, int count) {
        PrefsUtils.putInt(scene + "_scene_count", count);
        PrefsUtils.putLong(scene + "_scene_day", System.currentTimeMillis());
    }
}
