package app.scene.core.data;

import adsdk.base.component.api.Component;

/**
 * When each scene was last shown or its feature last used, and how often it was shown today.
 */
public interface SceneDataStore extends Component {

    void setTime(String scene, long time);

    long getTime(String scene);

    int getCount(String scene);

    void setCount(String scene, int count);
}
