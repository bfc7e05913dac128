package app.junk.item;

import android.content.Context;

import app.boost.util.PathUtils;
import base.util.PackageUtils;

/**
 * App item built on BaseItem, adding a label and an app name.
 */
public class AppInfoImpl extends BaseItem implements AppInfo {

    public String label;
    public String appName;

    @Override
    public String getAppName(Context context) {
        // The label is kept in appName and reused while non-empty; an empty result is
        // looked up again on the next call.
        if (PathUtils.isEmpty(appName)) {
            appName = PackageUtils.getAppLabel(context, getPackageName());
        }
        return appName;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public long getCacheSize(Context context) {
        // Not cached: every call asks the storage stats again.
        return PackageUtils.getCacheSize(context, getPackageName());
    }

    @Override
    public void forceStop(Context context) {
        PackageUtils.forceStop(context, getPackageName());
    }
}
