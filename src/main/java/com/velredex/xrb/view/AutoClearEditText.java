/*
 * An edit text whose right-hand compound drawable acts as a button, with a bottom border line
 * drawn in onDraw whose color follows focus. In TEXT mode the view follows its own focus and text
 * changes: the drawable shows only while the field is focused and non-empty, and tapping it
 * empties the text. In PASSWORD mode, set through setType, the drawable stays visible, and tapping
 * it switches both the input type and the drawable. The focus handler sets the border color and
 * then invalidates, so the next onDraw repaints the line.
 */
package com.velredex.xrb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.velredex.xrb.R;

public class AutoClearEditText extends AppCompatEditText
        implements View.OnFocusChangeListener, TextWatcher {

    public enum TYPE {
        TEXT(1),
        PASSWORD(2);

        private final int value;

        private TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private Drawable clearDrawable;

    private boolean hasFocus;

    private TYPE type = TYPE.TEXT;

    public AutoClearEditText(Context context) {
        this(context, null);
    }

    public AutoClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The view registers itself as its own focus listener, so an outside call to
     * setOnFocusChangeListener replaces it, and the border color and icon then stop following
     * focus.
     */
    private void initView() {
        setTMDrawable(R.drawable.edit_visibility);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setTMDrawable(int rid){
        // Index 2 of getCompoundDrawables is the right drawable, so a right drawable set in the
        // layout is kept and the delete icon is only the fallback. Bounds must be set because
        // setCompoundDrawables, unlike its intrinsic-bounds variant, draws with whatever bounds
        // the drawable already has.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            //如果不设置图标这里加载默认的
            clearDrawable = getResources().getDrawable(R.drawable.icon_editext_delete);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
    }

    /**
     * 动画效果
     */
    public static Animation shakeAnimation(int counts) {
        // CycleInterpolator repeats the 0 to 10 pixel shift counts times within the 1000 ms,
        // swinging the view to both sides; with counts 5, each swing lasts 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }


    private int borderColor = 0xFFCCCCCC;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Borrows the text paint to draw a 3 px line along the bottom edge, then restores the
        // paint's color and stroke width so the text drawn on the next pass is unaffected.
        try {
            int paintColor = getPaint().getColor();
            float paintStrokeWidth = getPaint().getStrokeWidth();
            getPaint().setColor(borderColor);
            getPaint().setStrokeWidth(3.0f);

            canvas.drawLine(0, getHeight(), getWidth(), getHeight(),
                    getPaint());
            getPaint().setColor(paintColor);
            getPaint().setStrokeWidth(paintStrokeWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;

        if (hasFocus) {
            borderColor = 0xFFFF8343;
        } else {
            borderColor = 0xFFCCCCCC;
        }

        // Only TEXT mode ties the icon to focus; in PASSWORD mode the icon installed by setType
        // stays visible whatever the focus.
        if(type == TYPE.TEXT) {
            if (hasFocus) {
                setClearIconVisible(getText().length() > 0);
            } else {
                setClearIconVisible(false);
            }
        }
        invalidate();

    }


    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距
     * - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑 接着计算是否可见
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {

                // A tap counts when its x lies between the start of the total right padding, which
                // includes the drawable, and the start of the plain padding. For example, width
                // 300, paddingRight 10 and total right padding 34 give a hit for 266 < x < 290.
                boolean touchable = event.getX() > getWidth()
                        - getTotalPaddingRight()
                        && event.getX() < getWidth() - getPaddingRight();

                if (touchable) {
                    if (type.getValue() == TYPE.TEXT.getValue()) {
                        this.setText("");
                    } else if (type.getValue() == TYPE.PASSWORD.getValue()) {
                        int resource = R.drawable.edit_visibility;
                        // The fixed input type 129 marks the hidden state. From it, a tap switches
                        // to TYPE_CLASS_TEXT with the visibility-off icon; from any other input
                        // type, a tap switches to 129 with the visibility icon.
                        if (getInputType() == 129) {
                            this.setInputType(InputType.TYPE_CLASS_TEXT);
                            resource = R.drawable.edit_visibility_off;
                        } else {
                            this.setInputType(129);
                        }
                        clearDrawable = getResources().getDrawable(resource);
                        // Bounds are set again because setCompoundDrawables uses them as they are;
                        // setTint exists only from API 21, hence the version check.
                        clearDrawable.setBounds(0, 0, clearDrawable.getMinimumWidth(),
                                clearDrawable.getMinimumHeight());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            clearDrawable.setTint(Color.parseColor("#999999"));
                        }
                        this.setCompoundDrawables(getCompoundDrawables()[0],
                                getCompoundDrawables()[1],
                                clearDrawable,
                                getCompoundDrawables()[3]);

                        this.setSelection(this.getText().toString().length());

                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if(type == TYPE.TEXT) {
            if (hasFocus) {
                setClearIconVisible(s.length() > 0);
            }
        }
    }

    /**
     * Rewrites only the right slot and keeps the other three drawables. Passing false removes the
     * drawable, so later taps fail the getCompoundDrawables()[2] check in onTouchEvent and do
     * nothing.
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setShakeAnimation(){
        this.setAnimation(shakeAnimation(5));
    }

    public void setType(TYPE type){
        // Either type installs the visibility drawable, so after setType(TYPE.TEXT) the icon stays
        // visible until the next focus or text change updates it.
        this.type = type;
        clearDrawable = getResources().getDrawable(R.drawable.edit_visibility);
        clearDrawable.setBounds(0, 0, clearDrawable.getMinimumWidth(),
                clearDrawable.getMinimumHeight());
        this.setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                clearDrawable,
                getCompoundDrawables()[3]);
    }
}
