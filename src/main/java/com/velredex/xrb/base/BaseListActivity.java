package com.velredex.xrb.base;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * A list screen: the layout holds a PRecyclerView (recyclerview) and usually a SwipeRefreshLayout
 * (swiperefreshlayout). Subclasses set their fields before super.initData, which loads page 1.
 */
public abstract class BaseListActivity<T> extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /** lastid sent with the next page */
    protected int loadedCount;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private ListPager<T> pager;

    protected abstract BaseQuickAdapter createAdapter(List<T> mDatas);

    protected abstract Observable<List<T>> requestData(int page);

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        pager = new ListPager<>(this, new ListPager.Source<T>() {
            @Override
            public Observable<List<T>> requestData(int page) {
                return BaseListActivity.this.requestData(page);
            }

            @Override
            public void resetCursor() {
                loadedCount = 0;
            }
        });
        pager.bind(getWindow().getDecorView(), createAdapter(pager.data), this, this);
        swipeRefreshLayout = pager.swipeRefreshLayout;
        refresh();
    }

    protected void refresh() {
        pager.onRefresh();
    }

    public T getItem(int position) {
        return pager.data.get(position);
    }

    public BaseQuickAdapter getAdapter() {
        return pager.adapter;
    }

    public ArrayList<T> getData() {
        return pager.data;
    }

    public List<T> getData2() {
        return pager.data;
    }

    protected void setRecyclerBackground(int color) {
        pager.recyclerView.setBackgroundColor(color);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
