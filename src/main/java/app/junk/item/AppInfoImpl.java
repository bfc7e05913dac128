package app.junk.item;

import android.content.Context;

import com.cleaner.app.util.StringUtil;

/**
 * App item built on BaseItem, adding a label and an app name.
 */
public class AppInfoImpl extends BaseItem implements AppInfo {

    public String label;
    public String appName;

    @Override
    public String getAppName(Context context) {
        // The f.a.f.a.e result is kept in appName and reused while non-empty; an empty result is
        // looked up again on the next call.
        if (StringUtil.isEmpty(appName)) {
            appName = f.a.f.a.e(context, getPackageName());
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
        // Not cached: every call goes through f.a.f.a.c again.
        return f.a.f.a.c(context, getPackageName());
    }

    @Override
    public void forceStop(Context context) {
        f.a.f.a.n(context, getPackageName());
    }
}
