/*
 * Builds the expandable junk list one group at a time through addData and lets the user toggle
 * selection on groups and files. A checkbox click flips the model's selected flag, and for a file
 * it also calls the owning group's refreshFile. It then redraws the whole list and calls the
 * registered SizeChangeListener so the host can recompute totals. Selection is shown through the
 * checkbox view's selected state rather than by swapping images. setSizeChange must be called
 * before any checkbox is clicked, because the click handlers call the listener with no null check.
 */
package com.quameza.app.main.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quameza.app.R;
import com.quameza.app.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import module.main.app.logic.AppContext;
import app.junk.JunkFile;
import app.junk.JunkGroup;
import app.boost.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class DeepCleanAdapter extends BaseExpandableRecyclerViewAdapter<JunkGroup, JunkFile, GroupVH, ChildVH> {

    /**
     * getListGroup returns this same list object, so callers share it and can change it.
     */
    private List<JunkGroup> mListGroup = new ArrayList<>();
    private SizeChangeListener mSizeChange;

    /**
     * Appends the group as given, with no null or duplicate check, then redraws everything.
     */
    public void addData(JunkGroup data) {
        mListGroup.add(data);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mListGroup.size();
    }

    public List<JunkGroup> getListGroup() {
        return mListGroup;
    }

    public void setSizeChange(SizeChangeListener sizeChange) {
        mSizeChange = sizeChange;
    }

    @Override
    public JunkGroup getGroupItem(int groupIndex) {
        return mListGroup.get(groupIndex);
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
        // The default drawable is taken from the application context provided by AppContext, not
        // from the holder's view.
        Context context = AppContext.getContext();

        holder.mTvName.setText(item.getName());
        holder.mIvIcon.setImageDrawable(item.getIcon() == null ? context.getDrawable(R.drawable.icon_clean_default) : item.getIcon());
        String[] sizes = SizeFormatter.formatSize(item.getSize());
        holder.mTvSize.setText(String.format(holder.mTvSize.getResources().getString(R.string.clean_and_cool_size), sizes[0] + sizes[1]));

        // Only View.setSelected is set here, so the checkbox drawable must react to the selected
        // state for the change to appear.
        holder.mIvSelectStatus.setSelected(item.isSelected());

        // A new listener is set on every bind, replacing the one left by an earlier row in this
        // recycled holder. A click therefore always acts on the file that is currently bound.
        holder.mIvSelectStatus.setOnClickListener(view -> {
            item.setSelected(!item.isSelected());
            // The group is told about the changed file before the redraw, so its row is rebound
            // after the update.
            group.refreshFile(item);
            notifyDataSetChanged();
            mSizeChange.onSizeChanged();
        });

    }

    @Override
    public void onBindGroupViewHolder(GroupVH holder, JunkGroup group, boolean isExpand, int groupIndex) {
        holder.mTvName.setText(group.getName());

        String[] sizes = SizeFormatter.formatSize(group.getSize());
        String[] selectedSizes = SizeFormatter.formatSize(group.getSelectedSize());
        holder.mTvSize.setText(String.format(holder.mTvSize.getResources().getString(R.string.clean_and_cool_size_count), sizes[0] + sizes[1], selectedSizes[0] + selectedSizes[1]));
        holder.mIvSelectStatus.setSelected(group.isSelected());

        getGroupIndex(group);

        holder.mIvIndicator.setImageResource(isExpand ? R.drawable.icon_list_expand_status : R.drawable.icon_list_collapse_status);

        // Only the group's own flag is flipped here, with no refreshFile call. The full redraw
        // then rebinds group and child rows from the model.
        holder.mIvSelectStatus.setOnClickListener(view -> {
            group.setSelected(!group.isSelected());
            notifyDataSetChanged();
            mSizeChange.onSizeChanged();
        });
    }

    public interface SizeChangeListener {
        void onSizeChanged();
    }
}
