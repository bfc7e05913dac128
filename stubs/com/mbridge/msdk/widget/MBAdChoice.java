/*
 * Stand-in for Mintegral's AdChoices icon: an empty image in the card layouts.
 */
package com.mbridge.msdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MBAdChoice extends ImageView {

    public MBAdChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
