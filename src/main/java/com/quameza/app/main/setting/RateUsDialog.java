/*
 * Asks the user for a star rating and, for five stars, sends them to the app's store listing.
 * isShow decides from default shared preferences and ScanModel's rate-us count whether to offer
 * the dialog. show builds it only for a live AppCompatActivity and logs the display. onCreate
 * binds the views, starts the star animation and records that the dialog was shown; the star
 * listener keeps mNumber current, and the rate button acts on it. gotoGP tries the Play Store app
 * first and the web listing second.
 */
package com.quameza.app.main.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.logic.component.CMDialog;

import com.quameza.app.R;
import com.quameza.app.view.StarRatingBar;

import app.base.logic.analytics.Analytics;
import app.platform.AppResourcesKt;
import module.main.app.logic.AppContext;
import sdk.base.utils.DensityKt;
import app.scan.model.ScanModel;

public class RateUsDialog extends CMDialog {

    /**
     * Default shared preferences key for the completion count that isShow compares with
     * ScanModel's rate-us count; this class only reads it.
     */
    public final static String KEY_STRING_SP_COMPLETE_COUNT = "sp_complete_count";
    public final static String KEY_STRING_SP_SHOWED = "sp_showed";

    @BindView(R.id.rating_bar)
    public StarRatingBar ratingBar;
    @BindView(R.id.iv_rate_us_close)
    public ImageView mIvRateUsClose;
    @BindView(R.id.b_tv_rate_us)
    public TextView bTvRateUs;
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;

    /**
     * Stars currently chosen; 0 until the star bar reports a change, and the rate button treats 0
     * as not rated.
     */
    private int mNumber = 0;
    private Activity mActivity;

    /**
     * True only when the dialog was never shown, the rate-us count is non-zero and the completion
     * count has reached it. With a count of 3, completions of 2 give false and 3 give true; a
     * count of 0 turns the dialog off.
     */
    public static boolean isShow(Activity activity) {
        ScanModel scanModel = AppContext.get(ScanModel.class);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        int completedCount = sp.getInt(KEY_STRING_SP_COMPLETE_COUNT, 0);
        return !sp.getBoolean(KEY_STRING_SP_SHOWED, false)
                && scanModel.getRateUsCount() != 0
                && completedCount >= scanModel.getRateUsCount();
    }

    /**
     * Returns early for a null, finishing or non-AppCompat activity, since the constructor needs
     * an AppCompatActivity; the shown event is logged only after show is called.
     */
    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }

        new RateUsDialog((AppCompatActivity) activity).show();
        Analytics.logRateShown();
    }

    public RateUsDialog(AppCompatActivity activity) {
        super(activity, R.style.CMDialogTheme_NoAnimation);
        mActivity = activity;
    }

    private Runnable rate = new Runnable() {
        @Override
        public void run() {
            if (mNumber == 5) {
                Analytics.logRateSuccess();
                gotoGP();
                dismiss();
            }
        }
    };

    /**
     * Stops the star animation and pending callbacks before closing. ratingBar is nulled
     * afterwards, so a later dismiss skips that step through the null check.
     */
    @Override
    public void dismiss() {
        if (ratingBar != null) {
            ratingBar.cancelAnim();
            ratingBar.removeCallbacks(rate);
        }
        super.dismiss();
        ratingBar = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_rate_us_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ButterKnife.bind(this);

        ratingBar.startAnim();
        updateIcon(true);

        // The flag is written at creation, before any choice, so closing without rating still
        // keeps isShow false from then on.
        PreferenceManager.getDefaultSharedPreferences(mActivity)
                .edit()
                .putBoolean(KEY_STRING_SP_SHOWED, true)
                .apply();

        ratingBar.setListener(new StarRatingBar.Listener() {
            @Override
            public void onStarChange(int number) {
                mNumber = number;
                updateIcon(number == 5);
            }
        });

        mIvRateUsClose.setOnClickListener(v -> dismiss());
        // Five stars open the store and close the dialog; zero stars keep it open with a not-rated
        // toast; one to four stars thank the user and close it. Exceptions from these steps are
        // swallowed.
        bTvRateUs.setOnClickListener(v -> {
            Analytics.logRateSelected(mNumber);
            final Activity activity = mActivity;
            if (activity != null) {
                try {
                    if (mNumber == 5) {
                        gotoGP();
                        dismiss();
                    } else if (mNumber == 0) {
                        AppResourcesKt.showToast(activity.getString(R.string.not_yet_rated), Toast.LENGTH_SHORT);
                    } else {
                        AppResourcesKt.showToast(activity.getString(R.string.seen_thank_you), Toast.LENGTH_SHORT);
                        dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog spans 90% of the screen width, for example 972 px on a 1080 px screen,
            // and its content sets the height.
            params.width = (int) (DensityKt.screenWidth(window.getContext()) * 0.9f);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    private void updateIcon(boolean good) {
        mIvIcon.setBackgroundResource(good ? R.drawable.ic_baobiao : R.drawable.ic_baobiao_sad);
    }

    /**
     * Tries the Play Store app through a market URI first. If starting it throws, it opens the web
     * listing with any handler, and a second failure is ignored.
     */
    private void gotoGP() {
        if (mActivity == null) {
            return;
        }
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mActivity.getPackageName()));
            marketIntent.setPackage("com.android.vending");
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(marketIntent);
        } catch (Exception e1) {
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.getPackageName()));
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(marketIntent);
            } catch (Exception e2) {
            }
        }
    }
}
