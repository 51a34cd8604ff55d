/*
 * Lets the user pick a task from a list passed in by the caller under the "list" intent extra, so
 * no network request is made. The tapped task is sent back with RESULT_OK as "title", "taskID" and
 * "price" extras, and the screen then finishes.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TMBaseViewHolder;
import com.velredex.xrb.adapter.TaskListAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.TaskBean;

import java.util.ArrayList;

public class SelectTaskActivity2 extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    PRecyclerView recyclerview;

    /**
     * This is the same list the adapter displays, so adapter positions index straight into it.
     */
    ArrayList<TaskBean.TasksBean> tasks;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("选择任务");

        // The caller must put a parcelable ArrayList under "list"; this screen does not check for
        // it.
        tasks = getIntent().getParcelableArrayListExtra("list");
        BaseQuickAdapter<TaskBean.TasksBean, TMBaseViewHolder> adapter = new TaskListAdapter(tasks);
        recyclerview.verticalLayoutManager(activity);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int id = tasks.get(position).getTaskID();
        String name = tasks.get(position).getTitle();

        Intent data = new Intent();
        data.putExtra("title", name);
        data.putExtra("taskID", id);
        // Unlike the other task pickers, this one also returns the task's price.
        data.putExtra("price", tasks.get(position).getPrice());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public int getLayoutId() {
        // Reuses the generic list layout, which must contain a view with ID recyclerview for the
        // binding.
        return R.layout.activity_base_list;
    }
}
