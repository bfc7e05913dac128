package core.engine.app.logic.manager;

import adsdk.base.component.api.Component;
import app.junk.item.AppInfo;
import sdk.base.common.observer.AppScanner;

import java.util.List;

/**
 * The installed user apps, for the uninstall screen.
 */
public interface AppManager extends Component, AppScanner<AppManagerListener> {

    /**
     * Starts following installs and removals.
     */
    void loadApps();

    /**
     * Lists the apps again; listeners hear onScanComplete, then onDataChanged as sizes arrive.
     */
    void scanApps();

    List<AppInfo> getAppItems();

    /**
     * Stops following installs and drops the list.
     */
    void release();
}
