/*
 * Holds the views of one group row. As the base adapter's group holder, it swaps the indicator
 * image when the row expands or collapses.
 */
package com.quameza.app.main.clean.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

public class GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {

    public ImageView mIvIndicator;
    public TextView mTvName;
    public ImageView mIvSelectStatus;
    public TextView mTvSize;
    public View mViewLine;

    public GroupVH(View itemView) {
        super(itemView);
        mIvIndicator = itemView.findViewById(R.id.indicator);
        mTvName = itemView.findViewById(R.id.name);
        mIvSelectStatus = itemView.findViewById(R.id.status_checkbox);
        mViewLine = itemView.findViewById(R.id.line);
        mTvSize = itemView.findViewById(R.id.size);
    }

    /**
     * Uses the same two drawables that the adapters choose when binding a group, so the indicator
     * looks the same whether it was set on bind or on toggle.
     */
    @Override
    public void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
        mIvIndicator.setImageResource(isExpanding ? R.drawable.icon_list_expand_status : R.drawable.icon_list_collapse_status);
    }
}
