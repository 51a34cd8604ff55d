/*
 * Draws the same thin border around every RecyclerView item by returning, for any position, a
 * divider with lines on all four sides in one stored color and width. The constructors only
 * override the defaults below.
 */
package cn.droidlover.xdroidmvp.view.recyclerview;

import android.app.Activity;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class ThinDividerItemDecoration extends Y_DividerItemDecoration {

    /**
     * Opaque ARGB color used when no color is passed.
     */
    private int color = 0xfff6f9f9;

    /**
     * Passed as the line width for each side; only the three-argument constructor changes it.
     */
    private int width = 1;

    public ThinDividerItemDecoration(Activity context) {
        super (context);
    }

    public ThinDividerItemDecoration(Activity context, int color) {
        super (context);
        this.color = color;
    }

    public ThinDividerItemDecoration(Activity context, int color, int width) {
        super (context);
        this.color = color;
        this.width = width;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_DividerBuilder dividerBuilder = new Y_DividerBuilder ()
                .setLeftSideLine (true, color, width, 0, 0)
                .setRightSideLine (true, color, width, 0, 0)
                .setBottomSideLine (true, color, width, 0, 0)
                .setTopSideLine (true, color, width, 0, 0);
        return dividerBuilder.create ();
    }


}
