/*
 * Binds browse tasks to list_item_browse_task: title, remaining count, price in yuan and avatar. A
 * status label switches between a gray done state and a yellow call-to-action state, depending on
 * whether the item was already taken.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.BrowseTaskBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class BrowseTaskAdapter extends BaseQuickAdapter<BrowseTaskBean.ExploresBean, BaseViewHolder> {
    public BrowseTaskAdapter(@Nullable List<BrowseTaskBean.ExploresBean> data) {
        super(R.layout.list_item_browse_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseTaskBean.ExploresBean item) {
        helper.setText(R.id.taskTitle, item.getTitle());
        // A remaining count of 5 renders as "剩余5个".
        helper.setText(R.id.taskNum, "剩余" + item.getMLeftNums() + "个");
        helper.setText(R.id.taskReward, MoneyUtils.toMoney(item.getMPrice()) + "元");
        ImageLoader2.glideHead(mContext, item.getHeader(), (ImageView) helper.getView(R.id.userAvatar));
        // Only isGet 1 counts as done, and any other value, including 0, gets the yellow label.
        // Both branches set text and background so a recycled row never keeps the old state.
        if (item.getIsGet() == 1) {
            helper.setText(R.id.show_get, "已浏览");
            helper.setBackgroundRes(R.id.show_get, R.drawable.background_gray);
        } else {
            helper.setText(R.id.show_get, "马上浏览");
            helper.setBackgroundRes(R.id.show_get, R.drawable.background_text_yellow);
        }
    }
}
