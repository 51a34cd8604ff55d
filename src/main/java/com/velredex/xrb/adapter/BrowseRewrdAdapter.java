/*
 * Inflates item_browse_txt for each BrowseBean, but convert binds no item fields, so every row
 * shows only what that layout itself defines.
 */
package com.velredex.xrb.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.BrowseBean;

import java.util.List;

public class BrowseRewrdAdapter extends BaseQuickAdapter<BrowseBean, BaseViewHolder> {
    public BrowseRewrdAdapter(@Nullable List<BrowseBean> data) {
        super(R.layout.item_browse_txt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseBean item) {


    }
}
