/*
 * Lists tasks in one of two modes chosen by the constructor used: the one-argument constructor
 * leaves taskMode false and shows status, bounty, views and refresh counts with a cancel control,
 * while task mode shows reward, remaining count and views, forces the status text, and hides the
 * cancel control.
 */
package com.velredex.xrb.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.RefreshBean;

import java.util.List;

public class RefreshAdapter extends BaseQuickAdapter<RefreshBean.TasksBean, BaseViewHolder> {

    private boolean taskMode;

    public RefreshAdapter(@NonNull List<RefreshBean.TasksBean> data) {
        super(R.layout.item_refresh, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefreshBean.TasksBean item) {
        // Registering the child click lets the host's item-child click listener react to
        // taskCancel.
        helper.addOnClickListener(R.id.taskCancel);
        helper.setText(R.id.statusTv, item.getStatus() == 1 ? "展示中" : "已暂停")
                .setText(R.id.taskTitle, item.getTitle())
                .setText(R.id.taskNum, "悬赏：" + item.getLeftNums() + "个,浏览：" + item.getPVNum() + "次,刷新：" + item.getFinishCount() + "次");
        if (taskMode){
            helper.setText(R.id.statusTv,"展示中");
            helper.setText(R.id.taskNum, "赏金：" + item.getReward() + "元,剩余：" + item.getLeftNums() + "个,浏览：" + item.getPVNum() + "次");
            helper.setGone(R.id.taskCancel,false);
        }
    }

    public RefreshAdapter(@NonNull List<RefreshBean.TasksBean> data,boolean isTask) {
        super(R.layout.item_refresh, data);
        taskMode = isTask;
    }

}
