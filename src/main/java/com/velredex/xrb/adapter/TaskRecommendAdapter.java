/*
 * Binds recommended tasks to rows showing category, title, reward in yuan, completed and remaining
 * counts, and the publisher's image.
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

import java.util.List;

public class TaskRecommendAdapter extends BaseQuickAdapter<TaskBean.TasksBean, BaseViewHolder> {

    public TaskRecommendAdapter(@Nullable List<TaskBean.TasksBean> data) {
        super(R.layout.rv_item_recommend_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean.TasksBean item) {
        // Counts are concatenated as returned, so a null value would print as "null".
        helper.setText(R.id.taskNum,"已完成：" + item.getCheckNums() + "，剩余：" + item.getLeftNums());
        helper.setText(R.id.taskClass,item.getPName()).setText(R.id.taskTitle,item.getTitle())
                .setText(R.id.taskReward, MoneyUtils.toMoney(item.getReward()) + "元");
        ImageLoader2.glide(mContext,item.getHeader(),(ImageView) helper.getView(R.id.userAvatar));

    }
}
