/*
 * Base screen that stamps the current time on each scene it declares, for later protection-period
 * checks.
 */
package com.quameza.app.main.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.scene.core.data.SceneDataStore;
import app.scene.core.SceneRegistry;

import java.util.List;

public abstract class BaseSceneActivity extends BaseActivity {

    private SceneDataStore mISceneDataStore;

    public abstract List<String> getSceneList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate because BaseActivity.onCreate calls init(), where a
        // subclass may already call setSceneTime().
        mISceneDataStore = SceneRegistry.getInstance().createInstance(SceneDataStore.class);
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置场景时间，用于场景计算保护期
     */
    public void setSceneTime() {
        if (mISceneDataStore != null) {
            // One timestamp is shared by every non-empty scene name; getSceneList() must not
            // return null here.
            long time = System.currentTimeMillis();
            for (String scene : getSceneList()) {
                if (TextUtils.isEmpty(scene)) {
                    continue;
                }
                Log.d("ProtectTime", "setSceneTime: scene=" + scene);
                mISceneDataStore.setTime(scene, time);
            }
        }
    }
}
