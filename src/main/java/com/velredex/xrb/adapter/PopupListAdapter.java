package com.velredex.xrb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;

import java.util.List;

/**
 * Text rows of ListPopup.
 */
public class PopupListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PopupListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
    }
}
