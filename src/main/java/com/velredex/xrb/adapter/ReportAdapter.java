/*
 * Shows report attachments as a four-column grid of path strings: paths ending in "mp4" show the
 * video view, all others load as images, and when built with isDel true each cell shows and wires
 * the delete control that matches its kind.
 */
package com.velredex.xrb.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.droidlover.xdroidmvp.utils.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ReportAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean deletable;

    public ReportAdapter(@NonNull @Nullable List<String> data, boolean isDel) {
        super(R.layout.item_report_img_layout, data);
        deletable = isDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Items must be non-null because endsWith is called directly; only the suffix is checked,
        // so any path ending in those three characters counts as video.
        if (item.endsWith("mp4")) {
            helper.setGone(R.id.img_ll, false);
            helper.setGone(R.id.video, true);
            if (deletable) {
                helper.addOnClickListener(R.id.del2);
                helper.setGone(R.id.del2, true);
            }
        } else {
            helper.setGone(R.id.img_ll, true);
            helper.setGone(R.id.video, false);
            ImageLoader2.glide(mContext, item, (ImageView) helper.getView(R.id.img));
            if (deletable) {
                helper.addOnClickListener(R.id.del);
                helper.setGone(R.id.del, true);
            }
        }

        //控制item宽度
        GridLayoutManager.LayoutParams m = (GridLayoutManager.LayoutParams) helper.getView(R.id.ll_item).getLayoutParams();
        // For example, on a 1080 px screen where 40 dp is 120 px, each cell is (1080 - 120) / 4 =
        // 240 px wide.
        m.width = (ScreenUtils.getWidth(mContext) - ScreenUtils.dp2px(mContext, 40.0F)) / 4;
        helper.itemView.setLayoutParams(m);
    }
}
