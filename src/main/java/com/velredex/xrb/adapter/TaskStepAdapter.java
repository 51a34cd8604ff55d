/*
 * Renders the steps of a task being composed as a list, picking one of three row layouts by view
 * type: 0 for link steps, 1 for picture steps and 2 for text steps. Each bind numbers the row from
 * 1 and fills its title. It also wires delete, move-up and move-down buttons that edit the backing
 * list in place and then redraw every row. Edit clicks go to the library's child-click listener so
 * the owning screen handles them. updateAdapter appends new steps.
 */
package com.velredex.xrb.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.TaskPostBean;
import com.velredex.xrb.utils.AppConstants;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class TaskStepAdapter extends BaseMultiItemQuickAdapter<TaskPostBean.StepsBean, TMBaseViewHolder> {

    public TaskStepAdapter(List<TaskPostBean.StepsBean> data) {
        super(data);
        // View types 0, 1 and 2 map to the link, picture and text layouts; the type switch in
        // convert uses the same three values.
        addItemType(0, R.layout.item_add_task_step_url);
        addItemType(1, R.layout.item_add_task_step_pic_show);
        addItemType(2, R.layout.item_add_task_step_info);
    }

    @Override
    protected void convert(TMBaseViewHolder helper, TaskPostBean.StepsBean item) {
        // The row position is captured once per bind and closed over by the button listeners
        // below. This works because every list change calls notifyDataSetChanged, which rebinds
        // all rows and gives each listener its new index.
        int position = helper.getLayoutPosition();
        SuperTextView superTextView = helper.getView(R.id.stepNumber);
        // The shown step number is 1-based, so the row at layout position 0 shows "1".
        superTextView.setText("" + (position + 1));
        helper.setText(R.id.stepTitle, item.getTitle());
        String stype = item.getSType();
        switch (helper.getItemViewType()){


            case 0:
                break;
            case 1:
                helper.setGone(R.id.saveCode, false);
                // A switch on a String throws NullPointerException when SType is null. Any value
                // other than the three cases leaves picTips as it was.
                switch (stype) {
                    case "setPic":
                        helper.setText(R.id.picTips, "说明图");
                        break;
                    case "collectPic":
                        helper.setText(R.id.picTips, "验证图");
                        break;
                    case "setCode":
                        helper.setText(R.id.picTips, "二维码");
                        break;
                }
                // The step stores a relative image path, which is appended to the CDN base URL.
                Picasso.get().load(AppConstants.cdnBaseUrl+item.getImgUrl())
                        .into((ImageView) helper.getView(R.id.setPic));

                break;
            case 2:
                // copyData rows pass true for content and false for copyButton, and fill
                // collectInfo with the step's fixed sData, disabled so it can't be edited. All
                // other text steps get an empty, editable field.
                if ("copyData".equals(stype)) {
                    helper.setGone(R.id.content, true);
                    helper.setGone(R.id.copyButton, false);
                    helper.setText(R.id.collectInfo, item.getSData());
                    helper.getView(R.id.collectInfo).setEnabled(false);
                } else {
                    helper.setGone(R.id.copyButton, false);
                    helper.setGone(R.id.content, false);
                    helper.setText(R.id.collectInfo, "");
                    helper.getView(R.id.collectInfo).setEnabled(true);
                }
                break;
        }
        helper.setOnClickListener(R.id.tv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this is the only step, the list is cleared. Otherwise the captured index is
                // removed. Either way the full redraw renumbers the remaining rows.
                if (getData().size() == 1) {
                    getData().clear();
                } else {
                    getData().remove(position);
                }
                notifyDataSetChanged();
            }
        });
        helper.setOnClickListener(R.id.tv_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row has no row above it, so nothing happens there. For position 2,
                // indexes 1 and 2 are swapped.
                if (position - 1 >= 0) {
                    Collections.swap(getData(), position - 1, position);
                    notifyDataSetChanged();
                }
            }
        });
        helper.setOnClickListener(R.id.tv_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last row cannot move down. With three steps, position 2 fails 2 < 2 and the
                // click is ignored.
                if (position < getData().size() - 1) {
                    Collections.swap(getData(), position + 1, position);
                    notifyDataSetChanged();
                }

            }
        });
        // Edit is not handled here. The click is reported to whatever child-click listener the
        // caller set on the adapter.
        helper.addOnClickListener(R.id.tv_edit);
    }

    /**
     * A null step is ignored. Otherwise the step is appended at the end and all rows are redrawn.
     */
    public void updateAdapter(TaskPostBean.StepsBean data) {
        if (data!=null) {
            getData().add(data);
            notifyDataSetChanged();
        }
    }

}
