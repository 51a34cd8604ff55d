/*
 * Binds a user's own task entries to recycled list rows. The mineType given to the constructor, or
 * changed later by setMineType, chooses the layout: 1 for tasks in progress, 2 for approved and
 * paid tasks, 3 for rejected ones. Each bind loads the avatar and VIP flag, fills title, reward
 * and review time, and resets the action row and reason picture. The branch for the current mode
 * then sets the status label, reason text and the labels and visibility of three action buttons. A
 * last pass clears the trailing drawable of the last visible child in the action row.
 */
package com.velredex.xrb.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.TaskMineBean;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.VipDisplayHelper;

import java.util.List;

public class TaskMineAdapter extends BaseQuickAdapter<TaskMineBean.TasksBean, BaseViewHolder> {

    /**
     * Shared by every row and read on each bind; a value outside 1 to 3 leaves only the common
     * fields and the reset views set.
     */
    private int mineType = 1;

    public TaskMineAdapter(@Nullable List<TaskMineBean.TasksBean> data,int type) {
        super(R.layout.item_task_mine, data);
        this.mineType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskMineBean.TasksBean item) {
        // Taps on these three buttons go to the adapter's item-child-click listener. The button
        // texts set below tell that listener's code which action a tap means for each row.
        helper.addOnClickListener(R.id.taskComment);
        helper.addOnClickListener(R.id.taskRepeat);
        helper.addOnClickListener(R.id.taskReport);

        ImageLoader2.glideHead(mContext,item.getHeader(),(ImageView)helper.getView(R.id.userAvatar));
        // The VIP flag shows only for a positive viper value. The value itself goes to
        // VipDisplayHelper to pick the image. Zero or a negative value hides the flag.
        if(item.getViper() > 0){
            helper.setGone(R.id.vipFlag,true);
            VipDisplayHelper.getInstance().setVipFlag(item.getViper(),(ImageView)helper.getView(R.id.vipFlag));
        }else{
            helper.setGone(R.id.vipFlag,false);
        }
        // The review-time text set here is the default. Most branches below overwrite it with a
        // submit deadline or check time.
        helper.setText(R.id.taskTitle,item.getTitle())
                .setText(R.id.taskReward,"+"+ MoneyUtils.toMoney(item.getReward())+"元")
                .setText(R.id.taskAuditTime,item.getMaxCheckTime() +" 内审核");
        // These resets matter because views are recycled: mode 3 hides the action row and the
        // rejected case shows the reason picture, and without this another row would keep that
        // state.
        helper.setGone(R.id.actionBox,true);
        helper.setGone(R.id.taskReasonPicture,false);
        switch (mineType) {
            case 1:
                // Item status selects the in-progress layout. An unknown status leaves alreadyGet,
                // taskReason and the three buttons as the recycled view last had them.
                switch (item.getStatus()) {
                    case 1:
                        helper.setGone(R.id.alreadyGet,false);
                        // The deadline text replaces the review time. taskReason is recoloured but
                        // then hidden, so only the comment button, used to cancel sign-up, stays
                        // visible.
                        helper.setText(R.id.taskAuditTime,"请在"+item.getMaxSubTime()+"内提交")
                                .setTextColor(R.id.taskReason, Color.parseColor("#7d96ff"));
                        helper.setGone(R.id.taskReason,false);
                        helper.setGone(R.id.taskComment,true);
                        helper.setGone(R.id.taskRepeat,false);
                        helper.setGone(R.id.taskReport,false);
                        helper.setText(R.id.taskComment,"取消报名");
                        break;
                    case 2:
                        helper.setGone(R.id.alreadyGet,false);
                        helper.setGone(R.id.taskReason,true);
                        // The time-out label goes to the reason view. The deadline moves to the
                        // time line, and the comment and repeat buttons become delete and sign up
                        // again.
                        helper.setText(R.id.taskReason,"超时未提交").setText(R.id.taskAuditTime,"于"+item.getMaxSubTime()+" 提交")
                                .setTextColor(R.id.taskReason, Color.parseColor("#7d96ff"));
                        helper.setGone(R.id.taskComment,true);
                        helper.setGone(R.id.taskRepeat,true);
                        helper.setGone(R.id.taskReport,false);
                        helper.setText(R.id.taskComment,"删除记录");
                        helper.setText(R.id.taskRepeat,"重新报名");
                        break;
                    case 3:
                        helper.setGone(R.id.taskReason,false);
                        helper.setGone(R.id.alreadyGet,true);
                        // During review only the repeat button, relabelled to edit the submission,
                        // is shown.
                        helper.setText(R.id.alreadyGet,"审核中")
                                .setTextColor(R.id.alreadyGet,Color.parseColor("#999999"));
                        helper.setGone(R.id.taskComment,false);
                        helper.setGone(R.id.taskReport,false);
                        helper.setGone(R.id.taskRepeat,true);
                        helper.setText(R.id.taskRepeat,"修改提交");
                        break;
                    case 4:
                        helper.setGone(R.id.taskReason,false);
                        helper.setGone(R.id.taskComment,true);
                        helper.setText(R.id.taskComment,"评 价");
                        helper.setGone(R.id.taskReport,false);
                        helper.setGone(R.id.taskRepeat,true);
                        helper.setText(R.id.taskRepeat,"重新报名");
                        helper.setGone(R.id.alreadyGet,true);
                        helper.setText(R.id.alreadyGet,"已审核")
                                .setTextColor(R.id.alreadyGet,Color.parseColor("#999999"));
                        break;
                    // A rejected submission shows all three buttons. The reason view's text and
                    // colour depend on whether a report has been filed.
                    case 5:
                        helper.setGone(R.id.taskReason,true);
                        helper.setGone(R.id.alreadyGet,true);
                        helper.setGone(R.id.taskReport,true);
                        helper.setGone(R.id.taskComment,true);
                        helper.setText(R.id.taskComment,"放弃任务");
                        helper.setGone(R.id.taskRepeat,true);
                        helper.setText(R.id.taskRepeat,"重新提交");
                        helper.setText(R.id.alreadyGet,"未通过")
                                .setTextColor(R.id.alreadyGet,Color.parseColor("#ffff4444"))
                                .setText(R.id.taskAuditTime,"于"+item.getMaxCheckTime()+"内提交");
                        // Once reported, the resubmit button is hidden, the reason gets a reported
                        // prefix and the report button opens the existing report. The break skips
                        // the reason image, so the picture stays hidden from the reset above.
                        if(item.getIsComplain() == 1){
                            helper.setGone(R.id.taskRepeat,false);
                            helper.setText(R.id.taskReason,"[已举报]"+item.getReason())
                                    .setTextColor(R.id.taskReason,Color.parseColor("#fff94242"));
                            helper.setText(R.id.taskReport,"查看举报");
                            break;
                        }
                        helper.setText(R.id.taskReport,"举报维权");
                        helper.setText(R.id.taskReason,item.getReason())
                                .setTextColor(R.id.taskReason,Color.parseColor("#fff94242"));
                        // The rejection image is shown and loaded only when its URL is non-empty.
                        if(!TextUtils.isEmpty(item.getReasonImg())){
                            helper.setGone(R.id.taskReasonPicture,true);
                            ImageLoader2.glide(mContext,item.getReasonImg(),(ImageView)helper.getView(R.id.taskReasonPicture));
                        }
                        break;
                    case 6:
                        helper.setGone(R.id.alreadyGet,true);
                        helper.setText(R.id.alreadyGet,"未通过")
                                .setTextColor(R.id.alreadyGet,Color.parseColor("#ffff4444"))
                                .setText(R.id.taskAuditTime,"于"+item.getMaxSubTime()+" 内提交");
                        helper.setText(R.id.taskReason,"审核过期")
                                .setTextColor(R.id.taskReason, Color.parseColor("#7d96ff"));
                        helper.setGone(R.id.taskReason,true);
                        helper.setGone(R.id.taskComment,true);
                        helper.setText(R.id.taskComment,"评 价");
                        helper.setGone(R.id.taskRepeat,true);
                        helper.setText(R.id.taskRepeat,"重新报名");
                        helper.setGone(R.id.taskReport,true);
                        // Report button label follows isComplain: 1 means view the existing
                        // report, any other value means file one.
                        helper.setText(R.id.taskReport,item.getIsComplain() == 1 ? "查看举报" : "举报维权");
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                // Approved mode always hides the reason and repeat button and shows the comment
                // and report buttons. The report button is reused for the red-packet action.
                helper.setGone(R.id.alreadyGet,true);
                helper.setText(R.id.alreadyGet,"已发放")
                        .setTextColor(R.id.alreadyGet,Color.parseColor("#ffff4444"))
                        .setText(R.id.taskAuditTime,"于"+item.getChkTime()+" 审核");
                helper.setGone(R.id.taskReason,false);
                helper.setGone(R.id.taskRepeat,false);
                helper.setGone(R.id.taskComment,true);
                // isComplain is not used here; isComment 1 switches the button to viewing the
                // existing review.
                if(item.getIsComment() == 1){
                    helper.setText(R.id.taskComment,"查看评价");
                }else{
                    helper.setText(R.id.taskComment,"评 价");
                }
                helper.setGone(R.id.taskReport,true);
                // Only red-packet states 0, 1 and 2 set a label; any other value leaves the
                // previous row's text on the recycled button.
                switch (item.getRedStatus()) {
                    case 0:
                        helper.setText(R.id.taskReport, "没有红包");
                        break;
                    case 1:
                        helper.setText(R.id.taskReport, "领取红包");
                        break;
                    case 2:
                        helper.setText(R.id.taskReport, "已领取红包");
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                // Rejected mode hides the whole action row, so the drawable pass below is skipped
                // for it.
                helper.setGone(R.id.actionBox,false);
                helper.setGone(R.id.alreadyGet,true);
                helper.setText(R.id.alreadyGet,"未通过")
                        .setTextColor(R.id.alreadyGet,Color.parseColor("#ffff4444"));
                helper.setText(R.id.taskAuditTime,item.getChkTime());
                // The reason view appears only for a non-empty reason, so an empty or null reason
                // hides it.
                if(!TextUtils.isEmpty(item.getReason())){
                    helper.setGone(R.id.taskReason,true);
                    helper.setText(R.id.taskReason,item.getReason());
                }else{
                    helper.setGone(R.id.taskReason,false);
                }
                break;
            default:
                break;
        }



        // Remove the trailing drawable from the last visible action button
        LinearLayout actionBox = (LinearLayout) helper.getView(R.id.actionBox);
        if(actionBox.getVisibility() == View.VISIBLE){
            int childCount = actionBox.getChildCount();
            int index = 0;
            // Every child is cast to TextView, so the action row may hold only TextViews. The loop
            // keeps the highest index whose child is visible. For example, children visible at 0
            // and 2 give 2. With none visible, index stays 0.
            for (int i = 0; i < childCount; i++) {
                TextView child = (TextView) actionBox.getChildAt(i);
                if(child.getVisibility() == View.VISIBLE){
                    index = i;
                }
            }
            // The null check only covers an action row with no children.
            if(actionBox.getChildAt(index) != null){
                ((TextView)actionBox.getChildAt(index)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
        }

    }

    /**
     * Changes the layout for every row. Bound rows only update after the adapter is refreshed.
     */
    public void setMineType(int mineType) {
        this.mineType = mineType;
    }
}
