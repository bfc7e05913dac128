/*
 * Draws a bar whose bottom edge moves from the top to the bottom of the view every 1500 ms. The
 * sweep repeats until stop is called.
 */
package com.quameza.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan screens' scanning effect: a light bar sweeping down the view while it runs.
 */
public class ScanView extends View {

    private final Paint paint = new Paint();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x66FFFFFF);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> invalidate());
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        animator.cancel();
        // Redraws once after cancelling. onDraw draws only while the animator runs, so this redraw
        // clears the bar.
        invalidate();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void setScanAlpha(float alpha) {
        // Fades the whole view, not only the bar.
        setAlpha(alpha);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator.isRunning()) {
            float y = getHeight() * (float) animator.getAnimatedValue();
            // The bar is a tenth of the height tall. With height 500 and value 0.5 it covers 200
            // to 250.
            canvas.drawRect(0, y - getHeight() / 10f, getWidth(), y, paint);
        }
    }
}
