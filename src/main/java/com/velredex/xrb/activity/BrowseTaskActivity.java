/*
 * Pages through tasks from "Explore/Index" and shows them with BrowseTaskAdapter on a light grey
 * background. Paging sends loadedCount as "lastid" and updates it from each response after the
 * first page. Tapping a row opens TaskViewActivity with that row's task id and a browse flag.
 */
package com.velredex.xrb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.adapter.BrowseTaskAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.BrowseTaskBean;
import com.velredex.xrb.net.HttpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class BrowseTaskActivity extends BaseListActivity<BrowseTaskBean.ExploresBean> {
    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {

        return new BrowseTaskAdapter(mDatas);
    }

    @Override
    protected Observable<List<BrowseTaskBean.ExploresBean>> requestData(final int pageIndex) {
        return HttpManager.get("Explore/Index")
                .params("page", "" + pageIndex)
                .params("lastid", "" + loadedCount)
                .execute(BrowseTaskBean.class).flatMap(new Function<BrowseTaskBean, ObservableSource<List<BrowseTaskBean.ExploresBean>>>() {
                    @Override
                    public ObservableSource<List<BrowseTaskBean.ExploresBean>> apply(BrowseTaskBean result) throws Exception {
                        // On the first page loadedCount keeps its current value; a later page
                        // stores the response's lastID, for example 120, to be sent as lastid on
                        // the following request.
                        if (pageIndex != 1) {
                            loadedCount = result.getLastID();
                        }
                        // Wraps the explores list as one emitted item, so the whole list forms a
                        // single page.
                        return Observable.fromArray(
                                result.getExplores());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("浏览任务");
        // Applied after the base setup so it sets the content area's background.
        setContentBackground(Color.parseColor("#F2F2F2"));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Passes the row's task id as "id" and browse as 1, marking that the task view was opened
        // from this browse list.
        Router.newIntent(activity).putInt("id", getItem(position).getTaskID()).putInt("browse", 1).to(TaskViewActivity.class).launch();
    }
}
