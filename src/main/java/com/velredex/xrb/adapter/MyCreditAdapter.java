/*
 * Binds each credit log entry to an item_my_credit row: title, time and amount, plus a unit label
 * that appears for one money type.
 */
package com.velredex.xrb.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.MyCreditBean;

import java.util.List;

public class MyCreditAdapter extends BaseQuickAdapter<MyCreditBean.LogsBean, BaseViewHolder> {

    public MyCreditAdapter(@NonNull List<MyCreditBean.LogsBean> data) {
        super(R.layout.item_my_credit, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyCreditBean.LogsBean item) {
        helper.setText(R.id.logsTitle, item.getTitle())
                .setText(R.id.logsTime, item.getOptTime())
                .setText(R.id.logsCredit, item.getMoney());
        // The empty string for other money types is needed to clear the label on recycled rows
        // that last showed money type 3.
        helper.setText(R.id.coinName, item.getMoneyType() == 3 ? "次" : "");
    }
}
