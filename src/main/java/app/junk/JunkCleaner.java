package app.junk;

import app.junk.item.BaseItem;
import app.storage.scan.JunkType;
import base.util.PackageUtils;
import module.main.app.logic.AppContext;

/**
 * A junk file with its clean step. checked is the user's selection: the files checked are the ones
 * cleaned.
 */
public abstract class JunkCleaner extends BaseItem implements JunkFile {

    public boolean checked;
    public String path;
    public JunkType junkType;

    /**
     * An app's cache is named after the app, a file after its description.
     */
    @Override
    public CharSequence getName() {
        return packageName == null ? description : PackageUtils.getAppLabel(AppContext.getContext(), packageName);
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public boolean isSelected() {
        return checked;
    }

    @Override
    public void setSelected(boolean selected) {
        checked = selected;
    }

    @Override
    public boolean isCleanable() {
        return checked;
    }
}
