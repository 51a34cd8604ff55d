/*
 * Binds each task submission to a row showing the submitter's avatar and UID and a status line
 * chosen by the numeric status. Statuses 1, 3 and 4 hide the action box. Status 5 shows it and
 * builds an HTML note whose text depends on whether a complaint is open. Clicks on the audit,
 * report, avatar and contact views are registered as child clicks for the host.
 */
package com.velredex.xrb.adapter;

import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.TaskAuditLogBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

/**
 * 任务参加列表
 */
public class TaskAuditLogAdapter extends BaseQuickAdapter<TaskAuditLogBean.TasksBean, TMBaseViewHolder> {

    public TaskAuditLogAdapter(@Nullable List<TaskAuditLogBean.TasksBean> data) {
        super(R.layout.item_task_audit_log, data);

    }

    @Override
    protected void convert(TMBaseViewHolder helper, TaskAuditLogBean.TasksBean item) {

        // addOnClickListener routes these clicks to the adapter's item-child click listener, which
        // tells them apart by view ID.
        helper.addOnClickListener(R.id.taskAudit);
        helper.addOnClickListener(R.id.taskReport);//投诉
        helper.addOnClickListener(R.id.userAvatarBox);
        helper.addOnClickListener(R.id.tv_contact);//联系资料

        ImageLoader2.glideHead(mContext, item.getHeader(), (ImageView) helper.getView(R.id.userAvatar));
        helper.setText(R.id.username, "提交用户：UID  " + item.getUID());

        TextView status = (TextView) helper.getView(R.id.auditStatus);
        TextView time = (TextView) helper.getView(R.id.auditTime);

        // Statuses other than 1, 3, 4 and 5 set no status text, time text or action-box visibility
        // in this method.
        switch (item.getStatus()) {
            case 1://已经报名
                helper.setGone(R.id.actionBox, false);
                status.setTextColor(Color.parseColor("#697d91"));
                status.setText("已经报名");
                time.setText("将在" + item.getChkTime() + "小时内提交");
                break;
            case 3://等待审核
                helper.setGone(R.id.actionBox, false);
                status.setTextColor(Color.parseColor("#697d91"));
                status.setText("等待审核");
                time.setText("将在" + item.getMaxCheckTime() + "内审核");

                break;
            case 4://审核通过
                helper.setGone(R.id.actionBox, false);
                status.setTextColor(Color.parseColor("#4aa54d"));
                status.setText("审核通过");
                time.setText("审核时间：" + item.getChkTime());
                break;
            case 5://失败进行
                helper.setGone(R.id.actionBox, true);
                helper.setText(R.id.taskReport, "举报维权");
                status.setTextColor(Color.parseColor("#FFA500"));
                status.setText("失败进行");
                time.setText("于" + item.getMaxCheckTime() + "内提交");

                StringBuilder builder = new StringBuilder();
                // Only an isComplain of 1 counts as an open complaint. The report button then
                // reads "查看举报" instead of "举报维权".
                if (item.getIsComplain() == 1) { //申诉状态
                    status.setText("举报进行中");
                    // Compares the submitter's UID with the complainer's UID. Different UIDs give
                    // the first message; equal UIDs give the second.
                    if (item.getUID() != item.getComplainUID()) {
                        builder.append("等待用户辩诉或放弃任务。<br/>");
                    } else {
                        builder.append("等待悬赏主重审通过或者提交辩诉。<br/>");
                    }
                    helper.setText(R.id.taskReport, "查看举报");
                    builder.append("<font color='#ff4444'>名额返还时间:等待客服评判!</font>");
                    time.setText(Html.fromHtml(builder.toString()));
                } else {
                    builder.append("等待会员操作，重新提交或放弃任务。<br/>");
                    // The string is HTML: <br/> breaks the line, and the font tag colours the
                    // return-time part red once Html.fromHtml renders it.
                    builder.append("<font color='#ff4444'>名额返还时间:" + item.getMaxCheckTime() + "</font>");
                    time.setText(Html.fromHtml(builder.toString()));
                }


                break;
        }


    }
}
