/*
 * Shows a refresh history row: the title names the task ID and says whether the refresh was paid
 * or used up one refresh pack, with the time below it.
 */
package com.velredex.xrb.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.RefreshDetailBean;

import java.util.List;

/**
 * 刷新详情
 */
public class RefreshDetailAdapter extends BaseQuickAdapter<RefreshDetailBean.LogsBean, BaseViewHolder> {

    public RefreshDetailAdapter(@NonNull List data) {
        super(R.layout.item_refresh_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefreshDetailBean.LogsBean item) {
        // Putting the constant first in equals means a null FreshType falls through to the second
        // text instead of throwing.
        helper.setText(R.id.title, "1".equals(item.FreshType)  ? "任务(TID:" + item.TaskID + ")付费刷新" : "任务(TID:" + item.TaskID + ")刷新,扣除刷新包一次");
        helper.setText(R.id.date, item.OptTime);
    }
}
