/*
 * Shows each red packet offer as a row with fixed closed-packet artwork, the owner's UID and
 * avatar, the title, the number left, and the average unit price formatted by MoneyUtils.toMoney.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.PackageBean;

import java.util.List;

public class PackageAdapter extends BaseQuickAdapter<PackageBean.RedsBean, TMBaseViewHolder> {

int selectedIndex = 0;

    public PackageAdapter(@NonNull List<PackageBean.RedsBean> data) {
        super(R.layout.item_package, data);
    }

    @Override
    protected void convert(TMBaseViewHolder helper, PackageBean.RedsBean item) {

        ImageView icon = helper.getView(R.id.packageIcon);
        ImageView triangle = helper.getView(R.id.packageTriangle);
        LinearLayout packageBackground = helper.getView(R.id.packageBackground);
        // The icon, triangle and background are set to the same resources on every bind, so a
        // recycled row always starts from these images whatever it showed before.
        icon.setImageResource(R.drawable.package_close);
        triangle.setImageResource(R.drawable.left_triangle);
        packageBackground.setBackgroundResource(R.drawable.background_reward_top);

        // The UID is joined with an empty string to turn it into text for setText.
        helper.setText(R.id.username, item.getUID() + "")
        .setText(R.id.packageText,item.getTitle() )
        .setText(R.id.num,"剩余"  + item.getLeftNums()+"个")
        .setText(R.id.packageStatus,"红包均价￥"+ MoneyUtils.toMoney(item.getUnitPrice())+"元");

        helper.setImageUrlOriginal(mContext,R.id.userAvatar,item.getHeader());
    }
}
