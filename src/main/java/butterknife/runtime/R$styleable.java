/*
 * Holds fixed tables of attribute resource ids, one int array per styleable group, where an
 * attribute's position in its array serves as its index.
 */
package butterknife.runtime;

/**
 * Entries are listed in a fixed order, so reordering an array changes the index each attribute is
 * read at.
 */
public final class R$styleable {

    public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968662, 2130969169};

    public static final int[] FontFamily = {2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072};

    public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969064, 2130969073, 2130969074, 2130969075, 2130969731};

    public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    /**
     * Its first value (android:color) is the same as the first value of ColorStateListItem.
     */
    public static final int[] GradientColorItem = {16843173, 16844052};
}
