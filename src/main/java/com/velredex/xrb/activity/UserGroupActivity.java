/*
 * Sets up a list screen for credit levels with a right-side text action, and supplies the adapter
 * that BaseListActivity uses to show rows.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.adapter.UserGropAdapter;
import com.velredex.xrb.base.BaseListActivity;

import io.reactivex.Observable;

import java.util.List;

public class UserGroupActivity extends BaseListActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        // The base list setup runs first, so the title and right text are applied on top of it.
        super.initData(savedInstanceState);
        setTitle("信誉等级");
        setRightText("进阶说明", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected Observable<List> requestData(int pageIndex) {
        return null;
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        // Wraps the list the base class passes in; rows are drawn by UserGropAdapter.
        return new UserGropAdapter(mDatas);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
