/*
 * Plays a run of drawables in the centre of the view, driven by one float animator. The whole part
 * of its value picks the icon, and the fraction sets how far that icon has turned and shrunk.
 * beginRotate replaces any running animator, and cancelRotate or detaching from the window stops
 * it without a report.
 */
package com.quameza.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the icons one after another, each turning a full circle while it shrinks into the centre.
 * The listener hears when the last icon is gone, not when the rotation is cancelled.
 */
public class RotateIconView extends View {

    public interface AnimListener {
        void onAnimEnd();
    }

    private static final long ICON_DURATION = 800;

    private final List<Drawable> drawables = new ArrayList<>();
    private ValueAnimator animator;
    private AnimListener animListener;
    /** Icons done so far; the fraction is the current icon's turn. */
    private float progress;

    public RotateIconView(Context context) {
        super(context);
    }

    public RotateIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableList(List<Drawable> list) {
        drawables.clear();
        drawables.addAll(list);
        invalidate();
    }

    public void setAnimListener(AnimListener listener) {
        animListener = listener;
    }

    /**
     * An empty list still turns for one icon's time before the end is reported.
     */
    public void beginRotate() {
        cancelRotate();
        // Example: three icons give an animator from 0 to 3 over 2400 ms. At 1000 ms progress is
        // 1.25, so icon 1 is drawn turned 90 degrees at 75 percent size.
        int count = Math.max(1, drawables.size());
        ValueAnimator anim = ValueAnimator.ofFloat(0f, count);
        anim.setDuration(ICON_DURATION * count);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        anim.addListener(new AnimatorListenerAdapter() {
            // Kept per animator because cancel on a ValueAnimator also calls onAnimationEnd. The
            // flag stops a cancelled run from reporting its end.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && animListener != null) {
                    animListener.onAnimEnd();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    public void cancelRotate() {
        if (animator != null) {
            // The field is cleared before cancel, so the cancelled animator is no longer the
            // current one while its callbacks run.
            ValueAnimator anim = animator;
            animator = null;
            anim.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelRotate();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int index = (int) progress;
        // At the end progress equals the icon count, and an empty list has no icons, so nothing is
        // drawn in either case.
        if (index >= drawables.size()) {
            return;
        }
        float turn = progress - index;
        Drawable icon = drawables.get(index);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        int halfW = icon.getIntrinsicWidth() / 2;
        int halfH = icon.getIntrinsicHeight() / 2;
        // The bounds follow the icon's intrinsic size, centred on the view.
        icon.setBounds(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
        canvas.save();
        canvas.rotate(360f * turn, cx, cy);
        canvas.scale(1f - turn, 1f - turn, cx, cy);
        icon.draw(canvas);
        canvas.restore();
    }
}
