// Stand-in for youth5201314 Banner 1.4 (not served): DefaultTransformer, the plain slide between pages.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // ViewPager's own slide; nothing to change
    }
}
