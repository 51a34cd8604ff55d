/*
 * Paged browse-history list titled "浏览记录", loaded from "Explore/Eutasks" through BaseListActivity.
 * Each request sends the page and loadedCount as lastid; later pages store the response's last id
 * for the next request. Tapping an entry opens TaskViewActivity with the task id, its IsMPV flag
 * as "browse" and "old" set to 1.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.HistoryBrowseLogAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.BrowseLogBean;
import com.velredex.xrb.net.HttpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class HistoryBrowseLogActivity extends BaseListActivity<BrowseLogBean.DetailsBean> {

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new HistoryBrowseLogAdapter(mDatas);
    }

    @Override
    protected Observable<List<BrowseLogBean.DetailsBean>> requestData(final int page) {
        // The base class calls this with the page to load; the response's explores list becomes
        // the page content.
        return HttpManager.get("Explore/Eutasks").params("page", "" + page).params("lastid", "" + loadedCount).execute(BrowseLogBean.class)
                .flatMap(new Function<BrowseLogBean, ObservableSource<List<BrowseLogBean.DetailsBean>>>() {
                    @Override
                    public ObservableSource<List<BrowseLogBean.DetailsBean>> apply(BrowseLogBean result) throws Exception {
                        // The first page leaves loadedCount unchanged; e.g. a page-2 response with
                        // last id 40 makes the next request send lastid=40.
                        if (page != 1)
                            loadedCount = result.getLastID();
                        // Emits the whole list as one item, matching the Observable<List> the base
                        // class expects.
                        return Observable.fromArray(result.getExplores());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("浏览记录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_log;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Runs the base handling first, then opens the detail screen for the tapped row.
        super.onItemClick(adapter, view, position);
        //详情
        Router.newIntent(activity).putInt("id", getData2().get(position).getTaskID()).putInt("browse", getData2().get(position).getIsMPV()).putInt("old", 1).to(TaskViewActivity.class).launch();
    }
}
