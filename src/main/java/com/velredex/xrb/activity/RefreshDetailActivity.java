/*
 * Shows a paged log of refresh records from refresh/detail through the same list base as
 * RefreshActivity, using raw List types. Each request carries page and loadedCount, and responses
 * after the first page store LastID as the next cursor. The Logs list is emitted as a single page
 * item.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.adapter.RefreshDetailAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.RefreshDetailBean;
import com.velredex.xrb.net.HttpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class RefreshDetailActivity extends BaseListActivity {
    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new RefreshDetailAdapter(mDatas);
    }

    @Override
    protected Observable<List> requestData(final int page) {
        return HttpManager.get("refresh/detail")
                .params("page", "" + page)
                .params("lastid", "" + loadedCount)
                .execute(RefreshDetailBean.class)
                .flatMap(new Function<RefreshDetailBean, ObservableSource<List<RefreshDetailBean.LogsBean>>>() {
                    @Override
                    public ObservableSource<List<RefreshDetailBean.LogsBean>> apply(RefreshDetailBean result) throws Exception {
                        // As in the task list, the cursor moves only for page 2 and later; page 1
                        // keeps the current loadedCount.
                        if (page != 1) {
                            loadedCount = result.LastID;
                        }
                        // Passing the list to fromArray emits it as one element, matching the
                        // one-list-per-page shape the base expects.
                        return Observable.fromArray(result.Logs);
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("刷新明细");
    }
}
