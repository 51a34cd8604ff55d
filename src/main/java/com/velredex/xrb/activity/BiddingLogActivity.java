/*
 * Lists past bidding records for the day type passed in the intent, relying on BaseListActivity
 * for loading and display. The rows are shown with the same BiddingTaskAdapter used for other
 * users' tasks.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.adapter.BiddingTaskAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.BiddingInfoBean;
import com.velredex.xrb.net.HttpManager;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

public class BiddingLogActivity extends BaseListActivity<BiddingInfoBean.TaskBean> {

    private String type = "1";

    @Override
    public void initData(Bundle savedInstanceState) {
        // type is assigned before super.initData, so any request the base class starts from there
        // already carries it.
        type = getIntent().getStringExtra("type");
        super.initData(savedInstanceState);
        setTitle("竞价记录");
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new BiddingTaskAdapter(mDatas, false);
    }

    @Override
    protected Observable<List<BiddingInfoBean.TaskBean>> requestData(int pageIndex) {
        // The reply is parsed as a list of TaskBean through a TypeToken, because the generic list
        // type is erased at runtime.
        return HttpManager.get("banner/records")
                .params("type", type)
                .execute(new TypeToken<List<BiddingInfoBean.TaskBean>>() {}.getType());
    }
}
