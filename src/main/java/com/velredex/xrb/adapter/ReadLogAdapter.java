/*
 * Renders a task log row whose content depends on the log type fixed at construction: type 2 shows
 * an IP address, other types show "UID:" followed by the user ID, and only type 3 loads an avatar
 * into the head view.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.ReadTaskLogBean;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

public class ReadLogAdapter extends BaseQuickAdapter<ReadTaskLogBean.Details, TMBaseViewHolder> {

    int logType;

    public ReadLogAdapter(@NonNull List<ReadTaskLogBean.Details> data,int type) {
        super(R.layout.item_read_task_log, data);
        logType = type;
    }

    @Override
    protected void convert(TMBaseViewHolder helper, ReadTaskLogBean.Details item) {
        helper.setText(R.id.ip_id, logType == 2 ? item.getIPAddr() : "UID:" + item.getUID()
        );
        helper.setText(R.id.time,item.getOptTime());
        if (logType == 3){
            ImageLoader2.glide(mContext, item.getHeader(), (ImageView) helper.getView(R.id.head));
        }
    }
}
