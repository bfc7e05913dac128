/*
 * Keeps one count, mNumber. Both touch and the hint animator write it, and onDraw reads it to
 * colour that many stars from the left. A touch stops the animator before it writes, so the hint
 * cannot overwrite the count the user picked.
 */
package com.quameza.app.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars. A touch lights the stars up to the touched one and reports the count;
 * startAnim lights them one after another in a loop as a hint until cancelAnim or a touch.
 */
public class StarRatingBar extends View {
    private static final int COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mNumber;
    private ValueAnimator mAnimator;
    private Listener mListener;

    public interface Listener {
        void onStarChange(int number);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void startAnim() {
        cancelAnim();
        // The animated value runs from 0 to 5 over 1500 ms, so each step lasts about 300 ms, and
        // the lit stars drop back to none each time it repeats.
        mAnimator = ValueAnimator.ofInt(0, COUNT);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            mNumber = (int) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void cancelAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        cancelAnim();
        // A touch in the n-th fifth of the width picks n stars.
        int number = Math.max(1, Math.min(COUNT, (int) (event.getX() * COUNT / getWidth()) + 1));
        // A move within the same fifth reports nothing. A new press always reports, even at the
        // current count.
        if (number != mNumber || event.getAction() == MotionEvent.ACTION_DOWN) {
            mNumber = number;
            invalidate();
            if (mListener != null) {
                mListener.onStarChange(number);
            }
        }
        // Consuming every event keeps the following moves and the release coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        float outer = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < COUNT; i++) {
            mPath.reset();
            // Ten points alternate between the outer radius and 0.4 of it, 36 degrees apart and
            // starting straight up, which traces a five-pointed star.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI * p / 5 - Math.PI / 2;
                float r = p % 2 == 0 ? outer : outer * 0.4f;
                float x = cell * (i + 0.5f) + (float) (r * Math.cos(angle));
                float y = getHeight() / 2f + (float) (r * Math.sin(angle));
                if (p == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
            mPaint.setColor(i < mNumber ? 0xFFFFC107 : 0xFFE0E0E0);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
