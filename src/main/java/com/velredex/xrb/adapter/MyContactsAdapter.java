/*
 * Fills one contact row per FrendBean.Record: the avatar through ImageLoader2, a SuperTextView
 * status badge whose text and fill follow the record's status code, and lines for nickname with
 * UID and for registration time.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.FrendBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class MyContactsAdapter extends BaseQuickAdapter<FrendBean.Record, BaseViewHolder> {

    public MyContactsAdapter(@NonNull List<FrendBean.Record> data) {
        super(R.layout.item_my_contacts, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FrendBean.Record item) {
        ImageLoader2.glideHead(mContext, item.getHeader(), (ImageView) helper.getView(R.id.userAvatar));

        SuperTextView status = helper.getView(R.id.status);
        status.setStrokeColor(R.color.colorAccent);
        // The fill is reset on every bind because rows are recycled; without this, a row that once
        // showed status 2 would keep that case's fill when it is reused for another status.
        status.setSolid(-1);
        final int statusInt = item.getStatus();
        switch (statusInt) {
            case 0:
                helper.setText(R.id.status, "未登录");
                break;
            case 1:
                helper.setText(R.id.status, "已登录");
                break;
            case 2:
                helper.setText(R.id.status, "已提现");
                // Status 2 is the only case that changes the badge fill from the default set
                // above.
                status.setSolid(-256);
                break;
        }


        helper.setText(R.id.userName, item.getNickName() + "  UID：" + item.getUID());
        helper.setText(R.id.loginTime, "注册时间:" + item.getRegistTime());

    }
}
