/*
 * Builds grid cells from maps holding a "title" text and an "icon" drawable ID stored as a decimal
 * string, and sizes each cell to a fifth of the screen width less 40 dp.
 */
package com.velredex.xrb.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.droidlover.xdroidmvp.utils.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;

import java.util.List;
import java.util.Map;

public class PersonAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    private boolean selectable;

    public PersonAdapter(int layoutid, @NonNull List<Map<String, String>> data) {
        super(layoutid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        //根据数据更新不同的控件
        helper.setText(R.id.title,item.get("title"));
        // Integer.parseInt throws NumberFormatException if the "icon" entry is missing or is not a
        // whole number.
        helper.setImageResource(R.id.icon,Integer.parseInt(item.get("icon")));

        //控制item的宽度
        GridLayoutManager.LayoutParams m = (GridLayoutManager.LayoutParams) helper.getView(R.id.ll_item).getLayoutParams();
        // For example, on a 1080 px screen where 40 dp is 120 px, each cell is (1080 - 120) / 5 =
        // 192 px wide.
        m.width= (ScreenUtils.getWidth(mContext)-ScreenUtils.dp2px(mContext,40.0F))/5;

        // The cast above works only when ll_item is the row's root view, because only direct
        // RecyclerView children carry GridLayoutManager.LayoutParams.
        helper.itemView.setLayoutParams(m);
    }

}
