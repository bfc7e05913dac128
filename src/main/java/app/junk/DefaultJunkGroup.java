package app.junk;

import app.storage.scan.JunkType;

/**
 * The group of one junk type, titled with the type's label.
 */
public class DefaultJunkGroup extends JunkGroup {

    public DefaultJunkGroup(JunkType type, boolean checked) {
        super(type.getLabel(), checked);
    }
}
