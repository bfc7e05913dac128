/*
 * Common contract for list items that can be cleaned: each carries a package name, icon,
 * description and size, and can be selected.
 */
package app.junk.item;

import android.graphics.drawable.Drawable;

import com.cleaner.app.ui.list.item.Selectable;

import adsdk.base.component.api.Component;

public interface CleanItem extends Component, Selectable {

    void setIcon(Drawable drawable);

    Drawable getIcon();

    String getDescription();

    void setPackageName(String packageName);

    void setSize(long size);

    String getPackageName();

    long getSize();
}
