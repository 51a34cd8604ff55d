/*
 * Adds a chainable helper that loads an image URL into one of the holder's views through
 * ImageLoader2.glide and returns the holder.
 */
package com.velredex.xrb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.utils.ImageLoader2;

public class TMBaseViewHolder extends BaseViewHolder {

    public TMBaseViewHolder(View view) {
        super(view);
    }

    public TMBaseViewHolder setImageUrlOriginal(Context context, int viewId, String url) {
        ImageView view = getView(viewId);
        ImageLoader2.glide(context, url, view);
        return this;
    }

}
