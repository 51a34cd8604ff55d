package com.velredex.xrb.base;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.view.StateView;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Paging of BaseListActivity and BaseListFragment: pull to refresh loads page 1 again, scrolling to
 * the end asks for the next page, and a short page ends the list.
 */
class ListPager<T> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    interface Source<T> {
        Observable<List<T>> requestData(int page);

        /** page 1 starts again from the first item */
        void resetCursor();
    }

    /** the servers page by 10 or more; lists sent whole (no page parameter) end after page 1 */
    static final int PAGE_SIZE = 10;
    final ArrayList<T> data = new ArrayList<>();
    BaseQuickAdapter adapter;
    PRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private int page = 1;
    private final Context context;
    private final Source<T> source;

    ListPager(Context context, Source<T> source) {
        this.context = context;
        this.source = source;
    }

    void bind(View root, BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener itemClick,
              BaseQuickAdapter.OnItemChildClickListener childClick) {
        recyclerView = root.findViewById(R.id.recyclerview);
        swipeRefreshLayout = root.findViewById(R.id.swiperefreshlayout);
        if (swipeRefreshLayout != null) swipeRefreshLayout.setOnRefreshListener(this);
        this.adapter = adapter;
        if (adapter == null) return;
        adapter.setOnItemClickListener(itemClick);
        adapter.setOnItemChildClickListener(childClick);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEmptyView(new StateView(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        source.resetCursor();
        load(1);
    }

    @Override
    public void onLoadMoreRequested() {
        loadNext();
    }

    void loadNext() {
        load(page + 1);
    }

    private void load(final int pageIndex) {
        Observable<List<T>> request = source.requestData(pageIndex);
        if (request == null || adapter == null) {
            stopRefreshing();
            return;
        }
        request.subscribe(new MyProgressSubscriber<List<T>>(context) {
            @Override
            public void onSuccess(List<T> list) {
                page = pageIndex;
                if (pageIndex == 1) data.clear();
                data.addAll(list);
                adapter.notifyDataSetChanged();
                stopRefreshing();
                if (list.size() < PAGE_SIZE) adapter.loadMoreEnd();
                else adapter.loadMoreComplete();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                stopRefreshing();
                adapter.loadMoreFail();
            }
        });
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
    }
}
