/*
 * Plays a hint animation in which a circle image and a finger image slide sideways together,
 * repeated a set number of times. startAnim moves both images by mAutoSwitchWidth over one second.
 * The circle animator's end listener restores the images, counts passes against mRepeatCount and,
 * 500 ms later, swaps the images and calls startAnim again. When the count is reached it resets
 * the count and tells the OnAnimationListener. stopAnim cancels both animators and clears
 * mIsStart, which the delayed restart checks.
 */
package com.quameza.app.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quameza.app.R;

public class AutoSwitchLayout extends FrameLayout {

    private ImageView mIvBg;
    private ImageView mIvCircle;
    private ImageView mIvFinger;
    /**
     * Slide distance in pixels, taken from the dp_25 dimension and used by both animators.
     */
    private float mAutoSwitchWidth;
    private ObjectAnimator mFingerAnimation;
    private ObjectAnimator mCircleAnimation;
    private boolean mIsStart;

    public AutoSwitchLayout(@NonNull Context context) {
        this(context, null);
    }

    public AutoSwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this layout lets initView find the images with findViewById on itself.
        LayoutInflater.from(context).inflate(R.layout.item_layout_auto_switch, this, true);
        initView();
    }

    private void initView() {
        mIvBg = findViewById(R.id.iv_bg);
        mIvCircle = findViewById(R.id.iv_circle);
        mIvFinger = findViewById(R.id.iv_finger);

        mAutoSwitchWidth = getResources().getDimension(R.dimen.dp_25);
    }

    public boolean isStart() {
        return mIsStart;
    }

    public interface OnAnimationListener {
        void onAnimationEnd();
    }

    public void setOnAnimationListener(OnAnimationListener onAnimationListener) {
        this.mOnAnimationListener = onAnimationListener;
    }

    private OnAnimationListener mOnAnimationListener;

    /**
     * Passes played so far; set back to 0 when the last one ends, so a later startAnim plays all
     * its repeats again.
     */
    private int mStartCount;
    /**
     * Extra passes after the first: a value of 2 gives three passes, since the end listener
     * replays while mStartCount is 0 and 1 and finishes when it reaches 2.
     */
    private int mRepeatCount;

    public void setRepeatCount(int repeatCount) {
        this.mRepeatCount = repeatCount;
    }

    private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (mIvCircle == null || mIvBg == null ) {
                return;
            }
            mIvCircle.setImageResource(R.drawable.ic_quanyuan);
            mIvBg.setImageResource(R.drawable.ic_luanyuantiao);
            if (mStartCount >= mRepeatCount) {
                mStartCount = 0;
                if (mOnAnimationListener != null) {
                    mOnAnimationListener.onAnimationEnd();
                }
                return;
            }
            mStartCount++;
            postDelayed(() -> {
                // stopAnim clears mIsStart, so a stopped animation is not started again.
                if (mIvCircle == null || mIvBg == null || !mIsStart) {
                    return;
                }
                mIvCircle.setImageResource(R.drawable.ic_quanyuan_new);
                mIvBg.setImageResource(R.drawable.ic_luanyuantiaohuise);
                startAnim();
            },500);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    public void startAnim() {
        // Both animators are built on first use and reused. Only the circle animator carries the
        // end listener, so it alone drives the repeats.
        if (mCircleAnimation == null) {
            mCircleAnimation = ObjectAnimator.ofFloat(mIvCircle, "translationX", 0, mAutoSwitchWidth);
            mCircleAnimation.setDuration(1 * 1000);
            mCircleAnimation.addListener(mAnimatorListener);
        }
        if (mFingerAnimation == null) {
            mFingerAnimation = ObjectAnimator.ofFloat(mIvFinger, "translationX", 0, mAutoSwitchWidth);
            mFingerAnimation.setDuration(1 * 1000);
        }
        mCircleAnimation.start();

        mFingerAnimation.start();
        // mIsStart stays true after the last pass ends and is cleared only by stopAnim.
        mIsStart = true;
    }

    /**
     * Cancelling a running pass also fires the circle animator's end callback, which restores the
     * images and may schedule a restart; that restart is skipped because mIsStart is false by the
     * time it runs.
     */
    public void stopAnim() {
        if (mCircleAnimation != null) {
            mCircleAnimation.cancel();
        }
        if (mFingerAnimation != null) {
            mFingerAnimation.cancel();
        }
        mIsStart = false;
    }
}
