package com.velredex.xrb.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import io.reactivex.Observable;

/**
 * The list tab of a fragment, paged like BaseListActivity: the layout holds recyclerview and
 * usually swiperefreshlayout.
 */
public abstract class BaseListFragment<T> extends BaseAppActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /** lastid sent with the next page */
    protected int loadedCount;
    protected Activity activity;
    private ListPager<T> pager;

    protected abstract BaseQuickAdapter createAdapter(List<T> mDatas);

    protected abstract Observable<List<T>> requestData(int page);

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        activity = context;
        initList();
    }

    /** builds the list once and loads page 1 */
    protected void initList() {
        if (pager != null) return;
        pager = new ListPager<T>(context, new ListPager.Source<T>() {
            @Override
            public Observable<List<T>> requestData(int page) {
                return BaseListFragment.this.requestData(page);
            }

            @Override
            public void resetCursor() {
                loadedCount = 0;
            }
        }) {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        };
        pager.bind(getView(), createAdapter(pager.data), this, this);
        refresh();
    }

    protected void loadNextPage() {
        pager.loadNext();
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        if (pager.adapter != null) pager.adapter.setEnableLoadMore(enabled);
    }

    protected void refresh() {
        pager.onRefresh();
    }

    @Override
    protected void getDataFromServer() {
        refresh();
    }

    protected void showToast(String msg) {
        showMessage(msg);
    }

    public T getItem(int position) {
        return pager.data.get(position);
    }

    public BaseQuickAdapter getAdapter() {
        return pager.adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
