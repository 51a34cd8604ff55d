package com.velredex.xrb.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velredex.xrb.R;

import java.io.File;

/**
 * Glide loads for the app. A url may be a full http(s) address, a local file path or an OSS
 * object key; keys get AppConstants.cdnBaseUrl in front.
 */
public class ImageLoader2 {

    public static void glide(Context context, String url, ImageView imageView) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(resolve(url)).into(imageView);
    }

    /**
     * 头像：加载中和失败时显示默认头像
     */
    public static void glideHead(Context context, String url, ImageView imageView) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(resolve(url))
                .apply(new RequestOptions().placeholder(R.drawable.head_defulte).error(R.drawable.head_defulte))
                .into(imageView);
    }

    public static void glideRoundImg(Context context, String url, ImageView imageView, int radius) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(resolve(url))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }

    private static Object resolve(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        File file = new File(url);
        if (file.exists()) {
            return file;
        }
        return AppConstants.cdnBaseUrl + url;
    }

    /**
     * Glide throws for a destroyed activity, e.g. when a response arrives after the screen closed.
     */
    private static boolean isGone(Context context) {
        if (context == null) {
            return true;
        }
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }
}
