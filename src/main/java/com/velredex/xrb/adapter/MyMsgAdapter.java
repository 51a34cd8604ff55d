/*
 * Renders one message row: a sender line with the UID, the content, the time, the avatar, an
 * unread marker, and a subject style that depends on the message type.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.MsgBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class MyMsgAdapter extends BaseQuickAdapter<MsgBean.MsgsBean, BaseViewHolder> {
    public MyMsgAdapter(@NonNull List<MsgBean.MsgsBean> data) {
        super(R.layout.item_my_msg_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MsgBean.MsgsBean item) {
        helper.setText(R.id.subject, "留言用户:" + "UID" + item.getUID())
                .setText(R.id.message, item.getContent())
                .setText(R.id.vDateline, item.getOptTime());
        ImageLoader2.glideHead(mContext, item.getHeader(), (ImageView) helper.getView(R.id.toAvatar));
        // setGone(id, true) makes the view visible, so the isRead marker shows only when
        // getIsRead() is 0 and is hidden for any other value.
        if (item.getIsRead() == 0) {
            helper.setGone(R.id.isRead, true);
        } else {
            helper.setGone(R.id.isRead, false);
        }
        // Type 2 replaces the subject text set above and colours it red; the else branch must
        // restore the normal colour because a recycled row may still carry the red.
        if (item.getMsgType() == 2) {
            helper.setText(R.id.subject, "系统消息");
            helper.setTextColor(R.id.subject, mContext.getResources().getColor(R.color.holo_red_light));
        } else {
            helper.setTextColor(R.id.subject, mContext.getResources().getColor(R.color.appTitleLightColor));
        }
    }
}
