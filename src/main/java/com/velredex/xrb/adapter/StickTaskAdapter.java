/*
 * Binds a pinned task to a row or, when the task title is empty, shows a placeholder instead.
 * Filled rows record their measured height in a shared field, and later placeholder rows take that
 * height so both kinds line up. The placeholder is resized only after a filled row has been bound
 * with a non-zero height, so the order of binding matters.
 */
package com.velredex.xrb.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class StickTaskAdapter extends BaseQuickAdapter<TaskBean.TasksBean, BaseViewHolder> {


    public StickTaskAdapter(@Nullable List<TaskBean.TasksBean> data) {
        super(R.layout.rv_item_stick_task, data);
    }

    /**
     * Shared by all rows. It stays 0 until a filled row is bound while already laid out, since
     * getHeight returns 0 before layout.
     */
    private int itemHeight;

    @Override
    protected void convert(BaseViewHolder helper, TaskBean.TasksBean item) {

        // A null or empty title marks a placeholder entry.
        if (!TextUtils.isEmpty(item.getTitle())) {
            itemHeight = helper.itemView.getHeight();

            helper.setGone(R.id.rl_task, true);
            helper.setGone(R.id.rl_null, false);

            helper.setText(R.id.taskNum, "已完成:" + item.getCheckNums() + " 剩:" + item.getLeftNums());

            //设置数据
            helper.setText(R.id.taskClass, item.getPName())
                    .setText(R.id.taskTitle, item.getTitle())
                    .setText(R.id.taskReward, "¥" + MoneyUtils.toMoney(item.getReward()));

            ImageLoader2.glideHead(mContext, item.getHeader(), (ImageView) helper.getView(R.id.userAvatar));

        } else {
            helper.setGone(R.id.rl_task, false);
            helper.setGone(R.id.rl_null, true);

            // For example, a filled row measured at 180 px makes this placeholder 180 px high.
            // While itemHeight is 0, the layout's own height is kept.
            if (itemHeight != 0) {
                ImageView picView = (ImageView) helper.getView(R.id.rl_null);
                ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
                layoutParams.height = itemHeight;
                picView.setLayoutParams(layoutParams);
            }



        }

    }
}
