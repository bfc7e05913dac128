package sdk.logic.core.scene.intf;

import adsdk.base.component.api.Component;

public interface SceneProvider extends Component {

    /**
     * The scene a launch without one opens, or null.
     */
    String getDefaultScene();
}
