package com.velredex.xrb.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    /**
     * Banner items must be String paths. Any other type throws ClassCastException at this cast.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        ImageLoader2.glideRoundImg(context, (String) path, imageView,30);
    }
}
