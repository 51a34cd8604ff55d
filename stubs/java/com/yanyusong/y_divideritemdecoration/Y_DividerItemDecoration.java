// Stand-in for Y_DividerItemDecoration 2.0 (not served): leaves room around each item for the lines
// getDivider(position) asks for and draws them in that room.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private int px(Y_SideLine line) {
        return line != null && line.isHave ? (int) (line.widthDp * density + 0.5f) : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider d = getDivider(parent.getChildAdapterPosition(view));
        outRect.set(px(d.left), px(d.top), px(d.right), px(d.bottom));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider d = getDivider(parent.getChildAdapterPosition(child));
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            int lw = px(d.left), tw = px(d.top), rw = px(d.right), bw = px(d.bottom);
            // vertical lines span the corners, horizontal ones the item's width
            draw(c, d.left, l - lw, t - tw, l, b + bw, true);
            draw(c, d.right, r, t - tw, r + rw, b + bw, true);
            draw(c, d.top, l, t - tw, r, t, false);
            draw(c, d.bottom, l, b, r, b + bw, false);
        }
    }

    private void draw(Canvas c, Y_SideLine line, int l, int t, int r, int b, boolean vertical) {
        if (line == null || !line.isHave) return;
        int start = (int) (line.startPaddingDp * density), end = (int) (line.endPaddingDp * density);
        paint.setColor(line.color);
        if (vertical) {
            c.drawRect(l, t + start, r, b - end, paint);
        } else {
            c.drawRect(l + start, t, r - end, b, paint);
        }
    }
}
