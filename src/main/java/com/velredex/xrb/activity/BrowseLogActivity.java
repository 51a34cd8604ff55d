/*
 * Shows a paged list of browse records for a single task, fetched from "Explore/Details" and
 * rendered by BrowseLogAdapter. The task id is taken from the launching intent's "id" extra. Each
 * request sends the page number, the task id and loadedCount as "lastid". The response's details
 * list becomes that page's rows.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.adapter.BrowseLogAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.BrowseLogBean;
import com.velredex.xrb.net.HttpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class BrowseLogActivity extends BaseListActivity<BrowseLogBean.DetailsBean> {

    /**
     * Task id from the intent, sent as "taskid" on every page request.
     */
    private String taskId4;

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new BrowseLogAdapter(mDatas);
    }

    @Override
    protected Observable<List<BrowseLogBean.DetailsBean>> requestData(final int pageIndex) {
        return HttpManager.get("Explore/Details")
                .params("page", "" + pageIndex)
                .params("taskid", "" + taskId4)
                .params("lastid", "" + loadedCount).execute(BrowseLogBean.class).flatMap(new Function<BrowseLogBean, ObservableSource<List<BrowseLogBean.DetailsBean>>>() {
                    @Override
                    public ObservableSource<List<BrowseLogBean.DetailsBean>> apply(BrowseLogBean result) throws Exception {
                        // Page 1 leaves loadedCount alone; a later page whose response has lastID
                        // 57 sets it to 57, which goes out as lastid on the next request.
                        if (pageIndex != 1) {
                            loadedCount = result.getLastID();
                        }
                        // fromArray with one List argument emits the whole list as a single item,
                        // which is the shape the base list expects for one page.
                        return Observable.fromArray(
                                result.getDetails());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before the base setup runs, so any request built afterwards already carries the id.
        taskId4 = getIntent().getStringExtra("id");
        super.initData(savedInstanceState);

        setTitle("任务浏览记录");
    }
}
