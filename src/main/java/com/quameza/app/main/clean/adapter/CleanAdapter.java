/*
 * Shows junk groups as expandable rows, with their junk files as child rows. It keeps its own list
 * of group references, so adding to or removing from the caller's list has no effect here until
 * updateData replaces the contents. Rows are bound for display only: name and size text, and a
 * checkbox image chosen from the selected flag. A child's icon comes from the file's own icon if
 * it has one, then from the file itself if it decodes as an image, and otherwise from a default
 * drawable. The expand state picks the group indicator image.
 */
package com.quameza.app.main.clean.adapter;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quameza.app.R;
import com.quameza.app.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import app.junk.JunkFile;
import app.junk.JunkGroup;
import app.boost.util.PathUtils;
import app.boost.util.SizeFormatter;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The lint warning is suppressed because updateData redraws the whole list with
 * notifyDataSetChanged instead of sending per-item notifications.
 */
@SuppressLint("NotifyDataSetChanged")
public class CleanAdapter extends BaseExpandableRecyclerViewAdapter<JunkGroup, JunkFile, GroupVH, ChildVH> {

    /**
     * The list starts empty, so a null argument to the constructor leaves zero groups rather than
     * a null field.
     */
    private List<JunkGroup> mList = new ArrayList<>();

    public CleanAdapter(List<JunkGroup> mList) {

        if (mList == null) {
            return;
        }
        this.mList.addAll(mList);
    }

    /**
     * Returns true only for a non-empty path to an existing file from which BitmapFactory can read
     * a positive width and height. For a file it cannot decode, outWidth stays -1 and the result
     * is false. It runs for every bound child that has no icon, and each call does a file check
     * and a header read.
     */
    private boolean isPicture(String path) {
        if (PathUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        boolean isPicture = true;
        // Decode only the bounds to check whether the file is an image
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.toString(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            isPicture = false;
        }
        return isPicture;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    /**
     * The list is cleared before adding, so groups from a previous call never remain. A null or
     * empty argument leaves zero groups and still triggers a full redraw.
     */
    public void updateData(List<JunkGroup> allGroups) {
        mList.clear();
        if (allGroups != null && !allGroups.isEmpty()) {
            mList.addAll(allGroups);
        }
        notifyDataSetChanged();
    }

    @Override
    public JunkGroup getGroupItem(int groupIndex) {
        return mList.get(groupIndex);
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clean_list_child, parent, false));
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clean_list_group, parent, false));
    }

    @Override
    public void onBindChildViewHolder(ChildVH holder, JunkGroup group, JunkFile item, int childIndex) {
        if (item == null) {
            return;
        }

        // With a null name the text view is not touched and keeps whatever text it already had.
        if (item.getName() != null) {
            holder.mTvName.setText(item.getName());
        }
        // Icons are chosen in priority order: the file's own icon, then the image file at its
        // path, then the default clean icon. Glide loads whichever applies into the same view.
        if (item.getIcon() != null) {
            Glide.with(holder.mIvIcon).load(item.getIcon()).into(holder.mIvIcon);
        } else {
            if (isPicture(item.getPath())) {
                Glide.with(holder.mIvIcon).load(item.getPath()).into(holder.mIvIcon);
            } else {
                Glide.with(holder.mIvIcon).load(R.drawable.icon_clean_default).into(holder.mIvIcon);
            }

        }

        // formatSize returns an array whose first two entries are joined and inserted into the
        // size string resource.
        String[] sizes = SizeFormatter.formatSize(item.getSize());
        holder.mTvSize.setText(String.format(holder.mTvSize.getResources().getString(R.string.clean_and_cool_size), sizes[0] + sizes[1]));
        holder.mIvSelectStatus.setImageResource(item.isSelected() ? R.drawable.icon_clean_checbox_g_n : R.drawable.icon_clean_checbox_normal);
    }

    @Override
    public void onBindGroupViewHolder(GroupVH holder, JunkGroup group, boolean isExpand, int groupIndex) {
        if (group == null) {
            return;
        }
        if (group.getName() != null) {
            holder.mTvName.setText(group.getName());
        }
        // Group text shows the total size and the selected size, each formatted the same way as a
        // child's size.
        String[] sizes = SizeFormatter.formatSize(group.getSize());
        String[] selectedSizes = SizeFormatter.formatSize(group.getSelectedSize());
        holder.mTvSize.setText(String.format(holder.mTvSize.getResources().getString(R.string.clean_and_cool_size_count), sizes[0] + sizes[1], selectedSizes[0] + selectedSizes[1]));
        holder.mIvSelectStatus.setImageResource(group.isSelected() ? R.drawable.icon_clean_checbox_g_n : R.drawable.icon_clean_checbox_normal);
        holder.mIvIndicator.setImageResource(isExpand ? R.drawable.icon_list_expand_status : R.drawable.icon_list_collapse_status);
        holder.setStatusView(holder.mIvSelectStatus);
    }
}
