/*
 * Stand-in for Mintegral's native media view: an empty box in the card layouts.
 */
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MBMediaView extends LinearLayout {

    public MBMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
