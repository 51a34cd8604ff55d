/*
 * Extends RadioButton to paint a red badge near its top-right corner on top of the normal drawing.
 * When showTip is on, onDraw draws a pill with tipText in white, or a plain red dot when tipText
 * is empty. It then restores the paint color it started with.
 */
package com.velredex.xrb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

import cn.droidlover.xdroidmvp.utils.ScreenUtils;

public class TipRadioButton extends RadioButton {
    private boolean showTip;
    private Paint tipPaint;
    private String tipText;
    private float tipPadding;

    public TipRadioButton(Context context) {
        this(context, null);
    }

    public TipRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
        tipPadding = ScreenUtils.dp2px(context, 3.5f);
    }

    public TipRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
        tipPadding = ScreenUtils.dp2px(context, 3.5f);
    }

    private void initPaint(Context context) {
        tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipPaint.setTextSize(ScreenUtils.sp2px(context, 11));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showTip) {
            // The paint's color is saved here and restored at the end, so each draw starts from
            // the same paint state.
            int textColor = tipPaint.getColor();
            if (!TextUtils.isEmpty(tipText)) {
                Paint.FontMetrics fm = tipPaint.getFontMetrics();
                float padding = ScreenUtils.dp2px(getContext(), 10);
                float offset = ScreenUtils.dp2px(getContext(), 3);
                final float textWidth = tipPaint.measureText(tipText);
                final float textHeight = fm.bottom - fm.top;
                // The pill spans from width - textWidth - 20dp to width - 10dp, so it is textWidth
                // + 10dp wide, with its top 3dp below the view's top; a corner radius of half its
                // height rounds both ends.
                RectF rectF = new RectF(getMeasuredWidth() - textWidth - padding * 2, offset, getMeasuredWidth() - padding, offset + textHeight);
                tipPaint.setColor(Color.RED);
                canvas.drawRoundRect(rectF, (rectF.bottom - rectF.top)/2, (rectF.bottom - rectF.top)/2, tipPaint);
                tipPaint.setColor(Color.WHITE);
                // Adding half of |descent + ascent| to the center line puts the baseline where the
                // glyphs appear vertically centered in the pill.
                canvas.drawText(tipText, rectF.centerX() - textWidth / 2, rectF.centerY() + Math.abs(fm.descent + fm.ascent)/2, tipPaint);
            } else {
                tipPaint.setColor(Color.RED);
                float size = ScreenUtils.dp2px(getContext(), 22);
                float offset = ScreenUtils.dp2px(getContext(), 3);
                float dotSize = ScreenUtils.dp2px(getContext(), 10);
                // A 10dp circle whose right edge sits 22dp in from the view's right edge and whose
                // top is 3dp down.
                RectF rectF = new RectF(getMeasuredWidth() - dotSize - size, offset, getMeasuredWidth() - size, offset + dotSize);
                canvas.drawRoundRect(rectF, (rectF.bottom - rectF.top)/2, (rectF.bottom - rectF.top)/2, tipPaint);
            }
            tipPaint.setColor(textColor);
        }
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
        invalidate();
    }

    /**
     * 设置小红点的文本内容
     */
    public void setTipText(String tipText) {
        // Does not call invalidate, so the new text appears on the next redraw, for example one
        // triggered by setShowTip.
        this.tipText = tipText;
    }

    public void setTipText(int tipCount) {
        // Counts above 100 become "..."; 100 shows as "100" and 0 as "0".
        this.tipText = tipCount > 100 ? "..." : tipCount + "";
    }
}
