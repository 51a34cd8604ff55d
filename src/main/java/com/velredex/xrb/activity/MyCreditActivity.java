/*
 * Shows a paged list of the user's income and expense records on the app background colour. Each
 * page request sends the page number and the shared `loadedCount` as "lastid", and the response's
 * LastID replaces that value from page 2 onward. The records list is emitted as one item for the
 * base list activity.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.MyCreditAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.MyCreditBean;
import com.velredex.xrb.net.HttpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class MyCreditActivity extends BaseListActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("收支明细");
        setRecyclerBackground(getResources().getColor(R.color.appBackground));
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new MyCreditAdapter(mDatas);
    }

    @Override
    protected Observable<List<MyCreditBean.LogsBean>> requestData(final int pageIndex) {
        return HttpManager.get("User/MDetail").params("page", "" + pageIndex)
                .params("lastid", "" + loadedCount).execute(MyCreditBean.class)
                .flatMap(new Function<MyCreditBean, ObservableSource<List<MyCreditBean.LogsBean>>>() {

                    @Override
                    public ObservableSource<List<MyCreditBean.LogsBean>> apply(MyCreditBean result) throws Exception {
                        // Page 1 keeps the current `loadedCount`; later pages store the response's
                        // LastID for the next request.
                        if (pageIndex != 1) {
                            loadedCount=result.getLastID();
                        }
                        // Emits the whole logs list as a single item.
                        return Observable.fromArray(result.getLogs());
                    }
                });
    }
}
