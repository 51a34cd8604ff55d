/*
 * Binds report records to rows showing avatar, task title, the other user's UID, the report time
 * and a review-status label. The adapter-wide type, set through setType, decides whether the UID
 * line is prefixed to read as the reported user.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.ReportBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class TaskReportAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {

    /**
     * Defaults to 1 and is not set by the constructor. It changes only through setType and is read
     * on every bind.
     */
    private int type = 1;

    public TaskReportAdapter(@Nullable List<ReportBean> data) {
        super(R.layout.item_task_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean item) {
        ImageLoader2.glideHead(mContext, item.getHeader(),(ImageView) helper.getView(R.id.userAvatar));
        // With type 1 a leading "被" is added, so the line names the reported user. Any other type
        // leaves the prefix off.
        helper.setText(R.id.taskTitle,item.getTitle()).
                setText(R.id.username,(type == 1?"被":"") + "举报用户：UID " + item.getUID())
                .setText(R.id.reportTime,"举报时间:" + item.getOptTime());
        // Statuses 1, 2, 4, 5 and 6 have labels. Status 3 and any other value clear the text.
        switch (item.getStatus()){
            case 1:
                helper .setText(R.id.auditService, "等待辩诉");
                break;
            case 2:
                helper.setText(R.id.auditService, "等待评判");
                break;
            case 4:
                helper.setText(R.id.auditService, "会员胜诉");
                break;
            case 5:
                helper.setText(R.id.auditService, "悬赏主胜诉");
                break;
            case 6:
                helper.setText(R.id.auditService, "举报无效");
                break;
                default:
                    helper.setText(R.id.auditService, "");
                    break;
        }
    }

    /**
     * Rows already bound only change after the adapter is refreshed.
     */
    public void setType(int type) {
        this.type = type;
    }
}
