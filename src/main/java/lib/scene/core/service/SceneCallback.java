package lib.scene.core.service;

import app.scene.Scene;

public interface SceneCallback {

    /**
     * A scene was shown for the package (may be empty).
     */
    default void onSceneShown(Scene scene, String pkg) {
    }
}
