/*
 * Binds a reading or forwarding task row: the title, the remaining count, a type label and action
 * text with the formatted reward for task types 2 and 3, the avatar, and an action button whose
 * look depends on whether the reward has been taken.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.ReadTaskBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class ReadListAdapter extends BaseQuickAdapter<ReadTaskBean.TasksBean, TMBaseViewHolder> {

    public ReadListAdapter(@NonNull List<ReadTaskBean.TasksBean> data) {
        super(R.layout.item_read_task, data);
    }

    @Override
    protected void convert(TMBaseViewHolder helper, ReadTaskBean.TasksBean item) {
        helper.setText(R.id.taskTitle, item.getTitle());
        helper.setText(R.id.taskNum, "剩余次数:" + item.getLeftNums());
        // Task types other than 2 and 3 set none of the type label, action text or reward.
        if (item.getTaskType() == 2) { //转发硬广
            helper.setText(R.id.taskType, "转发硬广");
            helper.setText(R.id.awardType, "开始转发");
            helper.setText(R.id.reward, MoneyUtils.toMoney(item.getReward()));
        } else if (item.getTaskType() == 3) { //阅读广告
            helper.setText(R.id.taskType, "阅读广告");
            helper.setText(R.id.awardType, "开始阅读");
            helper.setText(R.id.reward, MoneyUtils.toMoney(item.getReward()));
        }
        ImageLoader2.glide(mContext, item.getHeader(), (ImageView) helper.getView(R.id.userAvatar));

        // This check runs after the type branch so that a taken task (getIsGet() of 1) overrides
        // the action text; both branches set the background so a recycled row does not keep the
        // grey one.
        if (item.getIsGet() == 1) {
            helper.setText(R.id.awardType, "已阅读");
            helper.setBackgroundRes(R.id.awardType, R.drawable.background_gray);
        } else {
            helper.setBackgroundRes(R.id.awardType, R.drawable.background_orange_color);
        }
    }
}
