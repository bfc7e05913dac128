/*
 * Moves this text up or down by translation, leaving its layout alone, so the top of its digit
 * glyph lines up with that of a sibling found by id in the same parent. An id of 0 turns this off.
 */
package com.quameza.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A unit beside a big number: its text top is moved to the level of the number's text top.
 */
public class AlignTopTextView extends AppCompatTextView {

    private int alignId;

    public AlignTopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlignTextTop(@IdRes int id) {
        alignId = id;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        TextView other = alignId == 0 ? null : ((View) getParent()).findViewById(alignId);
        if (other != null) {
            // Example: the sibling at 100 with its digit top 20 inside gives 120, and this view at
            // 130 with its digit top 10 gives 140, so the translation is -20.
            setTranslationY(other.getTop() + textTop(other) - getTop() - textTop(this));
        }
    }

    private static int textTop(TextView view) {
        Rect bounds = new Rect();
        view.getPaint().getTextBounds("0", 0, 1, bounds);
        return view.getBaseline() + bounds.top;
    }
}
