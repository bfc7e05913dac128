package app.scene;

import android.content.Context;

public final class SceneIntents {

    private SceneIntents() {
    }

    /**
     * The implicit action SplashActivity declares for scene launches.
     */
    public static String getSceneAction(Context context) {
        return context.getPackageName() + ".action.SCENE";
    }
}
