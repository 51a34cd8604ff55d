/*
 * Binds each browse log detail to list_item_browse_log: its operation time, its UID behind a
 * "UID:" prefix, and its header image loaded as an avatar through ImageLoader2.glideHead.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.BrowseLogBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class BrowseLogAdapter extends BaseQuickAdapter<BrowseLogBean.DetailsBean, BaseViewHolder> {
    public BrowseLogAdapter(@Nullable List<BrowseLogBean.DetailsBean> data) {
        super(R.layout.list_item_browse_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseLogBean.DetailsBean item) {
        // The UID is concatenated as is, so a UID of 42 reads "UID:42".
        helper.setText(R.id.time, item.getOptTime())
                .setText(R.id.username, "UID:"+item.getUID());
        ImageLoader2.glideHead(mContext,item.getHeader(), (ImageView) helper.getView(R.id.userAvatar));
    }
}
