/*
 * Binds top followed users to recycler_task_follow, showing the UID as the name, the avatar, and a
 * VIP flag only for users with a positive viper level.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.FollowUserBean;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.VipDisplayHelper;

import java.util.List;

public class FollowUserAdapter extends BaseQuickAdapter<FollowUserBean.TopsBean, BaseViewHolder> {
    public FollowUserAdapter(@Nullable List<FollowUserBean.TopsBean> data) {
        super(R.layout.recycler_task_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowUserBean.TopsBean item) {


        helper.setText(R.id.username, item.getUID()+"");
        ImageLoader2.glideHead(mContext, item.getHeader(), ((ImageView) helper.getView(R.id.userAvatar)));
        // A viper of 0 or below removes the flag with setGone, while a positive level shows it and
        // lets VipDisplayHelper pick the image. Both branches run so recycled holders are reset.
        if (item.getViper() > 0) {
            helper.setGone(R.id.vipFlag, true);
            VipDisplayHelper.getInstance().setVipFlag(item.getViper(), (ImageView) helper.getView(R.id.vipFlag));
        } else {
            helper.setGone(R.id.vipFlag, false);
        }

    }
}
