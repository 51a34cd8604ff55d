/*
 * Binds collected records into list_item_history_browse_log, the layout the history browse log
 * list also uses, filling time, title, a reward prefixed with "¥" and the avatar.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.CollectBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectBean.RecordsBean, BaseViewHolder> {
    public CollectAdapter(@Nullable List<CollectBean.RecordsBean> data) {
        super(R.layout.list_item_history_browse_log , data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.RecordsBean item) {
        // Unlike the history list, the reward here gets a leading "¥" rather than a trailing "元",
        // so a reward of 3 shows "¥3".
        helper.setText(R.id.time, item.getOptTime())
                .setText(R.id.title,item.getTitle())
                .setText(R.id.taskReward,"¥"+item.getReward());
        ImageLoader2.glideHead(mContext,item.getHeader(), (ImageView) helper.getView(R.id.userAvatar));
    }
}
