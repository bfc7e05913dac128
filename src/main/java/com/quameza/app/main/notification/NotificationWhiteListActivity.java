/*
 * Screen that toggles notification cleaning and lets the user pick which apps are on a white list.
 * NotificationService holds the clean switch and the white list. Its loadAppList result arrives
 * through a registered NotificationListener, which hides the progress bar and refills the adapter.
 * Tapping an app row adds it to or removes it from the white list and then reloads the list. The
 * same listener path then redraws the rows, so the adapter never edits its own items directly.
 */
package com.quameza.app.main.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.databinding.ActivityNotificationWhiteListBinding;
import com.quameza.app.dialog.NotificationEnableDialog;
import com.quameza.app.main.base.BaseActivity;

import app.boost.core.bean.NotificationInfo;
import module.main.app.logic.AppContext;
import app.booster.core.manager.notification.NotificationListener;
import app.booster.core.manager.notification.NotificationService;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class NotificationWhiteListActivity extends BaseActivity {

    private ActivityNotificationWhiteListBinding mBinding;
    private NotificationService mINotificationMgr;
    private NotificationAdapter mAdapter;

    public NotificationWhiteListActivity() {
        // The service is fetched when the activity object is constructed, before onCreate, so
        // every init method can use it.
        this.mINotificationMgr = AppContext.getManager(NotificationService.class);
    }

    private void initData() {
        // The activity is passed along with the listener at registration.
        mINotificationMgr.addListener(new NotificationListener() {
            @Override
            public void onAppListLoaded(List<NotificationInfo> items) {
                mBinding.progressBar.setVisibility(View.GONE);
                // An empty result only hides the progress bar; the adapter keeps whatever rows it
                // already had.
                if (items.size() > 0) {
                    mAdapter.updateItems(items);
                }
            }
        }, this);
        // The load is started only after the listener is registered, so its result has somewhere
        // to go.
        mINotificationMgr.loadAppList();

    }

    private void initListener() {
        mBinding.ivFinish.setOnClickListener(v -> finish());
        mBinding.ivSwitch.setOnClickListener(v -> {
            // Turning cleaning off goes through NotificationEnableDialog, which gets refreshSwitch
            // as its callback to redraw the switch afterwards. Turning it on happens at once.
            if (mINotificationMgr.isCleanEnabled()) {
                new NotificationEnableDialog(NotificationWhiteListActivity.this, this::refreshSwitch).show();
            } else {
                // This branch runs only when cleaning is disabled, so the negation always sets it
                // to true.
                mINotificationMgr.setCleanEnabled(!mINotificationMgr.isCleanEnabled());
                updateSwitch();
            }
        });
    }

    private void initView() {
        // initView runs before initData in onCreate because the load listener calls
        // mAdapter.updateItems, and the adapter is created here.
        updateSwitch();
        mAdapter = new NotificationAdapter();
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityNotificationWhiteListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();
        initData();
        initListener();
    }

    public static void start(Activity context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NotificationWhiteListActivity.class);
        context.startActivity(intent);
    }

    private void updateSwitch() {
        // The title text and the switch drawable both follow isCleanEnabled, so calling this after
        // any change keeps them in step.
        mBinding.tvTitle.setText(mINotificationMgr.isCleanEnabled() ? R.string.noti_switch_on : R.string.noti_switch_off);
        mBinding.ivSwitch.setBackgroundResource(mINotificationMgr.isCleanEnabled() ? R.drawable.ic_base_continue : R.drawable.ic_switch_off);
    }

    /**
     * Returns the Kotlin Unit type so it can be passed as a method reference to the dialog; the
     * value returned is null.
     */
    private Unit refreshSwitch() {
        updateSwitch();
        return null;
    }

    /**
     * Shows header rows and app rows from one flat list, choosing the row layout from each
     * NotificationInfo's type.
     */
    public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<NotificationInfo> items;

        public NotificationAdapter() {
            this.items = new ArrayList<>();
        }

        public void updateItems(List<NotificationInfo> items) {
            // The adapter keeps its own list and copies the incoming one into it.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * The row's checked state decides the direction: checked apps are removed from the white
         * list and unchecked ones added. The reload then redraws the row through onAppListLoaded.
         */
        private void toggleItemEnabled(NotificationInfo entity, View v) {
            if (entity.isChecked()) {
                mINotificationMgr.removeWhiteList(entity.getPackageName());
            } else {
                mINotificationMgr.addWhiteList(entity.getPackageName());
            }
            mINotificationMgr.loadAppList();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The item's own type value is the view type; onCreateViewHolder maps 1 to a header
            // and 2 to an app row.
            return items.get(position).getType();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NotificationInfo entity = items.get(position);
            // A null entry leaves the holder as it was bound before.
            if (entity == null) {
                return;
            }
            if (holder instanceof NotificationHeaderViewHolder) {
                ((NotificationHeaderViewHolder) holder).titleView.setText(entity.getName());
            } else if (holder instanceof NotificationItemViewHolder) {
                NotificationItemViewHolder itemViewHolder = (NotificationItemViewHolder) holder;
                itemViewHolder.cardView.setBackground(entity.getIcon());
                itemViewHolder.titleView.setText(entity.getName());
                itemViewHolder.switchView.setBackgroundResource(entity.isChecked() ? R.drawable.ic_base_continue : R.drawable.ic_switch_off);
                // The listener captures this position's entity, so rebinding the holder replaces
                // it with the new entity.
                holder.itemView.setOnClickListener(v -> {
                    toggleItemEnabled(entity, v);
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_header, parent, false);
                return new NotificationHeaderViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_item, parent, false);
                return new NotificationItemViewHolder(view);
            }
            return null;
        }
    }

    /**
     * App row views: name text, an icon card whose background shows the app icon, and the switch
     * image.
     */
    public class NotificationItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView switchView;
        public CardView cardView;

        public NotificationItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_app_name);
            cardView = itemView.findViewById(R.id.cv_icon);
            switchView = itemView.findViewById(R.id.iv_switch);
        }
    }

    /**
     * Header row holding only a title text.
     */
    public class NotificationHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public NotificationHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_header_title);
        }
    }
}
