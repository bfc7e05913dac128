/*
 * Flattens groups into adapter positions. Each group takes one row, followed by its children's
 * rows while it is expanded, and the footer takes the last row when a producer is set. Every
 * position is mapped back by walking the groups from the start, so subclasses only supply the
 * groups, holders and binding. Expansion is kept in a set of group objects, so it depends on the
 * equals and hashCode of the group type.
 */
package com.quameza.app.view.expandablerecycleradapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * A list of groups, each a row that expands to show its children's rows, and an optional footer.
 * A tap on a group row expands or collapses it; taps on its status view, on a child row and long
 * taps on a group go to the listener.
 */
@SuppressLint("NotifyDataSetChanged")
public abstract class BaseExpandableRecyclerViewAdapter<G extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<C>, C,
        GVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;
    private static final int TYPE_FOOTER = 3;

    /**
     * A group replaced by an object that is not equal to it starts collapsed.
     */
    private final Set<G> expanded = new HashSet<>();
    private ExpandableRecyclerViewOnClickListener<G, C> listener;
    private ViewProducer footerViewProducer;

    public abstract int getGroupCount();

    public abstract G getGroupItem(int groupIndex);

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, G group, boolean isExpand, int groupIndex);

    public abstract void onBindChildViewHolder(CVH holder, G group, C child, int childIndex);

    public void setListener(ExpandableRecyclerViewOnClickListener<G, C> listener) {
        this.listener = listener;
    }

    public void setFooterViewProducer(ViewProducer producer) {
        footerViewProducer = producer;
        // The footer changes the item count, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    /**
     * A linear search by equals; returns -1 when the group is not in the list.
     */
    public int getGroupIndex(G group) {
        for (int i = 0; i < getGroupCount(); i++) {
            if (getGroupItem(i).equals(group)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isExpand(G group) {
        return expanded.contains(group);
    }

    private int shownChildren(G group) {
        return isExpand(group) ? group.getChildCount() : 0;
    }

    @Override
    public int getItemCount() {
        // Example: one expanded group with 2 children, one collapsed group and a footer give 3 + 1
        // + 1 = 5 rows.
        int count = footerViewProducer == null ? 0 : 1;
        for (int i = 0; i < getGroupCount(); i++) {
            count += 1 + shownChildren(getGroupItem(i));
        }
        return count;
    }

    /**
     * {group index, child index} of a row: child index -1 for a group row, group index -1 for the
     * footer.
     */
    private int[] locate(int position) {
        // With that example, position 0 is {0, -1}, position 2 is {0, 1}, position 3 is {1, -1},
        // and position 4 falls past every group as {-1, -1}, the footer.
        for (int i = 0; i < getGroupCount(); i++) {
            if (position == 0) {
                return new int[]{i, -1};
            }
            // Only expanded groups add children, so a collapsed group takes a single position.
            int children = shownChildren(getGroupItem(i));
            if (position - 1 < children) {
                return new int[]{i, position - 1};
            }
            position -= 1 + children;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[0] < 0 ? TYPE_FOOTER : at[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Reached only when a producer is set, because without one getItemCount leaves no row
            // for the footer.
            return footerViewProducer.onCreateViewHolder(parent);
        }
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        int groupIndex = at[0];
        if (groupIndex < 0) {
            footerViewProducer.onBindViewHolder(holder);
            return;
        }
        G group = getGroupItem(groupIndex);
        if (at[1] >= 0) {
            C child = group.getChildAt(at[1]);
            onBindChildViewHolder((CVH) holder, group, child, at[1]);
            // Listeners are set on every bind, so a reused holder always reports the group and
            // child it now shows.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onChildClicked(group, child, groupIndex);
                }
            });
            return;
        }
        GVH groupHolder = (GVH) holder;
        onBindGroupViewHolder(groupHolder, group, isExpand(group), groupIndex);
        groupHolder.itemView.setOnClickListener(v -> {
            // The requested state is the opposite of the current one, read when the row is tapped
            // rather than when it was bound.
            boolean expand = !isExpand(group);
            if (listener != null) {
                listener.onGroupClicked(group, v, groupIndex);
                // The listener hears every tap first. Returning true from the intercept leaves the
                // set and the rows unchanged.
                if (listener.onInterceptGroupExpandEvent(group, expand, groupIndex)) {
                    return;
                }
            }
            // A group that is not expandable can still be collapsed, but it is never expanded.
            if (expand && !group.isExpandable()) {
                return;
            }
            if (expand) {
                expanded.add(group);
            } else {
                expanded.remove(group);
            }
            groupHolder.onExpandStatusChanged(this, expand);
            // The holder is told first, then the full refresh rebinds every row.
            notifyDataSetChanged();
        });
        // Without a listener the long tap returns false and is not consumed.
        groupHolder.itemView.setOnLongClickListener(v -> listener != null && listener.onGroupLongClicked(group, groupIndex));
        if (groupHolder.statusView != null) {
            groupHolder.statusView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onGroupStatusClicked(group, groupIndex);
                }
            });
        }
    }

    public interface BaseGroupBean<C> {

        int getChildCount();

        C getChildAt(int index);

        boolean isExpandable();
    }

    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private and set through setStatusView. The adapter attaches the status tap to it
         * on each bind.
         */
        View statusView;

        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The view whose tap checks or unchecks the whole group.
         */
        public void setStatusView(View view) {
            statusView = view;
        }

        public abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    public interface ExpandableRecyclerViewOnClickListener<G, C> {

        void onGroupClicked(G group, View clickedView, int groupPosition);

        void onGroupStatusClicked(G group, int groupPosition);

        void onChildClicked(G group, C child, int groupPosition);

        /**
         * True keeps the group as it is; isExpand is the state the tap asks for.
         */
        boolean onInterceptGroupExpandEvent(G group, boolean isExpand, int groupPosition);

        boolean onGroupLongClicked(G group, int groupPosition);
    }
}
