/*
 * Scan-style screen base that plays a delayed rise transition and animates a displayed size value.
 * riseUp() posts a runnable that moves the layout to the activity_scan_rise constraints, chooses
 * the visible scan view, optionally fades the mask colours, then calls onRiseUpEnd().
 * startSizeAnimator() tweens from the last shown size toward getTotalSize() through showSize().
 * onDestroy() drops the pending runnable and cancels running animators.
 */
package com.quameza.app.main.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.dialog.CommonDoubleDialog;
import com.quameza.app.view.MyToolbar;
import com.quameza.app.view.ScanView;

import app.boost.util.StatusBarUtils;

import com.quameza.app.R;

public abstract class BaseAnimActivity extends BaseActivity {

    // 上升动画的时长
    private static final long DURATION_RISE_ANIM = 200;
    // 毛玻璃结尾的停留状态，数字增长的动画时长
    private static final long DURATION_NUMBER_INCREASE = 100;

    /**
     * Kept together with mConstraintLayout so onDestroy can remove the rise runnable if it is
     * still waiting out its 100 ms delay.
     */
    private Runnable mRunnableRise = null;
    private ConstraintLayout mConstraintLayout;
    private ValueAnimator mAnimator;
    protected ValueAnimator mAnimatorSize;
    /**
     * Last value passed to showSize; startSizeAnimator uses it as the tween's starting point and
     * to skip work when the total is unchanged.
     */
    private long mLastSize = 0;

    @StringRes
    public abstract int getTitleRes();

    public CommonDoubleDialog mCancelDialog;

    @Override
    public void init() {
        // Runs from BaseActivity.onCreate after setContentView, so the toolbar lookup sees the
        // inflated layout; layouts without R.id.toolbar_scan simply get no title.
        StatusBarUtils.setNavigationBarColor(this, R.color.white);
        MyToolbar toolbar = findViewById(R.id.toolbar_scan);
        if (toolbar != null) {
            toolbar.setTitle(getString(getTitleRes()));
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (mCancelDialog != null) {
            mCancelDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        if (mConstraintLayout != null && mRunnableRise != null) {
            mConstraintLayout.removeCallbacks(mRunnableRise);
        }
        if (mAnimatorSize != null && mAnimatorSize.isRunning()) {
            mAnimatorSize.cancel();
        }
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * 上升动画
     * @param constraintLayout ConstraintLayout
     * @param scanView ScanView
     * @param scanViewDark LottieAnimationView
     * @param maskTransition boolean 是否需要显示模糊蒙版
     */
    public void riseUp(ConstraintLayout constraintLayout, ScanView scanView, LottieAnimationView scanViewDark, boolean maskTransition) {
        // If any view is missing, this is a no-op, so onRiseUpEnd() is never called.
        if (constraintLayout == null || scanView == null || scanViewDark == null) {
            return;
        }
        this.mConstraintLayout = constraintLayout;
        mRunnableRise = () -> {
            ConstraintSet constraintSet = new ConstraintSet();
            // Only the constraints are taken from activity_scan_rise; applying them inside
            // beginDelayedTransition lets AutoTransition animate the move over 200 ms.
            constraintSet.clone(BaseAnimActivity.this, R.layout.activity_scan_rise);

            Transition transition = new AutoTransition();
            transition.setDuration(DURATION_RISE_ANIM);

            TransitionManager.beginDelayedTransition(constraintLayout, transition);
            constraintSet.applyTo(constraintLayout);

            // 状态栏
            if (getResources().getBoolean(R.bool.useDarkForStatusBar)) {
                scanView.setVisibility(View.INVISIBLE);
                scanViewDark.setVisibility(View.VISIBLE);
            } else {
                scanView.setVisibility(View.VISIBLE);
                scanViewDark.setVisibility(View.INVISIBLE);
            }

            ArgbEvaluator argbEvaluator = new ArgbEvaluator();
            final int colorStartBG = ContextCompat.getColor(BaseAnimActivity.this, R.color.colorScanTextStartBGColor);
            final int colorEndBG = ContextCompat.getColor(BaseAnimActivity.this, R.color.colorScanRecommendBGColor);

            // Serves only as a 200 ms clock from 0 to 1; at fraction 0.25 the scan alpha is 0.75
            // and the colour is a quarter of the way from start to end.
            mAnimator = ValueAnimator.ofInt(0, 1);
            mAnimator.setDuration(DURATION_RISE_ANIM);
            mAnimator.addUpdateListener(animation -> {
                // 模糊白色蒙版
                if (maskTransition) {
                    float fraction = animation.getAnimatedFraction();
                    scanView.setScanAlpha(1 - fraction);
                    int color = (int) argbEvaluator.evaluate(fraction, colorStartBG, colorEndBG);
                    constraintLayout.setBackgroundColor(color);
                    getWindow().setStatusBarColor(color);
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    onRiseUpEnd();
                }
            });
            mAnimator.start();
        };
        // 延迟启动
        constraintLayout.postDelayed(mRunnableRise, 100);
    }


    public long getTotalSize() {
        return 0;
    }

    /**
     * 上升动画结束
     */
    public void onRiseUpEnd() {

    }

    /**
     * 展示数值
     * @param size 数值
     */
    public void showSize(long size) {
        mLastSize = size;
    }


    /**
     * 动画展示数值
     */
    public void startSizeAnimator() {
        if (mAnimatorSize != null && mAnimatorSize.isRunning()) {
            // end() jumps the running tween to its last frame and fires its end listener, so
            // mLastSize takes that tween's target before a new tween starts.
            mAnimatorSize.end();
        }
        final long totalSize = getTotalSize();
        // A zero total resets the state and shows 0 at once, with no tween.
        if (totalSize == 0) {
            mLastSize = 0;
            showSize(totalSize);
            return;
        }
        if (mLastSize == totalSize) {
            return;
        }
        mAnimatorSize = ValueAnimator.ofFloat(0, 1);
        mAnimatorSize.setDuration(DURATION_NUMBER_INCREASE);
        mAnimatorSize.addUpdateListener(animation -> {
            float process = animation.getAnimatedFraction();
            // Linear step from mLastSize, read on every frame, toward the total: with mLastSize
            // 100, total 300 and fraction 0.5, this gives 200.
            long size = (long) (mLastSize + (totalSize - mLastSize) * process);
            showSize(size);
        });
        mAnimatorSize.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Stores the target as the next starting point even if an overridden showSize
                // never updates mLastSize.
                mLastSize = totalSize;
            }
        });
        mAnimatorSize.start();
    }

}
