package cn.droidlover.xdroidmvp.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of sizePx after each item: below it in a vertical list, right of it in a horizontal one.
 * Margins inset the line at its two ends; with isHeader the first item (the header) gets none.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Drawable divider;
    private final int size;
    private final int marginLeft;
    private final int marginRight;
    private final boolean isHeader;

    public DividerItemDecoration(Context context, int orientation, int color, int size, int marginLeft, int marginRight, boolean isHeader) {
        this(context, orientation, new ColorDrawable(color), size, marginLeft, marginRight, isHeader);
    }

    public DividerItemDecoration(Context context, int orientation, Drawable divider, int size, int marginLeft, int marginRight, boolean isHeader) {
        this.orientation = orientation;
        this.divider = divider;
        this.size = size;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.isHeader = isHeader;
    }

    private boolean skip(RecyclerView parent, View child) {
        return isHeader && parent.getChildAdapterPosition(child) == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (skip(parent, view)) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (skip(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(child.getLeft() + marginLeft, top, child.getRight() - marginRight, top + size);
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, child.getTop() + marginLeft, left + size, child.getBottom() - marginRight);
            }
            divider.draw(c);
        }
    }
}
