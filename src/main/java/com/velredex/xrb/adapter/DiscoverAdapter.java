/*
 * Binds home entry items to a layout chosen by the caller, setting the title text and loading the
 * image source through ImageLoader2.glide. The given layout must contain views with the ids title
 * and icon.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.HomeBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class DiscoverAdapter extends BaseQuickAdapter<HomeBean.IFaceBean, BaseViewHolder> {

    public DiscoverAdapter(int layoutid, @Nullable List<HomeBean.IFaceBean> data) {
        super(layoutid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.IFaceBean item) {

        helper.setText(R.id.title,item.getIFTxt());
        ImageLoader2.glide(mContext, item.getImgSrc(), ((ImageView) helper.getView(R.id.icon)));

    }
    private boolean enabled  ;
}
