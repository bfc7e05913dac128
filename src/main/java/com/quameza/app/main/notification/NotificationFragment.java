/*
 * Shows the notifications held by NotificationService in a list and lets the user open one or
 * clear them all. onViewCreated finds the views, registers a listener with the service and
 * installs the adapter. The listener moves each delivered list onto the UI thread, where
 * updateView picks between the access prompt, the list and the empty state before the adapter's
 * contents are replaced. onStart either shows the access guide or asks the service to refresh.
 * Clearing, or opening the last notification, starts the animation page and finishes the host
 * activity.
 */
package com.quameza.app.main.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseFragment;
import com.quameza.app.main.permission.RequestPermissionActivity;

import app.base.BaseApp;
import sdk.base.utils.DensityKt;

import module.main.app.NotificationState;
import app.booster.core.analytics.NotificationAnalytics;
import clean.category.CleanCategory;
import app.permission.PermissionChecker;
import app.permission.PermissionType;
import module.main.app.logic.AppContext;
import app.booster.core.manager.notification.NotificationListener;
import app.booster.core.manager.notification.NotificationService;
import app.boost.util.NotificationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NotificationFragment extends BaseFragment {
    /**
     * Set in onAttach and read by onStart and the layout manager; it is the host context passed to
     * onAttach.
     */
    public Context mContext;
    private RecyclerView mRecyclerView;
    private LinearLayout mLlGuide;
    private TextView mTvClean;
    private ImageView mIvSetting;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private TextView mTvTime;
    private LinearLayout mLinContent;
    private TextView mTvNoDataIcon;
    private ImageView mIvIcon;
    private View mViewGuide;
    private NotificationAdapter mMyAdapter;
    private Runnable mRunnable;
    private NotificationService mNotificationMgr;
    private NotificationListener mINotificationListener;
    private List<Bitmap> mBitmapList;
    /**
     * Source tag passed on to the animation page. Only the one-argument constructor sets it, so it
     * stays null when the no-argument constructor is used.
     */
    private String mFrom;

    public NotificationFragment() {
    }

    public NotificationFragment(String from) {
        mFrom = from;
    }

    /**
     * Recycles each bitmap in the list that is not already recycled, holding the list's own lock
     * while iterating, as Collections.synchronizedList requires. Does nothing before onViewCreated
     * has created the list.
     */
    private void clearBitmaps() {
        if (mBitmapList == null) {
            return;
        }
        if (!mBitmapList.isEmpty()) {
            synchronized (mBitmapList) {
                for (Bitmap bitmap : mBitmapList) {
                    if (null != bitmap && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131558531;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed with the view and again here. updateNotifications checks
        // isAdded before touching views.
        clearBitmaps();
        if (mNotificationMgr != null) {
            mNotificationMgr.removeListener(mINotificationListener);
        }
    }

    @Override
    public void onDestroyView() {
        if (mRunnable != null) {
            mRecyclerView.removeCallbacks(mRunnable);
        }
        // onViewCreated registers a new listener for each view.
        if (mNotificationMgr != null) {
            mNotificationMgr.removeListener(mINotificationListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The refresh is requested on every start, and only once access is granted; the access
        // guide shows only while access is missing.
        boolean granted = PermissionChecker.isNotificationAccessGranted(mContext);
        // mViewGuide copies the guide's visibility, so the two appear and disappear together.
        mLlGuide.setVisibility(granted ? View.GONE : View.VISIBLE);
        mViewGuide.setVisibility(mLlGuide.getVisibility());
        if (granted) {
            if (mNotificationMgr != null) {
                mNotificationMgr.refresh();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBitmapList = Collections.synchronizedList(new ArrayList<Bitmap>());
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mLlGuide = view.findViewById(2131362331);
        TextView tvGuideSetting = view.findViewById(2131363097);
        mViewGuide = view.findViewById(2131363191);
        mIvSetting = view.findViewById(2131362282);
        mIvIcon = view.findViewById(2131362264);
        mTvTitle = view.findViewById(2131363168);
        mTvSubTitle = view.findViewById(2131363159);
        mTvTime = view.findViewById(2131363166);
        mLinContent = view.findViewById(2131362199);
        mTvClean = view.findViewById(2131363112);
        mTvNoDataIcon = view.findViewById(2131363138);

        mNotificationMgr = AppContext.getServices().get(NotificationService.class);
        mINotificationListener = new NotificationListener() {
            private void updateNotifications(List<StatusBarNotification> notifications) {
                if (!isAdded()) {
                    return;
                }
                // updateView runs before the adapter is refilled, and both read the same list.
                // notifyDataSetChanged is needed because replaceNotifications does not notify the
                // adapter itself.
                updateView(notifications);
                mMyAdapter.replaceNotifications(notifications);
                mMyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNotificationsChanged(List<StatusBarNotification> notifications) {
                // A null list is ignored; an empty list still passes through and produces the
                // empty state.
                if (null == notifications) {
                    return;
                }
                // The update touches views, so it is moved onto the UI thread. If the fragment has
                // no activity at that moment, this update is dropped.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> updateNotifications(notifications));
                }
            }
        };
        mNotificationMgr.addListener(mINotificationListener);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Any IndexOutOfBoundsException from the default layout pass is swallowed. A pass
                // that finds the adapter's item count out of step with RecyclerView's state is
                // then skipped instead of ending the app.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException ignored) {
                }
            }
        });
        mMyAdapter = new NotificationAdapter();
        mRecyclerView.setAdapter(mMyAdapter);
        AppContext.getContext();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                // Only the child at the adapter's last position gets a bottom offset of 100 dp
                // converted to pixels. For example, with 6 items position 5 gets it and positions
                // 0 to 4 get 0; with no adapter every item gets 0.
                int pos = parent.getChildAdapterPosition(view);
                boolean lastPos = false;
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    lastPos = (pos == adapter.getItemCount() - 1);

                }
                outRect.set(
                        0,
                        0,
                        0,
                        /* extra space below the last item */
                        lastPos ? DensityKt.dpToPx(view.getContext(), 100.0F) : 0
                );
            }
        });

        mTvClean.setOnClickListener(v -> {
            // mLinContent is visible only in the access-needed state set by updateView. In that
            // state the pending-clean flag is cleared and the animation page opens without calling
            // cleanAll.
            if (mLinContent.getVisibility() == View.VISIBLE) {
                if (mNotificationMgr != null) {
                    mNotificationMgr.setCleanPending(false);
                }
                gotoAnimPage();
                return;
            }
            // In every other state cleaning happens only when the adapter holds at least one
            // notification; with an empty list the tap does nothing.
            if (mMyAdapter != null && mMyAdapter.notifications != null &&
                    mNotificationMgr != null &&
                    mMyAdapter.notifications.size() > 0) {
                NotificationAnalytics.logCleanClick();
                mNotificationMgr.cleanAll();
                gotoAnimPage();
            }
        });

        view.findViewById(2131362260).setOnClickListener(v -> {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });

        tvGuideSetting.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            // marks that notification access is being requested
            NotificationState.pendingPermission = true;
            // The result callback only logs analytics. The guide's visibility and the refresh are
            // handled by onStart when the fragment starts again.
            RequestPermissionActivity.start(getActivity(), PermissionType.NOTIFICATION_ACCESS, (granted, denied, pending) -> {
                if (granted) {
                    NotificationAnalytics.logPermissionGranted();
                }
            });
        });

        mIvSetting.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            NotificationWhiteListActivity.start(getActivity());
        });
    }

    /**
     * Starts the animation page for the notification category with mFrom, then finishes the host
     * activity so this screen is not left behind it. Does nothing once the fragment has no
     * activity.
     */
    private void gotoAnimPage() {
        if (getActivity() != null) {
            CourseAnimActivity.start(getActivity(), CleanCategory.NOTIFICATION, mFrom, true, true, "");
            getActivity().finish();
        }
    }

    private void updateView(List<StatusBarNotification> notifications) {
        // When the service reports that access is needed, a fixed icon, title and subtitle replace
        // the data, and the clean button shows while the list's own visibility is left unchanged.
        // Otherwise the list and clean button show for one or more notifications, and the empty
        // view shows for zero.
        if (mNotificationMgr.needsAccess()) {
            mLinContent.setVisibility(View.VISIBLE);
            mIvIcon.setBackgroundResource(2131689472);
            mTvTitle.setText(2131886546);
            mTvSubTitle.setText(2131886544);
            mTvTime.setVisibility(View.GONE);
            mTvNoDataIcon.setVisibility(View.GONE);
            mTvClean.setVisibility(View.VISIBLE);

        } else {
            mLinContent.setVisibility(View.GONE);
            if (notifications.size() > 0) {
                mTvNoDataIcon.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mTvClean.setVisibility(View.VISIBLE);
            } else {
                mTvNoDataIcon.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mTvClean.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Renders its own list, which replaceNotifications refills in place; the list is public
     * because the clean button checks its size.
     */
    public class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
        public List<StatusBarNotification> notifications = new ArrayList<>();

        @Override
        @NonNull
        public NotificationViewHolder onCreateViewHolder(
                @NonNull ViewGroup parent, int viewType
        ) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(2131558551, parent, false);
            return new NotificationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
            // Objects.toString with a null default turns a missing extra into null rather than the
            // string "null".
            StatusBarNotification notification = this.notifications.get(position);
            Bundle extras = notification.getNotification().extras;

            // Apps often set styled text, so the extras are read as CharSequence.
            String title = Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), null);
            String text = Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), null);
            PendingIntent intent = notification.getNotification().contentIntent;

            /* set icon */
            Drawable icon = NotificationUtils
                    .getAppIcon(notification.getPackageName());
            // The background is cleared when no icon is found, so a recycled row does not keep the
            // previous app's icon.
            if (icon != null) {
                holder.iconView.setBackground(icon);
            } else {
                holder.iconView.setBackground(null);
            }

            // An empty or missing title falls back to the posting app's label. If that package is
            // no longer installed, the stack trace is printed and the title stays empty.
            if (TextUtils.isEmpty(title)) {
                PackageManager pm = BaseApp.getInstance().getPackageManager();
                try {
                    title = pm
                            .getApplicationLabel(pm.getApplicationInfo(notification.getPackageName(), PackageManager.GET_META_DATA))
                            .toString();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            holder.titleView.setText(title);

            holder.subtitleView.setText(text);

            long timestamp = notification.getPostTime();
            // FORMAT_SHOW_TIME gives only the time of day, so notifications from different days
            // show no date.
            String time = DateUtils.formatDateTime(AppContext.getContext(), timestamp, DateUtils.FORMAT_SHOW_TIME);
            holder.timeView.setText(time);

            // The listener captures this row's notification and content intent, so a tap acts on
            // the notification bound at that moment.
            holder.itemView.setOnClickListener(v -> openNotification(notification, intent, v));
        }

        /**
         * Removes the notification from the service first; if none remain, it starts the animation
         * page and finishes the activity. It then still sends the content intent, or starts the
         * app's launch intent when there is no content intent. A cancelled PendingIntent is caught
         * and printed, and an app with no launch intent opens nothing.
         */
        private void openNotification(StatusBarNotification notification, PendingIntent intent, View v) {
            try {
                if (mNotificationMgr != null) {
                    mNotificationMgr.removeNotification(notification);
                    if (mNotificationMgr.getActiveNotifications().size() <= 0) {
                        gotoAnimPage();
                    }
                }
                if (intent != null) {
                    intent.send();
                } else {
                    Intent openIntent = new Intent();
                    PackageManager packageManager =
                            BaseApp.getInstance().getPackageManager();

                    openIntent = packageManager.getLaunchIntentForPackage(notification.getPackageName());
                    if (openIntent != null) {
                        startActivity(openIntent);
                    }
                }
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return notifications == null ? 0 : notifications.size();
        }

        /**
         * Copies the given list into the adapter's own list rather than keeping the caller's
         * reference, so later changes to the caller's list do not alter what is shown. Callers
         * must notify the adapter afterwards.
         */
        public void replaceNotifications(List<StatusBarNotification> list) {
            notifications.clear();
            notifications.addAll(list);
        }
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView timeView;

        /**
         * Looks up the row's four views once, so each bind reuses them instead of searching the
         * layout again.
         */
        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(2131362264);
            titleView = itemView.findViewById(2131363168);
            subtitleView = itemView.findViewById(2131363159);
            timeView = itemView.findViewById(2131363166);
        }
    }
}
