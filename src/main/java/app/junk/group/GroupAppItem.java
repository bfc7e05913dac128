/*
 * App-level group entry keyed by package name: it sums its own size with its children's sizes,
 * clears the app's cache and resolves the app label through PackageUtils.
 */
package app.junk.group;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.junk.item.BaseItem;
import base.util.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupAppItem extends BaseItem implements GroupItem {

    /**
     * Selection for this class lives here rather than in the inherited selected field, which the
     * overridden isSelected and setSelected never touch.
     */
    public boolean checked;
    public int count;
    public long ownSize;

    public List<GroupItem> children = new ArrayList<>();

    public void setCount(int count) {
        this.count = count;
    }

    public void setOwnSize(long ownSize) {
        this.ownSize = ownSize;
    }

    @Override
    public void clearCache(Context context) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(getPackageName())) {
            PackageUtils.clearCache(context, getPackageName());
        }
    }

    @Override
    public String getAppName(Context context) {
        // The literal string "Null" is returned both for an empty package name and for a null
        // context.
        if (TextUtils.isEmpty(getPackageName())) {
            return "Null";
        }
        if (context != null) {
            return PackageUtils.getAppLabel(context, getPackageName());
        } else {
            return "Null";
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Any GroupItem with the same package name is equal, even one of another class;
        // TextUtils.equals also treats two null names as equal.
        if (obj instanceof GroupItem) {
            GroupItem other = (GroupItem) obj;
            return TextUtils.equals(getPackageName(), other.getPackageName());
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public void setSelected(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isSelected() {
        return checked;
    }


    @Override
    public long getTotalSize(Context context) {
        long tempSize = 0;
        // The context is unused, and each child adds its getSize rather than its own total:
        // children of 100 and 50 with ownSize 30 give 180.
        if (!children.isEmpty()) {
            for (GroupItem groupItem : children) {
                tempSize += groupItem.getSize();
            }
        }
        tempSize += ownSize;
        return tempSize;
    }
}
