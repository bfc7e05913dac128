/*
 * Holds the four views of one child row in the junk list. The constructor looks each one up by id
 * once, so binding code can set them directly.
 */
package com.quameza.app.main.clean.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;

public class ChildVH extends RecyclerView.ViewHolder {

    public ImageView mIvIcon;
    public TextView mTvName;
    public TextView mTvSize;
    public ImageView mIvSelectStatus;


    public ChildVH(View view) {
        super(view);

        mTvName = view.findViewById(R.id.name);
        mIvIcon = view.findViewById(R.id.icon);
        mTvSize = view.findViewById(R.id.size);
        mIvSelectStatus = view.findViewById(R.id.status_checkbox);
    }

}
