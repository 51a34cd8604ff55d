/*
 * Shows the tasks returned by Refresh/Tasks in a selectable list and returns the chosen task to
 * the caller. BaseListActivity drives loading through requestData and renders items with
 * createAdapter. Tapping an item sets RESULT_OK with the task's "title" and "taskID" extras and
 * then closes the screen.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.adapter.RefreshAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.RefreshBean;
import com.velredex.xrb.net.HttpManager;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

public class SelectRefreshTaskActivity extends BaseListActivity<RefreshBean.TasksBean> {
    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new RefreshAdapter(mDatas, true);
    }

    @Override
    protected Observable<List<RefreshBean.TasksBean>> requestData(int pageIndex) {
        return HttpManager.get("Refresh/Tasks")
                .execute(new TypeToken<List<RefreshBean.TasksBean>>() {
                }.getType());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("选择任务");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The base class handling runs first; the result is then set and the screen finishes.
        super.onItemClick(adapter, view, position);
        int id = getItem(position).getTaskID();
        String name = getItem(position).getTitle();

        Intent data = new Intent();
        data.putExtra("title", name);
        data.putExtra("taskID", id);
        setResult(RESULT_OK, data);
        finish();
    }
}
