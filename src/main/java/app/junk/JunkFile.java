package app.junk;

import app.junk.item.CleanItem;

/**
 * One entry of a junk group: an app's cache or a file on storage, and how it is cleaned.
 */
public interface JunkFile extends CleanItem {

    CharSequence getName();

    String getPath();

    /**
     * Whether clean() runs for it when the group is cleaned: the user's selection.
     */
    boolean isCleanable();

    void clean();
}
