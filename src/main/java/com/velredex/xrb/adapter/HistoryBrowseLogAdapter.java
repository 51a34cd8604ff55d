/*
 * Binds browse log details into list_item_history_browse_log with time, title, reward and avatar.
 * It reads the same bean type as BrowseLogAdapter but shows task fields instead of the UID.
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

public class HistoryBrowseLogAdapter extends BaseQuickAdapter<BrowseLogBean.DetailsBean, BaseViewHolder> {
    public HistoryBrowseLogAdapter(@Nullable List<BrowseLogBean.DetailsBean> data) {
        super(R.layout.list_item_history_browse_log , data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseLogBean.DetailsBean item) {
        // Whatever getReward returns is concatenated raw before the "元" suffix, with no MoneyUtils
        // formatting.
        helper.setText(R.id.time, item.getOptTime())
                .setText(R.id.title,item.getTitle())
                .setText(R.id.taskReward,item.getReward()+"元");
        ImageLoader2.glideHead(mContext,item.getHeader(), (ImageView) helper.getView(R.id.userAvatar));
    }
}
