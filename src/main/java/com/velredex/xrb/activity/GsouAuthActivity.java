/*
 * Paged task list loaded from "Fast/Index" on top of BaseListActivity, with two tabs choosing a
 * time filter sent as ftime. Selecting a tab sets the filter and calls refresh, which makes the
 * base class request data again. Each request sends the page number, loadedCount as lastid and the
 * filter. Responses for pages after the first store the server's last id back into loadedCount for
 * the next request. Tapping an item opens TaskViewActivity with request code 101.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TaskListAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.utils.DoubleClickGuard;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class GsouAuthActivity extends BaseListActivity<TaskBean.TasksBean> {


    @BindView(R.id.recyclerview)
    PRecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.mytoolbar)
    Toolbar mytoolbar;
    @BindView(R.id.mAppBar)
    AppBarLayout mAppBar;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;

    /**
     * Starts at 60 to match tab 0, so the first load uses the same filter the default tab implies.
     */
    private int timeFilter = 60;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.theme_color)
                .init();
    }

    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 maps to 60 and tab 1 to 30; any other position keeps the current filter
                // but still refreshes.
                switch (tab.getPosition()) {
                    case 0:
                        timeFilter = 60;
                        break;
                    case 1:
                        timeFilter = 30;
                        break;
                }
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new TaskListAdapter(mDatas);
    }

    @Override
    protected Observable<List<TaskBean.TasksBean>> requestData(final int page) {
        // The ftime and lastid values are read when the request is built, so a tab change must
        // happen before refresh for the new filter to apply.
        return HttpManager.get("Fast/Index").params("page", "" + page).params("lastid", "" + loadedCount).params("ftime", timeFilter + "").execute(TaskBean.class)
                .flatMap(new Function<TaskBean, ObservableSource<List<TaskBean.TasksBean>>>() {
                    @Override
                    public ObservableSource<List<TaskBean.TasksBean>> apply(TaskBean result) throws Exception {
                        // Only later pages overwrite loadedCount; the page-1 response leaves
                        // whatever value the base class holds.
                        if (page != 1)
                            loadedCount = result.getLastID();
                        // fromArray with one List argument emits that whole list as a single item,
                        // which is the page the base class receives.
                        return Observable.fromArray(result.getTasks());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setHideToolBar();
        // An empty title keeps the toolbar from showing the activity label.
        mytoolbar.setTitle("");
        // setSupportActionBar must come first, otherwise getSupportActionBar below would have no
        // toolbar to return.
        setSupportActionBar(mytoolbar);
        // 获取ActionBar
        ActionBar actionBar = getSupportActionBar();
        // 给左上角图标的左边加上一个返回的图标
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Tapping the navigation (up) icon simply closes this screen.
        mytoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_gsou_auth;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The double-click guard stops one tap from launching two detail screens; the task id and
        // IsMPV flag go through as "id" and "browse".
        if (!DoubleClickGuard.isFastDoubleClick(view))
            Router.newIntent(activity).putInt("id", getItem(position).getTaskID()).putInt("browse", getItem(position).getIsMPV()).to(TaskViewActivity.class).requestCode(101).launch();
    }
}
