/*
 * Adds a horizontal gap between the two columns of a staggered grid. Items in even spans get half
 * the spacing on their right and items in odd spans get half on their left; outer edges and
 * vertical gaps get none.
 */
package com.lansalix.ad.replacelib.support;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.jetbrains.annotations.NotNull;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public GridSpacingDecoration(Context context, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, RecyclerView parent, @NotNull RecyclerView.State state) {
        // The cast requires StaggeredGridLayoutManager params; layout params of any other type
        // throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = layoutParams.getSpanIndex();

        if ((column % 2) == 0) {//是偶数
            outRect.left = 0;
            // Example: spacing 20 gives 10 px on each side, a 20 px gap between columns.
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = 0;
        }
    }
}
