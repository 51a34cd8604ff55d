/*
 * Binds each reward entry into an item_my_reward row, using the same view IDs for title, time and
 * amount as the credit rows.
 */
package com.velredex.xrb.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.MyRewardBean;

import java.util.List;

public class MyRewardAdapter extends BaseQuickAdapter<MyRewardBean.Reward, BaseViewHolder> {

    public MyRewardAdapter(@NonNull List<MyRewardBean.Reward> data) {
        super(R.layout.item_my_reward, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyRewardBean.Reward item) {
        helper.setText(R.id.logsTitle, item.getTitle())
                .setText(R.id.logsTime, item.getOptTime())
                .setText(R.id.logsCredit, "+" + item.getMoney());
    }

}
