/*
 * Draws an expanding, fading ring from the centre of the view in a repeating loop. A MyHandler
 * message fires every 16 ms and requests a redraw. Each onDraw paints one ring at the current
 * radius and alpha, then steps both, jumping back to the start radius and full opacity once the
 * radius reaches its maximum. onSizeChanged derives the centre, the limits and the per-frame
 * steps, and start and stop switch the loop on and off.
 */
package com.quameza.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import sdk.base.utils.DensityKt;

import java.lang.ref.WeakReference;

/**
 * 扩散波效果
 */
public class DiffuseView extends View {
    private static final int VALUE_INT_DRAW_TYPE = 1;

    /**
     * Also the stroke width, so each ring is this many pixels thick.
     */
    private int waveInterval = 100;//波与波之间的间隔
    private float maxRadius = -1;//波扩散的最大值
    private Paint mPaint;
    private float floatRadius;//初始半径
    private float centerX;
    private float centerY;
    private boolean mIsDiffuse;
    private MyHandler myHandler;
    private float mCurrentDistance;//当前半径
    private float mDistanceValue;
    private float mAlphaValue;
    private float mCurrentAlpha;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DiffuseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(waveInterval);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    public void invalidate() {
        // Redraw requests are dropped while the window lacks focus.
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }

    public boolean isDiffuse() {
        return mIsDiffuse;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!mIsDiffuse) {
            return;
        }
        // Reset at the start of a cycle; the steps below then run for about 200 frames, near 3.2 s
        // at 16 ms each.
        if (mCurrentDistance >= maxRadius) {
            mCurrentDistance = floatRadius;
            mCurrentAlpha = 255;
        }
        mPaint.setAlpha((int) mCurrentAlpha);
        canvas.drawCircle(centerX, centerY, mCurrentDistance, mPaint);


        mCurrentAlpha -= mAlphaValue;
        mCurrentDistance += mDistanceValue;

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        int height = getHeight();
        centerX = width / 2f;
        centerY = height / 2f;
        // The shorter half-extent bounds the ring, less half the stroke so its outer edge stays
        // inside: a 400 by 600 px view gives 200 - 50 = 150 px.
        if (width >= height) {
            maxRadius = centerY - waveInterval / 2f;
        } else {
            maxRadius = centerX - waveInterval / 2f;
        }
        floatRadius = DensityKt.dpToPx(getContext(), 50);
        float radiusOffset = maxRadius - floatRadius;
        // Both steps split one cycle into 200 frames. With a 50 px start radius and a 150 px
        // maximum, the ring grows 0.5 px and loses 1.275 alpha per frame.
        mDistanceValue = radiusOffset / 200;
        mAlphaValue = 255f / 200;

        mCurrentDistance = floatRadius;
        mCurrentAlpha = 255;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Runs on gaining and on losing focus alike.
        start();
    }

    public void start() {
        mIsDiffuse = true;
        if (myHandler == null) {
            myHandler = new MyHandler(this);
        }
        myHandler.removeMessages(VALUE_INT_DRAW_TYPE);
        myHandler.sendEmptyMessageDelayed(VALUE_INT_DRAW_TYPE, 16);

    }

    public void stop() {
        mIsDiffuse = false;
        // With mIsDiffuse false, this redraw leaves the view blank.
        invalidate();
        if (myHandler == null) {
            return;
        }
        myHandler.removeMessages(VALUE_INT_DRAW_TYPE);
        myHandler.weakReference.clear();
        myHandler = null;
    }

    /**
     * Holds the view only weakly; once the view is collected, the handler stops rescheduling
     * itself, which ends the loop.
     */
    public static class MyHandler extends Handler {
        public WeakReference<DiffuseView> weakReference;

        private MyHandler(DiffuseView view) {
            this.weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DiffuseView diffuseView = weakReference.get();
            if (diffuseView == null) {
                return;
            }
            if (msg.what == VALUE_INT_DRAW_TYPE) {
                diffuseView.postInvalidate();
                sendEmptyMessageDelayed(VALUE_INT_DRAW_TYPE, 16);
            }
        }
    }
}
