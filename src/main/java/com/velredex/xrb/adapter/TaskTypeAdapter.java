/*
 * Shows task types as a single-choice list. The selected row gets black text on the theme colour
 * and every other row gets grey text on a light fill. setSelect stores the chosen index and
 * redraws all rows, so the previous highlight clears.
 */
package com.velredex.xrb.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.TaskTypeBean;

import java.util.List;

public class TaskTypeAdapter extends BaseQuickAdapter<TaskTypeBean.TaskTypesBean, BaseViewHolder> {
    /**
     * Starts at 0, Java's default for an int field, so the first row is highlighted until
     * setSelect is called.
     */
    private int selectedPosition;

    public TaskTypeAdapter(@Nullable List<TaskTypeBean.TaskTypesBean> data) {
        super(R.layout.item_task_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTypeBean.TaskTypesBean item) {
        helper.setText(R.id.text, item.getTypeName());

        SuperTextView superTextView = helper.getView(R.id.text);

        if (selectedPosition == helper.getLayoutPosition()) {
            superTextView.setTextColor(Color.BLACK);
            superTextView.setSolid(mContext.getResources().getColor(R.color.theme_color));
        } else {
            superTextView.setTextColor(Color.parseColor("#535050"));
            superTextView.setSolid(Color.parseColor("#F6F6F6"));
        }
    }

    /**
     * Any index is accepted. One outside the list's range leaves no row highlighted.
     */
    public void setSelect(int postion) {
        selectedPosition = postion;

        notifyDataSetChanged();
    }
}
