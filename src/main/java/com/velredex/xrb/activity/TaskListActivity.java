/*
 * Lists published tasks page by page, with a header view, order buttons and a popup of task types
 * that filters the list. initData loads the header data and the type list, and once the types
 * arrive, setupTypePopup builds the popup over filteredTypes. An order button sets orderBy and
 * opens the popup filtered to one category. Picking a type there sets typeId and calls refresh,
 * which requests pages through requestData using both values. Tapping a task opens its detail
 * screen.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TaskListAdapter;
import com.velredex.xrb.adapter.TaskTypePoputAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.bean.TaskTypeBean;
import com.velredex.xrb.bean.TopBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ToolUtils;
import com.velredex.xrb.view.AutoTextView;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseListActivity<TaskBean.TasksBean> {


    private TaskListAdapter listAdapter;
    private AutoTextView topLineView;
    private List<TopBean> topBeans = new ArrayList<>();
    /**
     * Sent as "order". Changing it does not reload the list until a type is picked in the popup.
     */
    private String orderBy = "all";
    /**
     * Sent as "typeid". It starts at 0, and the all-order button sets it back to 0.
     */
    private int typeId = 0;
    private List<TaskTypeBean.TaskTypesBean> allTypes;
    /**
     * This is the one list instance the popup adapter shows. showTypePopup refills it in place, so
     * the adapter and the item-click handler always see the same entries.
     */
    private List<TaskTypeBean.TaskTypesBean> filteredTypes;
    private TaskTypePoputAdapter typeAdapter;
    private PopupWindow typePopup;
    private Handler handler;
    /**
     * Posted 100 ms after onStart and removed in onStop, but only when both it and handler are
     * set.
     */
    private Runnable delayedTask;

    @BindView(R.id.publish_tv)
    TextView publishTv;
    @BindView(R.id.orderByAll)
    RadioButton orderByAll;
    @BindView(R.id.orderByTime)
    RadioButton orderByTime;
    @BindView(R.id.orderByCredit)
    RadioButton orderByCredit;
    @BindView(R.id.orderByReward)
    RadioButton orderByReward;
    @BindView(R.id.orderSimple)
    RadioButton orderSimple;
    @BindView(R.id.taskOrderGroup)
    RadioGroup taskOrderGroup;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar takes the primary colour, and the content is laid out to fit beside the
        // system bars.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .init();
    }


    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        listAdapter = new TaskListAdapter(mDatas);
        // The header is inflated without a parent and attached to the adapter, so it sits above
        // the first task row.
        View topView = LayoutInflater.from(activity).inflate(R.layout.list_header_task, null);
        topLineView = topView.findViewById(R.id.topLine);
        listAdapter.setHeaderView(topView);
        return listAdapter;
    }

    private void onTopLoaded() {
    }

    private void loadTop() {
        HttpManager.get("Task/Top")
                .<List<TopBean>>execute(new TypeToken<List<TopBean>>() {
                }.getType())
                .subscribe(new MyProgressSubscriber<List<TopBean>>(activity) {
                    @Override
                    public void onSuccess(List<TopBean> topBeans) {
                        // Received entries are appended to the existing field rather than
                        // replacing it.
                        TaskListActivity.this.topBeans.addAll(topBeans);
                        onTopLoaded();
                    }
                });
    }

    @Override
    protected Observable<List<TaskBean.TasksBean>> requestData(final int page) {
        // Uses the same paging as the audit log: lastid is loadedCount, which is refreshed from
        // the response only for pages after the first, and the task list is emitted as one item.
        return HttpManager.get("Task/Index")
                .params("page", "" + page)
                .params("order", orderBy)
                .params("typeid", "" + typeId)
                .params("lastid", "" + loadedCount)
                .execute(TaskBean.class)
                .flatMap(new Function<TaskBean, ObservableSource<List<TaskBean.TasksBean>>>() {
                    @Override
                    public ObservableSource<List<TaskBean.TasksBean>> apply(TaskBean result) throws Exception {
                        if (page != 1) {
                            loadedCount = result.getLastID();
                        }
                        return Observable.fromArray(result.getTasks());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The type lists are created after the base initialisation and before loadTaskTypes, whose
        // callback fills them.
        allTypes = new ArrayList<>();
        filteredTypes = new ArrayList<>();
        setHideToolBar();
        afterDataInit();
        loadTop();
        loadTaskTypes();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen is started with request code 101.
        Router.newIntent(activity)
                .putInt("id", ((TaskBean.TasksBean) getAdapter().getData().get(position)).getTaskID()).
                to(TaskViewActivity.class)
                .requestCode(101)
                .launch();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != handler && null != delayedTask) {
            handler.postDelayed(delayedTask, 100);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != handler && null != delayedTask) {
            handler.removeCallbacks(delayedTask);
        }
    }

    /**
     * Each order button sets orderBy and opens the type popup filtered by a category. Category 0
     * shows all types; any other value keeps only the types with that category. orderByAll also
     * resets typeId to 0. The popup and its adapter must already exist, which requires
     * loadTaskTypes to have succeeded.
     */
    @OnClick({R.id.publish_tv, R.id.orderByAll, R.id.orderByTime, R.id.orderByCredit, R.id.orderByReward, R.id.orderSimple})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.orderByAll:
                typeId = 0;
                orderBy = "all";
                showTypePopup(taskOrderGroup, typeId);
                break;
            case R.id.orderSimple:
                orderBy = "simple";
                showTypePopup(taskOrderGroup, 2);
                break;
            case R.id.orderByTime:
                orderBy = "time";
                showTypePopup(taskOrderGroup, 0);
                break;
            case R.id.orderByCredit:
                orderBy = "credit";
                showTypePopup(taskOrderGroup, 0);
                break;
            case R.id.orderByReward:
                orderBy = "reward";
                showTypePopup(taskOrderGroup, 1);
                break;
            case R.id.publish_tv:
                Router.newIntent(activity)
                        .to(TaskTypeActivity.class)
                        .launch();
                break;
        }
    }

    /**
     * 加载任务分类数据
     */
    private void loadTaskTypes() {
        HttpManager.get("Task/Types")
                .params("t", "1")
                .execute(TaskTypeBean.class)
                .subscribe(new MyProgressSubscriber<TaskTypeBean>(activity) {
                    @Override
                    public void onSuccess(TaskTypeBean topBeans) {
                        // Both lists start with the full set; filteredTypes is the one narrowed
                        // later.
                        allTypes.addAll( topBeans.getTaskTypes());
                        filteredTypes.addAll( topBeans.getTaskTypes());
                        setupTypePopup();
                    }
                });
    }

    /**
     * 初始化任务类型选择弹窗
     */
    private void setupTypePopup() {
        // Built only once; later calls keep the existing popup and adapter.
        if (null == typePopup) {
            View popView = View.inflate(this, R.layout.popup_task_search_type, null);
            PRecyclerView recycler = popView.findViewById(R.id.typeRecyclerview);
            recycler.gridLayoutManager(activity, 4);
            recycler.setIsDivider(true);
            typeAdapter = new TaskTypePoputAdapter(filteredTypes);
            typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // typeId takes the clicked entry's own type id. The list reloads before the
                    // popup closes.
                    typeId = filteredTypes.get(position).getTTypeID();
                    refresh();
                    typePopup.dismiss();
                }
            });
            recycler.setAdapter(typeAdapter);
            // Full width and wrapping height; the last argument makes the popup focusable.
            typePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

    }

    /**
     * Refills filteredTypes from allTypes. With category 0, every entry is copied; otherwise only
     * matching entries are kept, so for categories [1, 2, 1] and category 1 the popup shows two
     * entries. The adapter is then notified, and the popup is shown as a drop-down at target.
     */
    private void showTypePopup(View target, int category) {
        final int all = allTypes.size();
        filteredTypes.clear();
        if (0 == category) {
            filteredTypes.addAll(allTypes);
        } else {
            for (int i = 0; i < all; i++) {
                if (allTypes.get(i).getCategory() == category) {
                    filteredTypes.add(allTypes.get(i));
                }
            }
        }
        typeAdapter.notifyDataSetChanged();
        ToolUtils.showAsDropDown(typePopup, target);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_list;
    }


}
