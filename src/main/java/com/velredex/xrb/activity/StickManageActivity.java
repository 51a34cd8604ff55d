/*
 * Shows six home-page top slots in a three-column grid and lets the user open either a free slot
 * or the task already in it. initData builds the grid once through initHomeGrid; every onResume
 * then calls loadStickInfo, which fetches the slot data and rewrites the shared tasks list behind
 * homeAdapter. The click listener reads that same list to decide where to go, so it always
 * reflects the last successful load.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.StickTaskAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.StickManageBean;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;

import java.util.ArrayList;
import java.util.List;

public class StickManageActivity extends BaseActivity {


    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_task)
    PRecyclerView rvTask;
    @BindView(R.id.rv_home)
    PRecyclerView rvHome;

    private StickTaskAdapter homeAdapter, taskAdapter;
    /**
     * Backing list of homeAdapter; after a load it always holds exactly six entries, and an entry
     * with an empty title marks a free slot.
     */
    private List<TaskBean.TasksBean> tasks;
    @BindView(R.id.tv_show_time)
    TextView tvShowTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stick_location;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("全天置顶");
        tvDate.setText("全天置顶位置预售");
        initHomeGrid();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the grid when the user returns from StickActivity or
        // TaskViewActivity.
        loadStickInfo();
    }

    private void loadStickInfo() {
        HttpManager.get("Banner/Infos")
                .execute(StickManageBean.class)
                .subscribe(
                        new MyProgressSubscriber<StickManageBean>(activity) {
                            @Override
                            public void onSuccess(StickManageBean stickManageBean) {
                                // A null body leaves the grid and the time text as they were.
                                if (stickManageBean != null) {

                                    // six empty slots, filled in order by the returned tasks
                                    tasks.clear();
                                    for (int i = 0; i < 6; i++) {
                                        // Blank beans have a null title, which the click handler
                                        // treats as a free slot.
                                        tasks.add(new TaskBean.TasksBean());
                                    }
                                    List<TaskBean.TasksBean> bTask = stickManageBean.getBTask();
                                    int size = bTask.size();
                                    // Returned tasks fill slots by list order, so with three
                                    // returned tasks slots 0 to 2 hold them and slots 3 to 5 stay
                                    // blank.
                                    for (int i = 0; i < size; i++) {
                                        TaskBean.TasksBean task = bTask.get(i);
                                        task.getPosition();
                                        tasks.set(i, task);
                                    }
                                    // The adapter wraps the same tasks instance, so notifying is
                                    // enough; no new list is handed over.
                                    homeAdapter.notifyDataSetChanged();

                                    String showTips = stickManageBean.getShowTips();
                                    tvShowTime.setText("展示时间：\n" + showTips);
                                }
                            }
                        }
                );
    }

    private void initHomeGrid() {
        tasks = new ArrayList<>();
        homeAdapter = new StickTaskAdapter(tasks);

        rvHome.gridLayoutManager(activity, 3);
        rvHome.setAdapter(homeAdapter);

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String title = tasks.get(position).getTitle();
                // A free slot opens StickActivity to book that position; a taken slot opens the
                // task itself.
                if (title == null || TextUtils.isEmpty(title)) {
                    String name = "一";
                    // Maps grid positions 0 to 5 to the numerals one to six, so tapping position 2
                    // builds the title "首页位置三" and passes position 2.
                    switch (position) {
                        case 0:
                            name = "一";
                            break;
                        case 1:
                            name = "二";
                            break;
                        case 2:
                            name = "三";
                            break;
                        case 3:
                            name = "四";
                            break;
                        case 4:
                            name = "五";
                            break;
                        case 5:
                            name = "六";
                            break;
                    }

                    Router.newIntent(activity)
                            .putString("title", "首页位置" + name)
                            .putInt("position", position)
                            .to(StickActivity.class)
                            .launch();
                } else {

                    // homeAdapter.getData() is the tasks list, so this reads the same bean as the
                    // title check above.
                    Router.newIntent(activity)
                            .putInt("id", homeAdapter.getData().get(position).getTaskID())
                            .putInt("browse", homeAdapter.getData().get(position).getIsMPV())
                            .to(TaskViewActivity.class)
                            .launch();
                }
            }
        });
    }
}
