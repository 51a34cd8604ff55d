/*
 * Lists TaskBean items using the item_group layout. convert looks up the groupIcon view but binds
 * no item data to it, so each row shows the layout as inflated.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.TaskBean;

import java.util.List;

public class UserGropAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public UserGropAdapter(@Nullable List<TaskBean> data) {
        super(R.layout.item_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        ImageView imageView = helper.getView(R.id.groupIcon);
    }
}
