package com.cleaner.app.ui.list.item;

/**
 * A list entry the user can check.
 */
public interface Selectable {

    boolean isSelected();

    void setSelected(boolean selected);
}
