package com.velredex.xrb.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar view; the same view as com.allen.library.CircleImageView used on other screens.
 */
public class CircleImageView extends com.allen.library.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
