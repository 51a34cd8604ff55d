// Stand-in for SuperTextView by chenBingX (not served): a TextView whose setSolid/setStroke* paint its background.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private int solid;
    private int strokeColor;
    private float strokeWidth;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView setSolid(int color) {
        solid = color;
        return applyShape();
    }

    public SuperTextView setStrokeColor(int color) {
        strokeColor = color;
        return applyShape();
    }

    /** Width in pixels. */
    public SuperTextView setStrokeWidth(float width) {
        strokeWidth = width;
        return applyShape();
    }

    private SuperTextView applyShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solid);
        shape.setStroke(Math.round(strokeWidth), strokeColor);
        setBackground(shape);
        return this;
    }
}
