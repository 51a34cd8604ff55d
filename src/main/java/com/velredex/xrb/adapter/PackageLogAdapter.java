/*
 * Lists the recipients of a red packet: each DetailsBean row shows the UID, the time, the amount
 * received with a currency suffix, and the avatar loaded through
 * TMBaseViewHolder.setImageUrlOriginal.
 */
package com.velredex.xrb.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.PackageLogBean;

import java.util.List;

public class PackageLogAdapter extends BaseQuickAdapter<PackageLogBean.DetailsBean, TMBaseViewHolder> {

public PackageLogAdapter(@NonNull List<PackageLogBean.DetailsBean> data) {
        super(R.layout.item_package_log, data);
    }

    @Override
    protected void convert(TMBaseViewHolder helper, PackageLogBean.DetailsBean item) {

        helper.setText(R.id.username, "UID:" + item.getUID())
                .setText(R.id.openTime,item.getOptTime())
                .setText(R.id.income,item.getMoney()+"元");
        helper.setImageUrlOriginal(mContext,R.id.userAvatar,item.getHeader());
    }
}
