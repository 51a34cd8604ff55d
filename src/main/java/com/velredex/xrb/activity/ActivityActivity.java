/*
 * Gives a list screen built on the base list class its title and the shared base-list layout, and
 * supplies the adapter and page-request hooks that base class calls.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseListActivity;

import io.reactivex.Observable;

import java.util.List;

/**
 * 活动专区
 */

public class ActivityActivity extends BaseListActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("活动专区");
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return null;
    }

    @Override
    protected Observable<List> requestData(int page) {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Uses the generic list layout rather than a screen-specific one.
        return R.layout.activity_base_list;
    }
}
