/*
 * Lays out the steps of a task audit and picks each row's layout from the step's item type. Type 1
 * treats the step content as an image URL and loads it at full screen size. Type 2 shows the
 * content as read-only text with a copy button. Each row is numbered from its adapter position,
 * and image taps and long presses reach the host as child clicks.
 */
package com.velredex.xrb.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.utils.ScreenUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.TaskAuditBean;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.ToastUtils;
import com.velredex.xrb.utils.ToolUtils;

import java.util.List;

public class TaskAuditStepAdapter extends BaseMultiItemQuickAdapter<TaskAuditBean.StepsBean, TMBaseViewHolder> {
    public TaskAuditStepAdapter(List<TaskAuditBean.StepsBean> data) {
        super(data);

        // BaseMultiItemQuickAdapter picks the layout from each step's item type, so steps must
        // report 1 or 2 to match these registrations.
        addItemType(1, R.layout.item_task_audit_step_pic_show);
        addItemType(2, R.layout.item_task_step_info);
    }

    @Override
    protected void convert(final TMBaseViewHolder helper, final TaskAuditBean.StepsBean item) {
        //设置步骤数据
        helper.setText(R.id.stepNumber, helper.getLayoutPosition() + 1 + "");
        helper.setText(R.id.stepTitle, item.getTitleX());

        switch (helper.getItemViewType()) {
            case 1://网络图片显示
                helper.addOnClickListener(R.id.setPic);
                helper.addOnLongClickListener(R.id.setPic);
                ImageLoader2.glide(mContext, item.getContent(), (ImageView) helper.getView(R.id.setPic));

                helper.setGone(R.id.saveCode, false);
                helper.setGone(R.id.picTips, false);

                ImageView picView = (ImageView) helper.getView(R.id.setPic);
                // The image is stretched to full width and to the screen's height, and its maximum
                // size is capped at the screen size.
                ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ScreenUtils.getHeight(mContext);
                picView.setLayoutParams(layoutParams);

                picView.setMaxWidth(ScreenUtils.getWidth(mContext));
                picView.setMaxHeight(ScreenUtils.getHeight(mContext));
                break;

            case 2:
                // Disabled so the text cannot be edited or focused; copying goes through the
                // button instead.
                helper.getView(R.id.collectInfo).setEnabled(false);
                helper.setText(R.id.collectInfo, item.getContent());
                helper.setVisible(R.id.copyButton, true);

                // A new listener is set on every bind, so a reused row copies the current step's
                // content rather than an earlier one.
                helper.setOnClickListener(R.id.copyButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToolUtils.copyData(mContext, item.getContent());
                        ToastUtils.showToast("复制成功!");
                    }
                });
                break;
        }
    }
}
