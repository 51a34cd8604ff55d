/*
 * Shows the tasks from the Banner/TopInfo response in a selectable list for the caller to pick
 * one. BaseListActivity requests data through requestData and displays it with a TaskListAdapter.
 * A tap sets RESULT_OK with "title" and "taskID" extras and closes the screen, which is the same
 * contract as the refresh-task picker.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.adapter.TaskListAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.StickBean;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.net.HttpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class SelectTaskActivity extends BaseListActivity<TaskBean.TasksBean> {
    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new TaskListAdapter(mDatas);
    }

    @Override
    protected Observable<List<TaskBean.TasksBean>> requestData(int pageIndex) {
        return HttpManager.get("Banner/TopInfo")
                .execute(StickBean.class)
                .flatMap(new Function<StickBean, ObservableSource<List<TaskBean.TasksBean>>>() {
                    @Override
                    public ObservableSource<List<TaskBean.TasksBean>> apply(StickBean result) throws Exception {
                        return Observable.fromArray(result.getBTask());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("选择任务");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // getItem reads from the base class's data list, which holds the tasks from the most
        // recent load.
        int id = getItem(position).getTaskID();
        String name = getItem(position).getTitle();

        Intent data = new Intent();
        data.putExtra("title", name);
        data.putExtra("taskID", id);
        setResult(RESULT_OK, data);
        finish();
    }
}
