/*
 * Binds followed users to one layout in two modes chosen by showType. Mode 1 shows the user's task
 * with reward, class, type, time, avatar and VIP flag. Any other mode hides the task fields and
 * shows the UID, the follow time and the avatar through the holder's own loader. setType only
 * stores the mode, so rows already drawn change only when they are converted again.
 */
package com.velredex.xrb.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.FollowBean;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.VipDisplayHelper;

import java.util.List;

public class FocusUserAdapter extends BaseQuickAdapter<FollowBean.UsersBean, TMBaseViewHolder> {

    /**
     * Starts at 1, the task mode; any other value selects the user mode.
     */
    private int showType = 1;

    public FocusUserAdapter(@Nullable List<FollowBean.UsersBean> data) {
        super(R.layout.item_task_follow_task, data);
    }

    @Override
    protected void convert(TMBaseViewHolder helper, FollowBean.UsersBean item) {
        if (showType == 1) {
            helper.setText(R.id.taskClass, item.getPName())
                    .setText(R.id.taskReward, "赏" + MoneyUtils.toMoney(item.getReward()) + "元")
                    .setText(R.id.taskTitle, item.getTitle())
                    .setText(R.id.taskTime, item.getOptTime())
                    .setText(R.id.taskType, item.getTypeName());

            // An empty or null type name hides the type tag.
            if (TextUtils.isEmpty(item.getTypeName())) {
                helper.setGone(R.id.taskType, false);
            } else {
                helper.setGone(R.id.taskType, true);
            }
            ImageLoader2.glideHead(mContext, item.getHeader(), ((ImageView) helper.getView(R.id.userAvatar)));
            // A viper of 0 or below hides the flag but keeps its space, since setVisible(false)
            // makes the view invisible rather than gone.
            if (item.getViper() > 0) {
                helper.setVisible(R.id.vipFlag, true);
                VipDisplayHelper.getInstance().setVipFlag(item.getViper(), (ImageView) helper.getView(R.id.vipFlag));
            } else {
                helper.setVisible(R.id.vipFlag, false);
            }
        } else {
            // Reward, class and type are hidden with setGone, which also removes their space from
            // the layout.
            helper.setGone(R.id.taskReward, false);
            helper.setGone(R.id.taskClass, false);
            helper.setGone(R.id.taskType, false);

            helper.setText(R.id.taskTitle, "UID:" + item.getUID());
            helper.setText(R.id.taskTime, "关注时间:" + item.getOptTime());
            helper.setImageUrlOriginal(mContext, R.id.userAvatar, item.getHeader());
        }
    }

    public void setType(int type) {
        this.showType = type;
    }
}
