/*
 * Draws a circular progress arc, optionally over a full background ring, and animates the arc when
 * progress is set. setProgress turns a fraction into a sweep angle and runs a ValueAnimator that
 * writes mAngle and requests redraws. onDraw reads mAngle, the colors, the cap style and the
 * stroke width each time, so the setters only store a value and invalidate.
 */
package com.quameza.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import sdk.base.utils.DensityKt;

public class CircleProgressView extends View {

    private int mBgColor;
    private boolean mCanShowBg = false;
    private int mHeight;
    private Paint mPaint;
    private int mProgressColor;
    private float mProgress;
    /**
     * Ring thickness in pixels, 3 dp by default; onDraw shrinks the radius by half of it so the
     * stroke stays inside the view.
     */
    private float mStrokeWidth;
    private ValueAnimator mValueAnimator;
    private int mWidth;
    //true表示进度弧两端为圆头
    private boolean mIsRound = true;
    //true表示正向
    private boolean mIsForward = true;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mStrokeWidth = DensityKt.dpToPx(getContext(), 3);
        mPaint.setStrokeWidth(mStrokeWidth);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before onSizeChanged has given a size.
        if (mWidth == 0 || mHeight == 0) {
            return;
        }
        // Round caps, or the paint's default butt caps when mIsRound is false.
        if (mIsRound) {
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            mPaint.setStrokeCap(Paint.Cap.BUTT);
        }
        // For a 100 by 60 px view with a 6 px stroke, the radius is 60 / 2 - 3 = 27 px around the
        // centre (50, 30).
        float circleRadius = Math.min(mWidth, mHeight) / 2f - mStrokeWidth / 2f;

        if (mCanShowBg) {
            mPaint.setColor(mBgColor);
            canvas.drawCircle(mWidth / 2f, mHeight / 2f, circleRadius, mPaint);
        }

        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mProgressColor);
        // The arc lies on the background circle, also in a non-square view.
        // -90 starts at the top, and a positive sweep runs clockwise.
        canvas.drawArc(
                mWidth / 2f - circleRadius,
                mHeight / 2f - circleRadius,
                mWidth / 2f + circleRadius,
                mHeight / 2f + circleRadius,
                -90,
                mAngle,
                false,
                mPaint
        );
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getWidth();
        mHeight = getHeight();
    }

    /**
     * Current sweep in degrees, written only by the progress animator; negative values draw
     * counterclockwise.
     */
    private float mAngle;

    public void setProgressWidth(int width) {
        this.mStrokeWidth = width;
        mPaint.setStrokeWidth(mStrokeWidth);
        postInvalidate();
    }

    /**
     * The direction takes effect at the next setProgress; this redraw repeats the current sweep.
     */
    public void setIsForward(boolean isForward) {
        this.mIsForward = isForward;
        postInvalidate();
    }

    /**
     * progress is a fraction of a full turn: forward 0.25 animates the sweep from 0 to 90 degrees
     * over 750 ms, and backward from 0 to -90. Any running animation is cancelled first, and each
     * new one restarts from 0.
     */
    public void setProgress(float progress) {
        this.mProgress = progress;
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        float value = mIsForward ? (360 * mProgress) : (-360 * mProgress);
        mValueAnimator = ValueAnimator.ofFloat(0, value);
        mValueAnimator.cancel();
        mValueAnimator.setDuration((long) (mProgress * 3000));
        mValueAnimator.addUpdateListener(animation -> {
            mAngle = (float) animation.getAnimatedValue();
            postInvalidate();
        });
        mValueAnimator.start();
    }

    public void setProgressIsRound(boolean isRound) {
        this.mIsRound = isRound;
        postInvalidate();
    }

    public void setProgressColor(int color) {
        this.mProgressColor = color;
        postInvalidate();
    }

    /**
     * The background ring uses the same stroke width and radius as the arc and is drawn as a full
     * circle beneath it.
     */
    public void setProgressBgInfo(boolean canShowBg, int color) {
        this.mBgColor = color;
        this.mCanShowBg = canShowBg;
        postInvalidate();
    }

}
