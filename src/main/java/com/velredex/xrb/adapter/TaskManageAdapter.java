/*
 * Binds one task per row of a task-management list, from a task bean to a recycled item view. Each
 * bind first resets the views that some branches change, then picks a layout. If the adapter-wide
 * status set by setStatus is 3, the row shows the ended layout. Otherwise the task's check status,
 * and for approved tasks its run status, choose the badge, the button labels and which buttons
 * show. A last pass clears the trailing drawable of the last visible child in the action row.
 */
package com.velredex.xrb.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.TaskManageBean;

import java.util.List;

public class TaskManageAdapter extends BaseQuickAdapter<TaskManageBean.TasksBean, BaseViewHolder> {

    /**
     * Adapter-wide mode read on every bind. The value 3 forces every row into the ended layout
     * whatever the item's check status is. Rows already on screen only change after a rebind, such
     * as notifyDataSetChanged.
     */
    private int status = 1;


    public TaskManageAdapter(@Nullable List<TaskManageBean.TasksBean> data) {
        super(R.layout.item_task_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskManageBean.TasksBean item) {
        // These five views report taps to the adapter's item-child-click listener. They are
        // registered on every bind even when a branch below hides them with GONE.
        helper.addOnClickListener(R.id.taskPause);
        helper.addOnClickListener(R.id.taskAudit);
        helper.addOnClickListener(R.id.taskCancel);
        helper.addOnClickListener(R.id.consumeInfo);
        helper.addOnClickListener(R.id.taskWeb);

        // An empty or null reward adds nothing between the prefix and the unit. For example, no
        // reward, leftNum 5 and PVNum 12 give "赏金：  元，剩余：5  个，浏览12  次".
        StringBuilder nums = new StringBuilder();
        nums.append("赏金：");
        if(!TextUtils.isEmpty(item.getReward())){
            nums.append(MoneyUtils.toMoney(item.getReward()));
        }
        nums.append("  元，剩余：");
        nums.append(item.getLeftNum()).append("  个，浏览").append(item.getPVNum()).append("  次");

        helper.setText(R.id.taskTitle,item.getTitle())
                .setText(R.id.taskNum,nums.toString())
                .setText(R.id.taskAudit,"审核(" + item.getWaitChkNum() +")");

        SuperTextView superTextView = (SuperTextView) helper.getView(R.id.statusTv);
        // The cancel label chosen here can be overwritten below: check statuses 0, 2, 4 and 7 set
        // the other label.
        if(item.isIsCredit()){
            helper.setText(R.id.taskCancel,"取消任务");
        }else{
            helper.setText(R.id.taskCancel,"取消发布");
        }
        // Views are recycled, so these defaults undo what an earlier item's branch may have
        // hidden, shown or recoloured. Examples are a hidden action row, a hidden right view, a
        // shown reason or a red taskNum.
        helper.setGone(R.id.actionBox,true);
        helper.setGone(R.id.right,true);
        helper.setGone(R.id.reason,false);
        helper.setTextColor(R.id.taskNum, mContext.getResources().getColor(R.color.appTextColor));
        // Ended mode shows only taskAudit, relabelled for republishing, and taskWeb. Pause, cancel
        // and the right view are hidden.
        if(status == 3){
            superTextView.setText("已结束");
            superTextView.setSolid(Color.parseColor("#AAAAAA"));
            helper.setText(R.id.taskAudit,"重新发布");
            helper.setGone(R.id.taskAudit,true);
            helper.setGone(R.id.taskWeb,true);
            helper.setGone(R.id.taskPause,false);
            helper.setGone(R.id.taskCancel,false);
            helper.setGone(R.id.right,false);
        }else{
            helper.setGone(R.id.taskWeb,false);
            helper.setGone(R.id.taskAudit,true);
            helper.setGone(R.id.taskPause,true);
            helper.setGone(R.id.taskCancel,true);

            // Outside ended mode taskWeb is always hidden, and audit, pause and cancel start
            // visible; each case below then hides or relabels from that base. A check status
            // outside 0 to 7 keeps that base, and the badge keeps whatever text and colour its
            // recycled view last had.
            switch (item.getCheckStatus()) {
                case 0:
                    helper.setGone(R.id.taskAudit,false);
                    helper.setText(R.id.taskPause,"修改任务");
                    helper.setText(R.id.taskCancel,"取消发布");
                    superTextView.setText("待审核");
                    superTextView.setSolid(Color.parseColor("#FD8B69"));
                    helper.setGone(R.id.right,true);
                    break;
                case 1:
                    helper.setGone(R.id.taskAudit,true);
                    // For taskType 1 the audit button keeps its "审核(n)" label from above. For any
                    // other type it becomes an edit button. With run status 1 it is then hidden,
                    // so for example type 2 with run status 2 shows the edit button and type 2
                    // with run status 1 does not.
                    if (item.getTaskType() != 1) {
                        helper.setText(R.id.taskAudit,"修改任务");
                    }
                    switch (item.getStatus()) {
                        case 1:
                            superTextView.setText("展示中");
                            superTextView.setSolid(Color.parseColor("#4fcd57"));
                            helper.setText(R.id.taskPause,"暂停任务");
                            if (item.getTaskType() != 1) {
                                helper.setGone(R.id.taskAudit, false);
                            }
                            break;
                        case 2:
                            superTextView.setText("已暂停");
                            superTextView.setSolid(Color.parseColor("#FDC854"));
                            helper.setText(R.id.taskPause,"开启任务");
                            break;
                        case 3:
                            superTextView.setText("取消审核中");
                            superTextView.setSolid(mContext.getResources().getColor(R.color.holo_red_light));
                            // Run status 3 hides the whole action row, so the drawable pass at the
                            // end skips this row.
                            helper.setGone(R.id.actionBox,false);
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                    superTextView.setText("未通过");
                    superTextView.setSolid(mContext.getResources().getColor(R.color.holo_red_light));
                    // A rejected task shows its reason in place of the reward and remaining-count
                    // line, in red. Its audit button is hidden and pause is relabelled as edit.
                    helper.setText(R.id.taskNum,item.getReason());
                    helper.setTextColor(R.id.taskNum, mContext.getResources().getColor(R.color.holo_red_light));
                    helper.setGone(R.id.right,false);
                    helper.setGone(R.id.taskAudit,false);
                    helper.setText(R.id.taskPause,"修改任务");
                    helper.setText(R.id.taskCancel,"取消发布");
                    break;
                case 3:
                    superTextView.setText("保证金审核中");
                    superTextView.setSolid(mContext.getResources().getColor(R.color.holo_red_light));
                    helper.setGone(R.id.actionBox,false);
                    helper.setGone(R.id.right,false);
                    break;
                case 4:
                    superTextView.setText("冻结审核通过");
                    // Only the cancel button stays visible in this state. Audit and pause are
                    // hidden.
                    superTextView.setSolid(mContext.getResources().getColor(R.color.holo_green_light));
                    helper.setGone(R.id.taskAudit,false);
                    helper.setGone(R.id.taskPause,false);
                    helper.setGone(R.id.taskCancel,true);
                    helper.setText(R.id.taskCancel,"取消发布");
                    break;
                case 5:
                    superTextView.setText("冻结审核未通过");
                    superTextView.setSolid(mContext.getResources().getColor(R.color.holo_red_light));
                    // The reason replaces the taskNum text but keeps the default colour reset
                    // above, unlike check status 2. The action row is hidden.
                    helper.setText(R.id.taskNum,item.getReason());
                    helper.setGone(R.id.actionBox,false);
                    helper.setGone(R.id.right,false);
                    break;
                case 6:
                    superTextView.setText("系统冻结");
                    superTextView.setSolid(mContext.getResources().getColor(R.color.holo_red_light));
                    // The reason goes to its own reason view, which the reset above hid with GONE,
                    // while taskNum keeps its counts but turns red.
                    helper.setText(R.id.reason,item.getReason());
                    helper.setVisible(R.id.reason,true);
                    helper.setTextColor(R.id.taskNum, mContext.getResources().getColor(R.color.holo_red_light));
                    helper.setGone(R.id.right,false);
                    helper.setGone(R.id.actionBox,false);
                    break;
                case 7:
                    superTextView.setText("系统暂停");
                    superTextView.setSolid(Color.parseColor("#FDD36F"));
                    helper.setVisible(R.id.reason,true);
                    helper.setText(R.id.reason,item.getReason());
                    helper.setGone(R.id.taskPause,false);
                    helper.setGone(R.id.taskCancel,true);
                    // With ingNum 0 the audit button acts as an edit button. Otherwise it shows
                    // the pending-review count again, restoring the label set at the top.
                    if(item.getIngNum() == 0){
                        helper.setText(R.id.taskAudit,"修改任务");
                    }else{
                        helper.setText(R.id.taskAudit,"审核(" + item.getWaitChkNum() +")");
                    }
                    helper.setText(R.id.taskCancel,"取消发布");
                    break;
                 default:
                     break;
            }

        }

        // Remove the trailing drawable from the last visible action button
        LinearLayout actionBox = (LinearLayout) helper.getView(R.id.actionBox);
        // When the row is hidden, no child is touched.
        if(actionBox.getVisibility() == View.VISIBLE){
            int childCount = actionBox.getChildCount();
            int index = 0;
            // Every child is cast to TextView, so the action row may hold only TextViews. A view
            // of another type would throw ClassCastException. The loop keeps the highest index
            // whose child is visible. For example, children visible at 0 and 2 give index 2. If no
            // child is visible, index stays 0.
            for (int i = 0; i < childCount; i++) {
                TextView child = (TextView) actionBox.getChildAt(i);
                if(child.getVisibility() == View.VISIBLE){
                    index = i;
                }
            }
            // The null check only covers an empty action row, where getChildAt(0) returns null.
            if(actionBox.getChildAt(index) != null){
                ((TextView)actionBox.getChildAt(index)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
        }

    }

    /**
     * Only stores the mode. Callers must refresh the adapter for bound rows to pick it up.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
