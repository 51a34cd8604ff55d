/*
 * Shows the user's commission records as a paged list from "Friend/Money", where each request
 * sends only the page number. The base list receives each response's logs list as one emitted
 * item. The base class is used without a type argument, and tapping a row does nothing.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.adapter.MyRewardAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.MyRewardBean;
import com.velredex.xrb.net.HttpManager;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

public class MyRewardActivity extends BaseListActivity {

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new MyRewardAdapter(mDatas);
    }

    @Override
    protected Observable<List<MyRewardBean.Reward>> requestData(int pageIndex) {

        return HttpManager.get("Friend/Money")
                .params("page", pageIndex + "")
                .execute(MyRewardBean.class)
                .flatMap(new Function<MyRewardBean, ObservableSource<List<MyRewardBean.Reward>>>() {
                    @Override
                    public ObservableSource<List<MyRewardBean.Reward>> apply(MyRewardBean myRewardBean) throws Exception {

                        // fromArray with one List argument emits the whole page as a single item
                        // rather than emitting each record separately.
                        return Observable.fromArray(myRewardBean.getLogs());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("推广提成");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
