/*
 * Declares the configuration contract for a pull scene as a Component. It covers scene and
 * notification switches, readiness, display counts, priority and timing, package lists and
 * blocking, and merging a local JSON config with a server one.
 */
package app.scene.config;

import adsdk.base.component.api.Component;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.scene.Scene;

/**
 * Extending Component lets SceneRegistry map this interface to an implementation class.
 */
public interface PullSceneConfig extends Component {
    /**
     * 检查指定场景是否启用
     */
    public boolean isSceneEnabled(int id);

    /**
     * 配置是否准备好
     */
    boolean isReady();

    /**
     * 获取key
     */
    String getKey();

    /**
     * 场景开关
     */
    boolean isEnabled();

    long getShowInterval();

    long getInstallTime();

    boolean isInstalled();
    void setPackageName(String packageName);
    boolean hasPackage(String packageName);

    /**
     * 判断app是否在屏蔽列表中
     */
    boolean isPackageBlocked(String packageName);

    ArrayList<String> getPackageNames();
    int getPriority();

    int getShowCount();

    void setShowCount(int showCount);

    int getMaxShowCount();

    /**
     * 返回场景
     */
    Scene getScene();

    long getLastShowTime();
    long getLastNotifyTime();

    /**
     * 融合配置
     */
    void mergeConfig(JSONObject localConfig, JSONObject serverConfig);

    /**
     * 是否是拉活场景
     */
    public boolean isPullEnabled();



    List<String> getPendingPackages();

    /**
     * 检查通知栏开关
     */
    boolean isNotificationEnabled();
}
