/*
 * Stand-in for AppLovin MAX's native ad view: the binder's card layout, filled with placeholder texts;
 * once shown (attached) it tells its loader.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {

    private final MaxNativeAdViewBinder binder;
    private Runnable shown;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        inflate(context, binder.layoutResId, this);
    }

    void render(Runnable shown, Runnable clicked) {
        this.shown = shown;
        setText(binder.titleTextViewId, "Ad");
        setText(binder.bodyTextViewId, "A placeholder ad");
        setText(binder.callToActionButtonId, "Open");
        setOnClickListener(v -> clicked.run());
    }

    private void setText(int id, String text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Revenue is paid here once, on the first attach after render, rather than on an
        // impression the SDK records.
        if (shown != null) {
            shown.run();
            shown = null;
        }
    }
}
