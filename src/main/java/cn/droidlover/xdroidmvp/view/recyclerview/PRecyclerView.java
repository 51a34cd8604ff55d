/*
 * Wraps RecyclerView so that a layout manager and an optional item divider are set up from XML
 * attributes when the view is created. The three-argument constructor reads the PRecyclerView
 * styleable into fields. setupLayoutManager then builds a grid or staggered-grid manager from
 * numColumns and orientation, and addDivider builds a decoration from the divider fields when
 * isDivider is set. The fluent methods later swap in another layout manager and return the view
 * for chaining, while setIsDivider adds or removes the decoration at runtime.
 */
package cn.droidlover.xdroidmvp.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.droidlover.xdroidmvp.R;
import cn.droidlover.xdroidmvp.utils.DensityUtils;

/**
 * 基于原RecyclerView的各种封装 <br/>
 * 增加LayoutManager的设置，增加divider的一键适配等
 */
public class PRecyclerView extends RecyclerView {


    /**
     * Only a default; the constructor always overwrites it with the attribute value or its 1dp
     * fallback.
     */
    private int dividerSize = 1;

    private int dividerMarginLeft;

    private int dividerMarginRight;

    private int numColumns = 1;

    /**
     * Holds a RecyclerView orientation constant, read unchanged from rvOrientation and passed to
     * the layout managers and to the divider.
     */
    private int orientation = VERTICAL;

    private Drawable drawable;

    private boolean isHeader = false;

    private boolean isDivider = true;

    private boolean useStaggerLayout;
    private int dividerColor;

    private Drawable dividerDrawable;

    private Context context;

    private LayoutManager layoutManager;

    /**
     * The decoration last added by addDivider, kept so setIsDivider can remove it; it stays null
     * while no divider has been added.
     */
    private DividerItemDecoration itemDecoration;

    public PRecyclerView(Context context) {
        this (context, null);
    }

    public PRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public PRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);

        this.context = context;

        // 获取配置属性
        TypedArray typedArray = context.obtainStyledAttributes (attrs, R.styleable.PRecyclerView);
        // Falls back to a fixed light color when the attribute is absent.
        dividerColor = typedArray.getColor (R.styleable.PRecyclerView_dividerColor, Color.parseColor ("#f5f8fa"));
        dividerSize = typedArray.getDimensionPixelSize (R.styleable.PRecyclerView_dividerSize, DensityUtils.dp2px (context, 1.0F));
        dividerDrawable = typedArray.getDrawable (R.styleable.PRecyclerView_dividerDrawable);
        // These attributes fall back to the field initialisers, so an unset numColumns keeps 1 and
        // an unset orientation keeps VERTICAL.
        useStaggerLayout = typedArray.getBoolean (R.styleable.PRecyclerView_useStaggerLayout, useStaggerLayout);
        isHeader = typedArray.getBoolean (R.styleable.PRecyclerView_isHeader, isHeader);
        isDivider = typedArray.getBoolean (R.styleable.PRecyclerView_isDivider, isDivider);
        numColumns = typedArray.getInt (R.styleable.PRecyclerView_numColumns, numColumns);
        orientation = typedArray.getInt (R.styleable.PRecyclerView_rvOrientation, orientation);
        dividerMarginLeft = typedArray.getDimensionPixelSize(R.styleable.PRecyclerView_dividerMarginLeft,0);
        dividerMarginRight = typedArray.getDimensionPixelSize(R.styleable.PRecyclerView_dividerMarginRight,0);
        // The TypedArray is recycled once everything is read; all fields are set before the two
        // setup steps below, which depend on them.
        typedArray.recycle ();

        // 设置layoutManager
        setupLayoutManager ();
        // 设置divider
        if (isDivider) {
            addDivider ();
        }

    }



    /**
     * GridLayoutManager控制台
     */
    public PRecyclerView gridLayoutManager(Context context, int spanCount) {
        // Replaces whichever manager the constructor installed; the divider decoration already
        // added is left as it is.
        GridLayoutManager layoutManager = new GridLayoutManager (context, spanCount);
        setLayoutManager (layoutManager);
        return this;
    }

    /**
     * 水平方向的线性LayoutManager控制台
     */
    public PRecyclerView horizontalLayoutManager(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager (context);
        linearLayoutManager.setOrientation (HORIZONTAL);
        setLayoutManager (linearLayoutManager);
        return this;
    }




    /**
     * 垂直方向的线性LayoutManager控制台
     */
    public PRecyclerView verticalLayoutManager(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        setLayoutManager(linearLayoutManager);
        return this;
    }


    /**
     * 配置divider
     */
    private void addDivider() {
        // A divider drawable takes precedence over dividerColor; both branches share the size,
        // margins and header flag.
        if (dividerDrawable == null) {
            itemDecoration = new DividerItemDecoration(context, orientation, dividerColor, dividerSize,dividerMarginLeft, dividerMarginRight,isHeader);
        } else {
            itemDecoration = new DividerItemDecoration(context, orientation, dividerDrawable, dividerSize,dividerMarginLeft, dividerMarginRight, isHeader);
        }
        // Each call creates and adds a new decoration, so calling it again without removing the
        // previous one would stack two dividers.
        addItemDecoration (itemDecoration);
    }

    /**
     * 配置layoutmanager
     */
    private void setupLayoutManager() {
        if (!useStaggerLayout) {
            // A GridLayoutManager with one span lays items out like a list, so numColumns 1 with
            // VERTICAL gives a plain vertical list.
            if (orientation == VERTICAL) {
                layoutManager = new GridLayoutManager (context, numColumns);
            } else {
                // Other orientations are passed explicitly, with reverseLayout false.
                layoutManager = new GridLayoutManager (context, numColumns, orientation, false);
            }
        } else {
            // The staggered grid takes the span count first, then the orientation.
            layoutManager = new StaggeredGridLayoutManager (numColumns, orientation);
        }
        setLayoutManager (layoutManager);
    }

    public void setIsDivider(boolean isDivider){
        // Acts only when the value changes, so repeating the same value neither adds a duplicate
        // decoration nor removes one that is absent.
        if (isDivider != this.isDivider) {
            if (isDivider) addDivider(); else removeItemDecoration(itemDecoration);
        }
        this.isDivider = isDivider;
    }
}
