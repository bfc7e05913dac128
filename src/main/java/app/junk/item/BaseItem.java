/*
 * Plain holder for the shared item fields (package name, icon, size, description and selection)
 * with direct getters and setters and no checks; subclasses add app behaviour.
 */
package app.junk.item;

import android.graphics.drawable.Drawable;

public abstract class BaseItem implements CleanItem {

    /**
     * Set only through setDescription, which exists here but not in CleanItem.
     */
    public String description;
    public String packageName;
    public Drawable icon;
    /**
     * Stored as given; GroupAppItem.getTotalSize adds this value from each child.
     */
    public long size;
    /**
     * Used by isSelected and setSelected here; GroupAppItem overrides both and keeps its own flag
     * instead.
     */
    public boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public void setSelected(boolean select) {
        this.selected = select;
    }

}
