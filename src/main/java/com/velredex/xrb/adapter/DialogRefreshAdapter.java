/*
 * Lists refresh price options in a dialog and highlights one chosen row. setSelect stores the
 * chosen position and redraws all rows. convert compares each holder's layout position with that
 * position to pick either a red selection shape or a plain white background.
 */
package com.velredex.xrb.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.allen.library.shape.ShapeLinearLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.RefreshPriceBean;

import java.util.List;

public class DialogRefreshAdapter extends BaseQuickAdapter<RefreshPriceBean.PricesBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected, since no layout position equals it.
     */
    private int selectedIndex = -1;

    public DialogRefreshAdapter(@Nullable List<RefreshPriceBean.PricesBean> data) {
        super(R.layout.item_dialog_refresh, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefreshPriceBean.PricesBean item) {
        // The content must hold a "/": "10/5" shows count 10 and price ¥5, and without a slash
        // content[1] throws ArrayIndexOutOfBoundsException.
        String[] content = item.getContent().split("/");
        helper.setText(R.id.count, content[0]).setText(R.id.price, "¥" + content[1]);

        ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) helper.getView(R.id.item);
        if (selectedIndex == helper.getLayoutPosition()) {
            shapeLinearLayout.setBackgroundResource(R.drawable.shape_select_red);
        } else {
            shapeLinearLayout.setBackgroundColor(Color.WHITE);
        }

    }


    public void setSelect(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
    }
}
