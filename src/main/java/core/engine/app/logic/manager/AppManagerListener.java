package core.engine.app.logic.manager;

import app.junk.item.AppInfo;

import java.util.List;

/**
 * Changes to the app list, on the main thread; index is the row's position in list.
 */
public interface AppManagerListener {

    void onDataChanged();

    void onPackageAdded(List<AppInfo> list, int index);

    void onPackageRemoved(List<AppInfo> list, int index);

    void onScanComplete();
}
