/*
 * Shows a paged list of the user's collected tasks. The base list activity calls requestData with
 * a page index and feeds the result into the adapter from createAdapter. The request also sends
 * the shared `loadedCount` as "lastid", which the response updates from the second page onward.
 * Tapping an item opens the task view for that record.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.CollectAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.CollectBean;
import com.velredex.xrb.net.HttpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class MyCollectActivity extends BaseListActivity<CollectBean.RecordsBean> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("我的收藏");
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new CollectAdapter(mDatas);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The position indexes the base class's data list, and the task id and its "browse" flag
        // come from that record.
        Router.newIntent(activity).putInt("id", getData2().get(position).getTaskID())
                .putInt("browse",getData2().get(position).getIsMPV()).to(TaskViewActivity.class).launch();
    }
    @Override
    protected Observable<List<CollectBean.RecordsBean>> requestData(final int pageIndex) {
        // "lastid" carries whatever `loadedCount` holds when the request is built.
        return HttpManager.get("collect").params("page", "" + pageIndex)
                .params("lastid", "" + loadedCount).execute(CollectBean.class).flatMap(new Function<CollectBean, ObservableSource<List<CollectBean.RecordsBean>>>() {
                    @Override
                    public ObservableSource<List<CollectBean.RecordsBean>> apply(CollectBean result) throws Exception {
                        // Page 1 leaves `loadedCount` untouched; from page 2 on, each response's
                        // LastID replaces it, so the following request sends that value as
                        // "lastid".
                        if (pageIndex != 1) {
                            loadedCount = result.getLastID();
                        }
                        // fromArray with a single List emits exactly one item, the whole page of
                        // records.
                        return Observable.fromArray(result.getRecords());
                    }
                });
    }

}
