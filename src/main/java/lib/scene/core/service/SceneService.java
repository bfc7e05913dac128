package lib.scene.core.service;

import android.app.Application;

import adsdk.base.component.api.Component;

/**
 * The scene trigger: attach starts listening for the system events the scenes answer.
 */
public interface SceneService extends Component {

    void attach(Application application, SceneCallback callback);
}
