/*
 * Observer base for items with checked and locked flags, initially false.
 */
package app.booster.item;

import cm.base.base.im.CMObserver;

public class ItemBase extends CMObserver implements Item {
    public boolean checked = false;
    public boolean locked = false;
}
