/*
 * Task-type list for a popup. It marks the selected row with a different background drawable and
 * starts with no row selected. setSelect stores the index and redraws every row so only the new
 * choice is marked.
 */
package com.velredex.xrb.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.TaskTypeBean;

import java.util.List;

public class TaskTypePoputAdapter extends BaseQuickAdapter<TaskTypeBean.TaskTypesBean, TMBaseViewHolder> {
    /**
     * -1 means nothing is selected. The >= 0 check in convert keeps it from matching any row.
     */
    private int selectedPosition=-1;

    public TaskTypePoputAdapter(@Nullable List<TaskTypeBean.TaskTypesBean> data) {
        super(R.layout.item_task_type_popup, data);
    }

    @Override
    protected void convert(TMBaseViewHolder helper, TaskTypeBean.TaskTypesBean item) {

        TextView textView = helper.getView(R.id.text);

        if (selectedPosition>=0&&selectedPosition == helper.getLayoutPosition()) {

            textView.setBackgroundResource(R.drawable.border_task_type_item_select_bg);
        } else {
            textView.setBackgroundResource(R.drawable.border_task_type_item_bg);
        }
        helper.setText(R.id.text, item.getTypeName());
    }

    /**
     * Passing a negative index clears the highlight.
     */
    public void setSelect(int postion) {
        selectedPosition = postion;

        notifyDataSetChanged();
    }
}
