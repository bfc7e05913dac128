package module.main.app.logic.starter;

import adsdk.base.component.api.Component;

/**
 * Starts the feature modules once the app services run.
 */
public interface ModuleStarter extends Component {

    boolean init();
}
