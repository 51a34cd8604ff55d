/*
 * List screen titled for browsing rewards, with rows rendered by BrowseRewrdAdapter. Tapping a row
 * opens TaskViewActivity.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.adapter.BrowseRewrdAdapter;
import com.velredex.xrb.base.BaseListActivity;

import io.reactivex.Observable;

import java.util.List;

public class BrowseRewardActivity extends BaseListActivity {
    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new BrowseRewrdAdapter(mDatas);
    }

    @Override
    protected Observable<List> requestData(int pageIndex) {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("浏览悬赏");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the task view without passing any extras, so the tapped position is not used.
        Router.newIntent(activity).to(TaskViewActivity.class).launch();
    }


}
