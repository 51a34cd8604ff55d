/*
 * Shows a comparison table of membership tiers. Each item is one row of HTML strings rendered into
 * a title cell and four tier cells through Html.fromHtml.
 */
package com.velredex.xrb.adapter;

import android.text.Html;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    public VipAdapter(@Nullable List<List<String>> data) {
        super(R.layout.item_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        // Each item needs at least five strings: title, no-membership value, then tiers 1 to 3. A
        // shorter list throws IndexOutOfBoundsException.
        helper.setText(R.id.title, Html.fromHtml(item.get(0)))
                .setText(R.id.noVip, Html.fromHtml(item.get(1)))
                .setText(R.id.vip1, Html.fromHtml(item.get(2)))
                .setText(R.id.vip2, Html.fromHtml(item.get(3)))
                .setText(R.id.vip3, Html.fromHtml(item.get(4)));
    }
}
