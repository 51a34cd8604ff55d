/*
 * Shows a BasePopupWindow that lists strings in a vertical PRecyclerView through PopupListAdapter
 * and passes item taps to the caller's BaseQuickAdapter listener. The constructor sets up the list
 * only when popupView already holds the view returned by onCreateContentView. After layout it caps
 * the list height at 250 dp.
 */
package com.velredex.xrb.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import cn.droidlover.xdroidmvp.utils.ScreenUtils;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.PopupListAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * description 通用弹层列表
 */
public class ListPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private Context context;
    private TitleClickListener listener;

    public ListPopup(Context context, List<String> dataList, BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        super(context);
        this.context = context;
        this.listener = listener;
        if (popupView != null) {
            setPopupWindowFullScreen(true);
            BaseQuickAdapter<String, BaseViewHolder> adapter = new PopupListAdapter(R.layout.popup_view_list_item, dataList);
            final PRecyclerView recyclerView = (PRecyclerView) popupView.findViewById(R.id.rv);
            recyclerView.verticalLayoutManager(context);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(onItemClickListener);
            // Posted so the measured height comes from a completed layout pass; for example, a
            // list measured at 400 dp is cut to 250 dp, while one at 200 dp is left as it is.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    int width = recyclerView.getMeasuredWidth();
                    int height = recyclerView.getMeasuredHeight();
                    if (height > ScreenUtils.dp2px(context, 250)) {
                        recyclerView.getLayoutParams().height = ScreenUtils.dp2px(context, 250);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateContentView() {
        popupView = createPopupById(R.layout.popup_view_list);
        return popupView;
    }

    public interface TitleClickListener {
        void onClickTitle1();
        void onClickTitle2();
    }

    @Override
    protected Animation B() {
        return w(0f, 1f, 500);
    }

    @Override
    protected Animation D() {
        return w(1f, 0f, 500);
    }

    /**
     * Left empty; no view in this class is registered with this listener.
     */
    @Override
    public void onClick(View view) {
    }
}
