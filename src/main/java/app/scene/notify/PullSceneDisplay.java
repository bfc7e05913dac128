/*
 * Declares how a scene is shown and hidden: its notification, a per-scene notification switch, and
 * showByTypes, which SceneNotifier implements by trying several display types in turn.
 */
package app.scene.notify;

import android.os.Bundle;

import adsdk.base.component.api.Component;
import app.scene.Scene;

public interface PullSceneDisplay extends Component {
    /**
     * 场景展示（通知栏）
     */
    public boolean showNotification(Scene scene, String pkgName, Bundle extras);

    /**
     * 取消场景通知
     */
    public void cancelNotification(Scene scene);

    /**
     * 通知栏通知开关
     */
    void setNotificationState(Scene scene, boolean enabled);

    boolean isNotificationEnabled(Scene scene);

    boolean showByTypes(Scene scene, String pkgName,Bundle extras);
}
