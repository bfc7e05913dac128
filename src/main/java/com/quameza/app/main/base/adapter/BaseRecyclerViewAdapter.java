/*
 * Backs a RecyclerView with a list of checkable items plus at most one header row at adapter
 * position 0. headerCount converts between data indexes and adapter positions: each notify call
 * adds it and binding subtracts it. Subclasses supply the row layout, holder and binding.
 * Selection state reaches the listener only when notifySelectAllState is called.
 */
package com.quameza.app.main.base.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cleaner.app.ui.list.item.Selectable;
import com.quameza.app.main.result.BaseCompleteViewHolder;

import engine.booster.core.ui.list.select.SelectAllListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of checkable items under an optional header row; tells its listener whether all are
 * checked.
 */
public abstract class BaseRecyclerViewAdapter<T extends Selectable> extends RecyclerView.Adapter<BaseCompleteViewHolder> {

    /**
     * Data rows use view type 0, so getLayoutResByType receives 0 unless a subclass overrides
     * getItemViewType.
     */
    private static final int TYPE_HEADER = 1;

    private final List<T> data = new ArrayList<>();
    private View headerView;
    private SelectAllListener selectAllListener;

    public abstract int getLayoutResByType(int viewType);

    public abstract BaseCompleteViewHolder createViewHolder(View view);

    /**
     * position is the item's index in the data.
     */
    public abstract void onBindDataViewHolder(BaseCompleteViewHolder holder, int position);

    public T getItem(int position) {
        return data.get(position);
    }

    public int getDataCount() {
        return data.size();
    }

    /**
     * Returns the live list, not a copy, and changing it directly sends no notify call.
     */
    public List<T> getDataList() {
        return data;
    }

    public void addData(int index, T item) {
        // index must be within 0 to getDataCount(), or ArrayList throws IndexOutOfBoundsException.
        // The notify is offset by the header: data index 2 with a header is adapter position 3.
        data.add(index, item);
        notifyItemInserted(index + headerCount());
    }

    public void removeData(T item) {
        // indexOf matches by equals, and only the first match is removed.
        int index = data.indexOf(item);
        if (index >= 0) {
            data.remove(index);
            notifyItemRemoved(index + headerCount());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addHeaderView(View view) {
        // A later call replaces the header, and null removes the header row. A full refresh is
        // needed because every adapter position shifts by one.
        headerView = view;
        notifyDataSetChanged();
    }

    public void setSelectAll(boolean selected) {
        // Only the items change and no notify call is made, so visible rows and the listener keep
        // old state until the caller refreshes them and calls notifySelectAllState.
        for (T item : data) {
            item.setSelected(selected);
        }
    }

    public void registerSelectAllListener(SelectAllListener listener) {
        selectAllListener = listener;
    }

    public void notifySelectAllState() {
        if (selectAllListener == null) {
            return;
        }
        // Stops at the first unchecked item. An empty list reaches onAllSelected.
        for (T item : data) {
            if (!item.isSelected()) {
                selectAllListener.onNotAllSelected();
                return;
            }
        }
        selectAllListener.onAllSelected();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return data.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only when one is set.
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @NonNull
    @Override
    public BaseCompleteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Reuses the single header view instead of inflating a layout.
            return new BaseCompleteViewHolder(headerView);
        }
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResByType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCompleteViewHolder holder, int position) {
        // Header rows get no binding. Data rows are bound with the header removed from the
        // position, so adapter position 1 with a header binds data index 0.
        if (position >= headerCount()) {
            onBindDataViewHolder(holder, position - headerCount());
        }
    }
}
