/*
 * Cleanable, selectable entry tied to one app that can name it, clear its cache and total its
 * size.
 */
package app.junk.group;

import android.content.Context;

import app.junk.item.CleanItem;
import com.cleaner.app.ui.list.item.Selectable;

public interface GroupItem extends CleanItem, Selectable {

    String getAppName(Context context);

    void clearCache(Context context);

    long getTotalSize(Context context);
}
