/*
 * Lists complaints involving the user across two tabs and opens a detail screen for a tapped row.
 * tabType, 1 or 2, is updated by the tab listener, handed to the adapter and sent as the "type"
 * parameter of each list request, so changing tab reloads the list for that side. initData reads
 * the starting tab from the "index" extra and sets up the toolbar. afterDataInit adds the tabs and
 * selects the starting one, using isRefresh to skip one reload.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TaskReportAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.ReportBean;
import com.velredex.xrb.net.HttpManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zhouyou.http.request.GetRequest;

import io.reactivex.Observable;

import java.util.List;

/**
 * 任务举报/纠纷
 */
public class TaskReportActivity extends BaseListActivity<ReportBean> {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.mAppBar)
    AppBarLayout mAppBar;
    @BindView(R.id.mytoolbar)
    Toolbar mytoolbar;

    /**
     * Also read by requestData and onItemClick, so it decides both which list is fetched and which
     * side the detail screen is opened for.
     */
    private int tabType = 1; //tab切换 1 我的举报，2 我被举报
    /**
     * One-shot flag: false suppresses only the next reload from a tab selection, after which the
     * listener sets it back to true.
     */
    private boolean isRefresh = true;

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
        tablayout.addTab(tablayout.newTab().setText("我的举报"));
        tablayout.addTab(tablayout.newTab().setText("我被举报"));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only two tabs are added, so positions 0 and 1 are the only cases.
                switch (tab.getPosition()) {
                    case 0:
                        tabType = 1;
                        break;
                    case 1:
                        tabType = 2;
                        break;
                }
                XLog.d("切换TAB:" + tabType + "|isRefresh:" + isRefresh);
                // The adapter gets the new type before the list is reloaded for that tab; the
                // skipped first selection sets it too, or the rows would be labelled as tab 1's.
                ((TaskReportAdapter) getAdapter()).setType(tabType);
                //切换列表重新请求数据
                if (isRefresh) {
                    refresh();
                }
                //恢复默认值
                isRefresh = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //大于1为我被举报
        if (tabType > 1) {
            // Opening on the second tab: the select() below fires onTabSelected with isRefresh
            // false, so that first selection does not refresh.
            isRefresh = false;
        }
        // Any index other than 1 selects the second tab. Example: index 2 gives tabType 2, so
        // isRefresh is false and tab 1 is chosen; the callback keeps tabType 2, updates the
        // adapter and skips the reload. Index 0 also chooses tab 1, but isRefresh stays true, so
        // tabType becomes 2 and the list reloads.
        TabLayout.Tab tabAt = tablayout.getTabAt(tabType == 1 ? 0 : 1);
        //选中，回调tabSelect
        tabAt.select();
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        // getAdapter is cast to TaskReportAdapter in the tab listener, which relies on this being
        // the adapter created.
        return new TaskReportAdapter(mDatas);
    }

    @Override
    protected Observable<List<ReportBean>> requestData(int pageIndex) {
        // Only tabType is sent, as the string "1" or "2"; the page index is not part of the
        // request.
        return ((GetRequest) HttpManager.get("Complain/CurComplain").params("type", "" + tabType))
                .execute(new TypeToken<List<ReportBean>>() {}.getType());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before the base setup runs, so tabType holds the requested tab from the start;
        // without the extra it defaults to 1, the first tab.
        tabType = getIntent().getIntExtra("index", 1);
        super.initData(savedInstanceState);

        setHideToolBar();
        //自定义后要自己设置标题文字
        mytoolbar.setTitle("");
        //设置右边菜单图标
        mytoolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_more));
        //为 ActionBar 设置 Toolbar
        setSupportActionBar(mytoolbar);
        //给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setHomeButtonEnabled(true);
        // Shows the up arrow, whose clicks are handled by the navigation listener set below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //设置返回图标点击事件
        mytoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskReportActivity.this.finish();
            }
        });

        titleName.setText("举报纠纷");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 101 reloads the list, whatever the result code.
        if (requestCode == 101) {
            refresh();
        }
    }

    /**
     * 加载菜单
     */
    @Override
    public int getOptionsMenuId() {
        return R.menu.task_report_rule;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_task_report;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen receives the row's TUID as a string together with tabType, so it knows
        // which side of the complaint the user is on.
        Router.newIntent(activity)
                .putString("tuid", "" + getItem(position).getTUID())
                .putInt("type", tabType)   //1 我的举报,  2 我的被举报
                .to(ReportDetailActivity.class)
                .launch();
    }
}
