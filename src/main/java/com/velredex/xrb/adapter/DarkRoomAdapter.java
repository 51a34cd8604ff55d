/*
 * Binds restriction records to item_dark_room_log: reason, time, a type label, the UID and an
 * avatar loaded through ImageLoader2.glide rather than glideHead.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.DarkRoomBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class DarkRoomAdapter extends BaseQuickAdapter<DarkRoomBean.DarkRoom, TMBaseViewHolder> {
    public DarkRoomAdapter(@Nullable List<DarkRoomBean.DarkRoom> data) {
        super(R.layout.item_dark_room_log, data);
    }

    @Override
    protected void convert(TMBaseViewHolder helper, DarkRoomBean.DarkRoom item) {
        // Status 2 maps to the access-ban label; every other status maps to the chat-ban label,
        // not just one specific code.
        helper.setText(R.id.reason, item.getReason())
                .setText(R.id.time, item.getNoralTime())
                .setText(R.id.type, item.getStatus() == 2 ? "禁止访问" : "禁止聊天")
                .setText(R.id.uid, "UID:" + item.getUID());

        ImageLoader2.glide(mContext, item.getHeader(), ((ImageView) helper.getView(R.id.userAvatar)));
    }
}
