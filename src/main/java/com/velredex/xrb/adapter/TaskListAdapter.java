/*
 * Binds tasks to rows of a task list in one of two modes. With a caller-supplied layout, the class
 * name is folded into the count line. With the default layout, the type and class are shown, along
 * with badges for deposit, VIP, recommendation, red packet and MPV. hideHead removes the avatar
 * box, as the nested lists in shop rows use it.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.VipDisplayHelper;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskBean.TasksBean, TMBaseViewHolder> {


    /**
     * True only for adapters built with the layout-ID constructor.
     */
    private boolean showClassName = false;

    public TaskListAdapter(int layoutResId, @Nullable List<TaskBean.TasksBean> data) {
        super(layoutResId, data);
        // showClassName starts false, so this always sets it to true.
        this.showClassName = !showClassName;
    }

    @Override
    protected void convert(TMBaseViewHolder helper, TaskBean.TasksBean item) {

        // This only hides the avatar box; nothing in this method shows it again.
        if (hideHead) helper.setGone(R.id.userAvatarBox, false);

        helper.setText(R.id.taskTitle, item.getTitle());


        if (showClassName) {
            helper.setText(R.id.taskNum, item.getPName() + "   已完成：" + item.getCheckNums() + " | 剩余：" + item.getLeftNums());
        } else {

            helper.setText(R.id.taskNum, "已完成：" + item.getCheckNums() + " | 剩余：" + item.getLeftNums());

            //设置数据
            helper.setText(R.id.taskType, item.getTypeName())
                    .setText(R.id.taskClass, item.getPName());
            // setGone with true shows the view. The deposit badge therefore appears only when
            // credit is 1, and the VIP flag only when viper is above 0.
            helper.setGone(R.id.taskDeposit, item.getCredit() == 1);
            helper.setGone(R.id.vipFlag, item.getViper() > 0);
            if (item.isTop()) {
                helper.setGone(R.id.taskRecommend, true);
            } else {
                helper.setGone(R.id.taskRecommend, false);
            }
            if (item.getIsRed() > 0) {
                helper.setGone(R.id.red_package_iv, true);
            } else {
                helper.setGone(R.id.red_package_iv, false);
            }
            if (item.getIsMPV() > 0) {
                helper.setGone(R.id.bros_iv, true);
            } else {
                helper.setGone(R.id.bros_iv, false);
            }
        }

        helper.setText(R.id.taskReward, "¥" + MoneyUtils.toMoney(item.getReward()));

        ImageView vip = (ImageView) helper.getView(R.id.vipFlag);
        VipDisplayHelper.getInstance().setVipFlag(item.getViper(), vip);

        ImageLoader2.glideHead(mContext, item.getHeader(), (ImageView) helper.getView(R.id.userAvatar));
    }

    public TaskListAdapter(@Nullable List<TaskBean.TasksBean> data) {
        super(R.layout.item_task_list, data);
    }

    private boolean hideHead;

    /**
     * Sets hideHead, which the other constructors leave false.
     */
    public TaskListAdapter(@Nullable List<TaskBean.TasksBean> data, boolean isHidenHead) {
        super(R.layout.item_task_list, data);
        hideHead = isHidenHead;
    }

}
