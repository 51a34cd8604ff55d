/*
 * Binds followed tasks to a caller-supplied layout, which must contain the taskClass, taskReward,
 * taskTitle, taskTime, taskType, userAvatar and vipFlag ids. Each row shows the class, a reward
 * formatted by MoneyUtils.toMoney between a "赏" prefix and a "元" suffix, the title, time, type,
 * avatar and VIP flag.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.VipDisplayHelper;

import java.util.List;

public class FollowTaskAdapter extends BaseQuickAdapter<TaskBean.TasksBean, BaseViewHolder> {
    public FollowTaskAdapter(int layoutResId, @Nullable List<TaskBean.TasksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean.TasksBean item) {
        helper.setText(R.id.taskClass, item.getPName())
                .setText(R.id.taskReward, "赏" + MoneyUtils.toMoney(item.getReward()) + "元")
                .setText(R.id.taskTitle, item.getTitle())
                .setText(R.id.taskTime, item.getOptTime())
                .setText(R.id.taskType, item.getTypeName());
        ImageLoader2.glideHead(mContext, item.getHeader(), (ImageView) helper.getView(R.id.userAvatar));
        // The VIP level goes straight to VipDisplayHelper with no visibility check, unlike
        // FollowUserAdapter.
        VipDisplayHelper.getInstance().setVipFlag(item.getViper(), (ImageView) helper.getView(R.id.vipFlag));

    }
}
