package app.junk.item;

import android.content.Context;

/**
 * App-level operations on a clean item. Every method that needs one takes a Context from the
 * caller.
 */
public interface AppInfo extends CleanItem {

    String getAppName(Context context);

    long getCacheSize(Context context);

    void setLabel(String label);

    String getLabel();

    void forceStop(Context context);
}
