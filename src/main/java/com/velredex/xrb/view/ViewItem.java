/*
 * Builds a list-row view that inflates view_item into itself and shows left and right icons and
 * texts, plus top and bottom dividers, as its XML attributes request. The constructor sets
 * padding, clickability and a ripple background, then binds the child views. It then walks the
 * supplied ViewItem attributes and reveals only the parts that are set. The setters reveal and
 * update the texts afterwards, and nothing here hides a part again.
 */
package com.velredex.xrb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velredex.xrb.R;

/**
 * description 自定义列表的组件
 */
public class ViewItem extends RelativeLayout {
    private TextView leftText;
    private TextView rightText;
    private ImageView leftIcon;
    private ImageView rightIcon;

    private View topDivider;
    private View bottomDivider;

    public ViewItem(Context context) {
        this(context, null);
    }

    public ViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with attachToRoot true, so the findViewById calls in initViews search these
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_item, this, true);
        setPadding(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin),
                0, getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0);
        setClickable(true);
        setBackgroundResource(R.drawable.ripple_normal_touch);

        // Must run before the attribute loop, which calls methods on these views.
        initViews();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewItem, defStyleAttr, 0);
        // getIndexCount counts only the attributes actually supplied, so unset attributes take no
        // branch.
        int n = ta.getIndexCount();
        for (int i=0; i<n; i++) {
            int attr = ta.getIndex(i);
            // The case numbers are positions in the R.styleable.ViewItem array as returned by
            // getIndex, so changing that array's entries or order changes which branch handles an
            // attribute.
            switch (attr) {
                case 1: // 左侧图标
                    showView(leftIcon);
                    leftIcon.setImageDrawable(ta.getDrawable(attr));
                    break;
                case 2: // 左侧文字
                    showView(leftText);
                    leftText.setText(ta.getString(attr));
                    break;
                case 3: // 左侧文字颜色
                    showView(leftText);
                    leftText.setTextColor(ta.getColor(attr, getResources().getColor(R.color.common_text_color)));
                    break;
                case 5: // 右侧图标
                    showView(rightIcon);
                    rightIcon.setImageDrawable(ta.getDrawable(attr));
                    break;
                case 4: // 右侧文字
                    showView(rightText);
                    rightText.setText(ta.getString(attr));
                    break;
                case 6: // 显示底部分割线
                    if (ta.getBoolean(attr, false)) {
                        showView(bottomDivider);
                    }
                    break;
                case 7: // 显示顶部分割线
                    if (ta.getBoolean(attr, false)) {
                        showView(topDivider);
                    }
                    break;
                case 0: // 底部分割线的左右边距
                    int spaceH = ta.getDimensionPixelSize(attr, 0);
                    // Requires bottomDivider's layout params to be MarginLayoutParams; the same
                    // value is used on both sides, so 16 px moves each end of the divider 16 px
                    // inward.
                    MarginLayoutParams layoutParams = (MarginLayoutParams) bottomDivider.getLayoutParams();
                    layoutParams.leftMargin = spaceH;
                    layoutParams.rightMargin = spaceH;
                    bottomDivider.setLayoutParams(layoutParams);
                    break;
                default:
                    break;
            }
        }
        // Recycled once reading is done, so the array must not be touched after this.
        ta.recycle();
    }

    private void initViews() {
        leftIcon = (ImageView) findViewById(R.id.leftIcon);
        leftText = (TextView) findViewById(R.id.leftText);
        // setTextSize with a plain number treats 15 as sp; setLeftTextSize can override it later.
        leftText.setTextSize(15);

        rightIcon = (ImageView) findViewById(R.id.rightIcon);
        rightText = (TextView) findViewById(R.id.rightText);

        topDivider = findViewById(R.id.topDividerV);
        bottomDivider = findViewById(R.id.bottomDividerV);
    }

    private void showView(View view) {
        if (view.getVisibility() != VISIBLE) {
            view.setVisibility(VISIBLE);
        }
    }

    public void setLeftText(@NonNull String text) {
        showView(leftText);
        leftText.setText(text);
    }

    public void setLeftTextSize(@NonNull int size) {
        leftText.setTextSize(size);
    }

    public void setRightText(@NonNull String text) {
        showView(rightText);
        rightText.setText(text);
    }
}
