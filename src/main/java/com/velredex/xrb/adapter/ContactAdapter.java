/*
 * Renders question entries as collapsible rows: the title is set on every row, and the answer text
 * and the tag icon follow each item's open flag. Clicks on the tag and on the content are reported
 * through the adapter's child-click listener. convert only reads the open flag and never changes
 * it.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.ContactBean;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<ContactBean.QuesBean, BaseViewHolder> {
    public ContactAdapter(@Nullable List<ContactBean.QuesBean> data) {
        super(R.layout.item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean.QuesBean item) {
        helper.addOnClickListener(R.id.tag);
        helper.addOnClickListener(R.id.content);


        helper.setText(R.id.title, item.getTitle()).setText(R.id.content, item.getDesc());
        ImageView imageView = (ImageView) helper.getView(R.id.tag);
        // Both branches set the icon and the visibility, because holders are reused across items.
        if (item.isOpen()) {
            imageView.setImageResource(R.drawable.ic_contact_4);
            helper.setGone(R.id.content, true);
        } else {
            imageView.setImageResource(R.drawable.ic_contact_3);
            helper.setGone(R.id.content, false);
        }
    }
}
