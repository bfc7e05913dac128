/*
 * Lists installed apps for uninstalling in a RecyclerView, one row per AppInfo, showing an icon, a
 * name and either a size or a spinner. Tapping a row's uninstall view hands the app to
 * AppInfo.uninstall, and tapping anywhere else on the row opens an AppDetailDialog with that app's
 * details. setData clears and refills the list object passed to the constructor, and callers send
 * the change notification themselves after calling it.
 */
package com.quameza.app.main.appmanager;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;

import base.util.PackageUtils;

import module.main.app.logic.AppContext;
import app.junk.item.AppInfo;
import app.boost.util.ActivityUtils;
import app.boost.util.PathUtils;
import app.boost.util.VersionUtils;

import java.util.ArrayList;
import java.util.List;

public class UninstallAdapter extends RecyclerView.Adapter<UninstallAdapter.AppViewHolder> {
    private Context mContext;
    private List<AppInfo> mListAppItem = new ArrayList<>();

    /**
     * Caches the row's child views once per inflated row so that binding does not search the view
     * tree again.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public ProgressBar progressBar;
        public TextView tvAppName;
        public TextView tvSize;
        public TextView tvUninstall;

        public AppViewHolder(@NonNull View view) {
            super(view);
            this.tvAppName = view.findViewById(R.id.app_name);
            this.tvUninstall = view.findViewById(R.id.tv_uninstall);
            this.tvSize = view.findViewById(R.id.app_size);
            this.ivIcon = view.findViewById(R.id.app_icon);
            this.progressBar = view.findViewById(R.id.pb_loading_id);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so setData later changes that same list
     * object.
     */
    public UninstallAdapter(List<AppInfo> list, Context context) {
        this.mListAppItem = list;
        this.mContext = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (this.mListAppItem != null) {
            return this.mListAppItem.size();
        }
        return 0;
    }

    /**
     * Copies the elements into the held list; a null argument leaves the data as it was, and no
     * change notification is sent here.
     */
    public void setData(List<AppInfo> list) {
        if (list == null) {
            return;
        }
        this.mListAppItem.clear();
        this.mListAppItem.addAll(list);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull AppViewHolder appViewHolder, final int position) {
        // Rows whose entry is null are left showing whatever the recycled view last held.
        if (this.mListAppItem == null || this.mListAppItem.size() <= 0 || this.mListAppItem.get(position) == null) {
            return;
        }
        final AppInfo appInfo = this.mListAppItem.get(position);
        if (appInfo.getIcon() != null) {
            appViewHolder.ivIcon.setImageDrawable(appInfo.getIcon());
        }
        appViewHolder.tvAppName.setText(PathUtils.toSafeText(appInfo.getAppName(appViewHolder.itemView.getContext())));
        // Listeners are set again on every bind so that a recycled row acts on its current app,
        // not on the app it showed before.
        appViewHolder.tvUninstall.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                appInfo.uninstall(UninstallAdapter.this.mContext);
            }
        });
        appViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                UninstallAdapter.this.showDetailDialog(appInfo, view);
            }
        });
        // A size of -1 means it is still being computed: show the loading indicator
        if (appInfo.getSize() == -1) {
            appViewHolder.progressBar.setVisibility(View.VISIBLE);
            appViewHolder.tvSize.setVisibility(View.GONE);
            return;
        }
        // Formatter turns the byte count into a short, readable size string for the current
        // locale.
        appViewHolder.tvSize.setText(Formatter.formatFileSize(appViewHolder.tvAppName.getContext(), appInfo.getSize()));
        appViewHolder.tvSize.setVisibility(View.VISIBLE);
        appViewHolder.progressBar.setVisibility(View.GONE);
    }

    private void showDetailDialog(AppInfo appInfo, View view) {
        // Skipped once the activity is gone; the dialog also checks this itself before showing.
        if (!ActivityUtils.isActivityAlive(this.mContext)) {
            return;
        }
        // The version column gets PackageUtils' version name, and the date column gets the
        // formatted AppInfo version info.
        new AppDetailDialog(this.mContext).showDetail(appInfo.getIcon(), appInfo.getAppName(this.mContext), Formatter.formatFileSize(AppContext.getAppContext(), appInfo.getSize()), appInfo.getPackageName(), PackageUtils.getVersionName(AppContext.getAppContext(), appInfo.getPackageName()), VersionUtils.formatVersion(appInfo.getVersionInfo(this.mContext)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches rows itself.
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558545, viewGroup, false));
    }
}
