/*
 * Binds bidding task rows to item_bidding in one of two modes fixed at construction. Both modes
 * fill title, type, class, rank, a price with a yuan suffix, the VIP flag and the avatar. The
 * own-task mode also shows a change button, the ranking and the value stored through
 * setSmallPrice. The public mode shows the display time instead.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.BiddingInfoBean;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.VipDisplayHelper;

import java.util.List;

public class BiddingTaskAdapter extends BaseQuickAdapter<BiddingInfoBean.TaskBean, TMBaseViewHolder> {

    /**
     * Set by the constructor; it picks which branch of convert runs for every row.
     */
    private boolean isMy = false;

    /**
     * Written only by setSmallPrice; rows bound earlier keep the old text until they are converted
     * again.
     */
    int smallPrice;

    public BiddingTaskAdapter(@Nullable List<BiddingInfoBean.TaskBean> data, boolean isMy) {
        super(R.layout.item_bidding, data);
        this.isMy = isMy;
    }

    @Override
    protected void convert(TMBaseViewHolder helper, BiddingInfoBean.TaskBean item) {
        helper.setText(R.id.taskTitle, item.getTitle());
        helper.setText(R.id.taskType, item.getTypeName())
                .setText(R.id.taskClass, item.getPName())
                .setText(R.id.num, item.getRank() + "");
        helper.setText(R.id.taskReward, MoneyUtils.toMoney(item.getPrice()) + "元");

        VipDisplayHelper.getInstance().setVipFlag(item.getViper(), (ImageView) helper.getView(R.id.vipFlag));
        ImageLoader2.glideHead(mContext, item.getHeader(), ((ImageView) helper.getView(R.id.userAvatar)));

        // Each branch sets visibility for the button, the time and the info block, because a
        // recycled holder keeps whatever the last bound row left.
        if (isMy) {
            helper.addOnClickListener(R.id.btn_change_task);
            helper.setGone(R.id.btn_change_task, true);
            helper.setGone(R.id.time, false);
            helper.setGone(R.id.ll_my_info, true);
            // Rank 3 shows "3", while rank 7 shows the fixed label instead of a number.
            helper.setText(R.id.ranking, item.getRank() > 6 ? "暂未上榜" : item.getRank() + "");
            helper.setText(R.id.min_price, smallPrice + "");
        } else {
            helper.setGone(R.id.btn_change_task, false);
            helper.setGone(R.id.time, true);
            helper.setGone(R.id.ll_my_info, false);

            helper.setText(R.id.time, item.getShowTime());
        }

    }

    public void setSmallPrice(int smallPrice) {
        this.smallPrice = smallPrice;
    }
}
