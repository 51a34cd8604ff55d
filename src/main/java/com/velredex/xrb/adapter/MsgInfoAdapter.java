/*
 * Binds chat messages into item_my_msg_info and decides each row's side by comparing the sender id
 * with the logged-in user id read from SharedPref. Text messages show their content as text, while
 * type 2 messages treat the content as an image URL and show it in a picture view. Each row also
 * fills both avatars, the sender id as the name and the time, and registers a child click for the
 * avatar and, on pictures, for the image.
 */
package com.velredex.xrb.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.MsgInfoBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class MsgInfoAdapter extends BaseQuickAdapter<MsgInfoBean.RecordBean, BaseViewHolder> {

    /**
     * Both fields are rewritten on every convert call, so the current user is read from SharedPref
     * again for each row.
     */
    private String uid;
    private int currentUserId;

    public MsgInfoAdapter(@Nullable List<MsgInfoBean.RecordBean> data) {
        super(R.layout.item_my_msg_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgInfoBean.RecordBean item) {

        helper.addOnClickListener(R.id.toAvatar);


        uid = SharedPref.getInstance(mContext).getUid();

        // When the stored uid is empty, currentUserId keeps its previous value, 0 before the first
        // parse, so messages from any nonzero sender go to the left. A non-numeric uid throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(uid)) {
            currentUserId = Integer.parseInt(uid);
        }


        // messages from others sit on the left, own messages on the right
        LinearLayout msgBox = (LinearLayout) helper.getView(R.id.msgBox);
        if (item.getFromID() != currentUserId) {
            helper.setVisible(R.id.boxLeft, true);
            helper.setGone(R.id.boxRight, false);
            msgBox.setGravity(Gravity.LEFT);

            helper.setGone(R.id.fromAvatar, false);
            helper.setGone(R.id.toAvatar, true);
            helper.setGone(R.id.username, true);
        } else {
            helper.setVisible(R.id.boxRight, true);
            helper.setGone(R.id.boxLeft, false);
            msgBox.setGravity(Gravity.RIGHT);

            helper.setGone(R.id.fromAvatar, true);
            helper.setGone(R.id.from_username, true);

            helper.setGone(R.id.toAvatar, false);
            helper.setGone(R.id.username, false);

        }

        // Only type 2 registers the picture click and swaps the text view for the image; other
        // types keep the text view.
        if (item.getMsgType() == 2) {
            helper.addOnClickListener(R.id.picMessage);

            helper.setGone(R.id.picMessage, true);
            helper.setGone(R.id.message, false);
            ImageLoader2.glide(mContext,item.getContent(), (ImageView) helper.getView(R.id.picMessage));

        }else {
            helper.setGone(R.id.message, true);
            helper.setGone(R.id.picMessage, false);
        }
        // toAvatar always gets the item's header. fromAvatar always gets SharedPref's getHeadImg, whoever
        // sent the message.
        ImageLoader2.glideHead(mContext, item.getHeader(), (ImageView) helper.getView(R.id.toAvatar));
        ImageLoader2.glideHead(mContext,SharedPref.getInstance(mContext).getHeadImg(), (ImageView) helper.getView(R.id.fromAvatar));

        // The message text is set even on picture rows, where the text view is gone.
        helper.setText(R.id.message, item.getContent())
                .setText(R.id.username, item.getFromID() + "")
                .setText(R.id.from_username, item.getFromID() + "")
                .setText(R.id.create_time, item.getOptTime());

    }
}
