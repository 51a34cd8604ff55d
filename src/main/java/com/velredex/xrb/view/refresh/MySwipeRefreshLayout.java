package com.velredex.xrb.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of the home page.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Passed to the inherited setOnRefreshListener.
     */
    public interface OnSwipeRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
