/*
 * Builds the home menu grid cells. Each item's text goes on the button label, and its image comes
 * either from a URL or from a drawable resource id. Each cell's width is set so five cells fit in
 * one row.
 */
package com.velredex.xrb.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.utils.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.HomeBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeBean.IFaceBean, BaseViewHolder> {

    public HomeMenuAdapter(@Nullable List<HomeBean.IFaceBean> data) {
        super(R.layout.home_menue_layout_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.IFaceBean item) {
        helper.setText(R.id.btn_browse, item.getIFTxt());
        // Any source containing "http" anywhere is treated as a URL; everything else must parse as
        // an integer, or Integer.parseInt throws NumberFormatException.
        if (item.getImgSrc().contains("http")) {
            ImageLoader2.glide(mContext, item.getImgSrc(), (ImageView) helper.getView(R.id.img));
        } else {
            // a non-URL image source holds a drawable resource id
            helper.setImageResource(R.id.img, Integer.parseInt(item.getImgSrc()));
        }
        View itemView = helper.itemView;

        // five items per row across the screen width minus 40dp of margins
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // On a 1080px-wide screen at density 3, 40dp is 120px, so each cell is (1080 - 120) / 5 =
        // 192px, with integer division dropping any remainder.
        layoutParams.width = (ScreenUtils.getWidth(mContext) - ScreenUtils.dp2px(mContext, 40.0F)) / 5;

        itemView.setLayoutParams(layoutParams);
    }

}
