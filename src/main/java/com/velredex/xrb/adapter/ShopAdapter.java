/*
 * Binds each followed-shop entry to a row showing the nickname, shop ID, avatar and VIP badge,
 * plus a follow button whose look depends on whether the shop is already followed. Clicks on the
 * follow button and on the detail view are registered as child clicks for the host to handle. When
 * the adapter is built with type 1, each row also gets a horizontal nested list of that shop's
 * tasks. Tapping one of those tasks opens the task view with its ID.
 */
package com.velredex.xrb.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.activity.TaskViewActivity;
import com.velredex.xrb.bean.FollowUserBean;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.VipDisplayHelper;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<FollowUserBean.TopsBean, BaseViewHolder> {

    /**
     * When true, the follow button is hidden on every row, whatever the shop. Only the
     * four-argument constructor sets it.
     */
    private boolean focusMode;

    /**
     * Leaves focusMode false and type 0. Rows then show the follow button, except on the viewer's
     * own shop, and hide the nested task list.
     */
    public ShopAdapter(int layoutResId, @Nullable List<FollowUserBean.TopsBean> data) {
        super(layoutResId, data);
    }

    public ShopAdapter(int layoutResId, @Nullable List<FollowUserBean.TopsBean> data, boolean isFocus, int type) {
        super(layoutResId, data);
        this.focusMode = isFocus;
        this.type = type;
    }

    /**
     * Only the value 1 shows the nested task list; any other value hides it.
     */
    private int type;

    @Override
    protected void convert(BaseViewHolder helper, FollowUserBean.TopsBean item) {
        helper.addOnClickListener(R.id.collect);
        helper.addOnClickListener(R.id.detail);

        helper.setText(R.id.taskClass, item.getNickName())
                .setText(R.id.taskTitle, "店铺ID:" + item.getUID());

        ImageLoader2.glideHead(mContext, item.getHeader(), (ImageView) helper.getView(R.id.userAvatar));
        VipDisplayHelper.getInstance().setVipFlag(item.getViper(), (ImageView) helper.getView(R.id.vipFlag));

        SuperTextView collectView = (SuperTextView) helper.getView(R.id.collect);
        String uid = SharedPref.getInstance(mContext).getUid();
        // The follow button is also hidden on the viewer's own shop. uid must parse as a decimal
        // int, or parseInt throws NumberFormatException. Shown again on other rows, as rows are reused.
        collectView.setVisibility(focusMode || item.getUID() == Integer.parseInt(uid) ? View.GONE : View.VISIBLE);
        // An isFocus of 1 draws a hollow grey outlined "已关注" button; any other value draws a solid
        // orange "关注" button with no stroke.
        if (item.getIsFocus() == 1) {
            collectView.setSolid(0);
            collectView.setStrokeColor(Color.parseColor("#cfcfcf"));
            collectView.setStrokeWidth(1);
            collectView.setTextColor(Color.parseColor("#cfcfcf"));
            collectView.setText("已关注");
        } else {
            collectView.setSolid(Color.parseColor("#ff8b0d"));
            collectView.setStrokeWidth(0);
            collectView.setText("关注");
        }

        if (type==1) {
            PRecyclerView recyclerView = (PRecyclerView) helper.getView(R.id.item_rv);
            recyclerView.horizontalLayoutManager(mContext);
            // A new nested adapter is built on every bind. The true flag hides the avatar box
            // inside each task row.
            BaseQuickAdapter<TaskBean.TasksBean,TMBaseViewHolder> adapter = new TaskListAdapter(item.getFocusTs(),true);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // mContext must be an Activity here, or the cast throws ClassCastException.
                    // The position indexes the same focus list that was given to the nested
                    // adapter.
                    Router.newIntent((Activity) mContext)
                            .putInt("id", item.getFocusTs().get(position).getTaskID())
                            .to(TaskViewActivity.class).launch();
                }
            });
        }else {
            // Passing false makes the nested list GONE, so it takes no space in the row.
            helper.setGone(R.id.item_rv,false);
        }

    }
}
