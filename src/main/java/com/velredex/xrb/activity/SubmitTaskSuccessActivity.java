/*
 * Confirms that a task submission went in and lists further tasks for the same user and type.
 * initData reads the user and type ids from the launching intent, sets up an empty list with its
 * adapter and click handler, then calls getDataFromServer, which sends those ids to the server and
 * appends the returned tasks to the shared list. Tapping a row opens TaskViewActivity for that
 * task.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TaskListAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SubmitTaskSuccessActivity extends BaseActivity {


    @BindView(R.id.rv)
    PRecyclerView rv;
    @BindView(R.id.msgInfo)
    TextView msgInfo;

    private String typeId;
    private String userId;
    private List<TaskBean.TasksBean> tasks;
    private TaskListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_task_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("已提交");
        // Both ids come from the launching intent as strings and are sent unchanged as the tuid
        // and typeid query parameters.
        userId = getIntent().getStringExtra("tuid");
        typeId = getIntent().getStringExtra("typeid");
        getIntent().getStringExtra("auditTime");
        msgInfo.setText("您的信息已提交商家审核，请耐心等待！");

        tasks = new ArrayList<>();
        adapter = new TaskListAdapter(tasks);

        // Lets an enclosing scrolling container scroll this list together with the rest of the
        // page.
        rv.setNestedScrollingEnabled(false);
        // Declares that the RecyclerView's own size does not depend on the adapter contents.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(activity));

        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The id and browse extras are read from the clicked bean in the same tasks list
                // the adapter shows.
                Router.newIntent(activity)
                        .putInt("id", tasks.get(position).getTaskID())
                        .putInt("browse", tasks.get(position).getIsMPV())
                        .to(TaskViewActivity.class)
                        .launch();
            }
        });

        // Runs after the adapter is attached, so the callback can notify it.
        getDataFromServer();
    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();

        HttpManager.get("Task/RIndex")
                .params("tuid", userId)
                .params("typeid", typeId)
                .<List<TaskBean.TasksBean>>execute(new TypeToken<List<TaskBean.TasksBean>>() {
                }.getType())
                .subscribe(
                        new MyProgressSubscriber<List<TaskBean.TasksBean>>(activity) {
                            @Override
                            public void onSuccess(List<TaskBean.TasksBean> taskListBeans) {
                                // Results are appended rather than replacing the list; a null body
                                // leaves the list unchanged.
                                if (taskListBeans != null) {
                                    tasks.addAll(taskListBeans);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                );
    }
}
