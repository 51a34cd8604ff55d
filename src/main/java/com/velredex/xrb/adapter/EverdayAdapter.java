/*
 * Binds daily tasks to item_everyday_list with a reward in yuan, a title, and an image button
 * whose drawable and enabled state follow the task status. Button clicks go to the adapter's
 * child-click listener.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.EverdayBean;

import java.util.List;

public class EverdayAdapter extends BaseQuickAdapter<EverdayBean.TasksBean, BaseViewHolder> {
    public EverdayAdapter(@Nullable List<EverdayBean.TasksBean> data) {
        super(R.layout.item_everyday_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EverdayBean.TasksBean item) {
        helper.addOnClickListener(R.id.taskButton);

        helper.setText(R.id.taskNumber, item.getReward() + "元");
        helper.setText(R.id.taskName, item.getTitle());
        ImageView view = (ImageView) helper.getView(R.id.taskButton);
        // Statuses 1 and 2 leave the button enabled with different drawables, and 3 disables it.
        // Any other status changes nothing, so a recycled holder keeps the previous row's button.
        switch (item.getStatus()) {
            case 1:
                view.setImageResource(R.drawable.ic_btn_task2);
                view.setEnabled(true);
                break;
            case 2:
                view.setEnabled(true);
                view.setImageResource(R.drawable.ic_btn_task1);
                break;
            case 3:
                view.setImageResource(R.drawable.ic_btn_task3);
                view.setEnabled(false);
                break;
        }
    }
}
