/*
 * Shows one task's submission records in four status tabs, lets the user re-approve a record or
 * open follow-up screens, and keeps the tab counts in step with the list. initData reads the task
 * id and the starting tab from the intent, builds the tabs, then selects the starting tab.
 * Selecting a tab sets typeFilter and calls refresh, which reloads the list through requestData
 * and the counts through loadTabCounts. An approval and a return from the report screen both end
 * in refresh, so the list and the counts are reloaded together.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TaskAuditLogAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.TaskAuditLogBean;
import com.velredex.xrb.bean.TaskAuditLogNumBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskAuditLogActivity extends BaseListActivity<TaskAuditLogBean.TasksBean> {


    @BindView(R.id.tabMain)
    TabLayout tabMain;
    /**
     * Server-side status filter sent as "type". It is always the tab position plus one, so tab 0
     * maps to 1 and tab 3 maps to 4.
     */
    private int typeFilter = 1;
    private int taskId;
    private CommonConfirmDialog confirmDialog;
    /**
     * When false, the next tab selection only re-arms the flag instead of refreshing. initData
     * clears it for a non-zero starting tab, so selecting that tab there does not call refresh.
     */
    private boolean skipTabRefresh = true;
    private int initialTabType;

    /**
     * Sends an approval (Status 1) for the record at the given list position. It adds the record's
     * TUID, task id and submitter UID to the device parameters that DeviceParams puts in the JSON.
     * A JSONException is only printed, and the request still goes out with whatever keys were
     * already set.
     */
    private void submitAudit(int positon) {
        JSONObject json = new DeviceParams(activity);
        try {
            json.put("TUID", getItem(positon).getTUID());
            json.put("TaskID", getItem(positon).getTaskID());
            json.put("CheckUID", getItem(positon).getUID());
            json.put("Status", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpManager.post("UserTask/Check")
                .upJson(json.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String result) {
                        BaseResult rs = new Gson().fromJson(result, BaseResult.class);
                        // Gson maps an untyped JSON number to Double, so success means data parsed
                        // as exactly 1.0. Any other value or type shows the server's message
                        // instead.
                        if (rs.getData() instanceof Double && 1 == (double) rs.getData()) {
                            showToast("审核成功");
                            // Result code 1001 is set for the caller before the list and the
                            // counts are reloaded.
                            setResult(1001);
                            refresh();
                        } else {
                            showToast(rs.getMsg());
                        }
                    }
                });
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        TaskAuditLogAdapter adapter = new TaskAuditLogAdapter(mDatas);
        return adapter;
    }

    private void loadTabCounts() {
        // Counts are fetched for this task id only. On success they relabel the tabs that already
        // exist.
        HttpManager.get("UserTask/MyNums?tid=" + taskId)
                .execute(TaskAuditLogNumBean.class)
                .subscribe(new MyProgressSubscriber<TaskAuditLogNumBean>(activity) {
                    @Override
                    public void onSuccess(TaskAuditLogNumBean data) {
                        updateTabTitles(data);
                    }
                });
    }

    /**
     * Works in two modes. With no tabs, it creates the four tabs and the selection listener and
     * never reads counts, which is why initData can pass null. Once the tabs exist, it appends
     * each count to its tab title; for example, a wait count of 3 puts " 3" after the first tab's
     * label. The tab order must match the +1 mapping onto typeFilter.
     */
    private void updateTabTitles(TaskAuditLogNumBean counts) {
        if (tabMain.getTabCount() == 0) {
            tabMain.addTab(tabMain.newTab().setText("待审核"));
            tabMain.addTab(tabMain.newTab().setText("已报名"));
            tabMain.addTab(tabMain.newTab().setText("已通过"));
            tabMain.addTab(tabMain.newTab().setText("未通过"));
            tabMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int tabType = tab.getPosition();
                    typeFilter = tabType + 1;
                    // A selection made while the flag is false is consumed: typeFilter still
                    // changes, but no reload happens, and later selections refresh normally.
                    if (skipTabRefresh) {
                        refresh();
                    } else {
                        skipTabRefresh = true;
                    }
                    XLog.d("切换TAB：" + tabType + "|" + skipTabRefresh);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        } else {
            tabMain.getTabAt(0).setText("待审核 " + counts.getWaitNums());
            tabMain.getTabAt(1).setText("已报名 " + counts.getReportNums());
            tabMain.getTabAt(2).setText("已通过 " + counts.getPassNums());
            tabMain.getTabAt(3).setText("未通过 " + counts.getUnPassNums());
        }

    }

    /**
     * 处理列表项按钮操作
     *
     * @param position 列表项索引
     * @param type     待处理按钮类型
     */
    private void handleItemAction(int position, int type) {
        if (type == 1) {
            // The dialog is created once and reused. Its listener is replaced on every call, so
            // onConfirm acts on the position tapped last.
            if (null == confirmDialog) {
                confirmDialog = new CommonConfirmDialog(activity);
            }
            confirmDialog.setListener( new CommonConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.close();
                    if (type == 1) {
                        submitAudit(position);
                    }
                }
            });
            confirmDialog.show("确认操作", "确认重审通过?");

        } else {
            // Any other type opens the report screen for this record with request code 101.
            // onActivityResult answers that request code with a refresh.
            Router.newIntent(activity)
                    .requestCode(101)
                    .putInt("id", getItem(position).getTUID())
                    .putInt("cuid", getItem(position).getUID())
                    .putInt("type", 1)
                    .to(TaskPostReportActivity.class)
                    .launch();
        }
    }

    @Override
    protected Observable<List<TaskAuditLogBean.TasksBean>> requestData(int page) {
        // Pages are requested with the current status filter and with loadedCount as lastid.
        // loadedCount is taken from the response only for pages after the first, so a first page
        // is sent with whatever loadedCount currently holds.
        return HttpManager.get("UserTask/Task")
                .params("page", "" + page)
                .params("type", "" + typeFilter)
                .params("taskid", "" + taskId)
                .params("lastid", "" + loadedCount)
                .execute(TaskAuditLogBean.class)
                .flatMap(new Function<TaskAuditLogBean, ObservableSource<List<TaskAuditLogBean.TasksBean>>>() {
                    @Override
                    public ObservableSource<List<TaskAuditLogBean.TasksBean>> apply(TaskAuditLogBean result) throws Exception {
                        if (page != 1) {
                            loadedCount = result.getLastID();
                        }
                        // fromArray with a single list argument emits that whole list as one item,
                        // which is the page the base list consumes.
                        return Observable.fromArray(result.getTasks());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras default to 0, meaning task id 0 and the first tab.
        taskId = getIntent().getIntExtra("id", 0);
        initialTabType = getIntent().getIntExtra("type", 0);
        typeFilter = initialTabType + 1;
        super.initData(savedInstanceState);
        setTitle("任务记录");
        // Passing null only builds the tabs. The tabs must exist before getTabAt is called below.
        updateTabTitles(null);
        if (initialTabType > 0) {
            skipTabRefresh = false;
        }
        // With skipTabRefresh false, the listener call caused by this selection only re-arms the
        // flag.
        tabMain.getTabAt(initialTabType).select();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the report screen's request code triggers a reload; the result code is not checked.
        if (requestCode == 101) {
            refresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemChildClick(adapter, view, position);
        int id = view.getId();
        switch (id) {
            case R.id.tv_contact:
            case R.id.userAvatarBox:
                Router.newIntent(activity)
                        .putString("head", getItem(position).getHeader())
                        .putString("id", "" + getItem(position).getUID())
                        .to(MsgInfoActivity.class)
                        .launch();
                break;
            case R.id.taskAudit:
                handleItemAction(position, 1);
                break;
            case R.id.taskReport:
                // Records already under complaint open the complaint details instead. Type 1 is
                // passed when the complainer is the current user, and 2 otherwise; the comparison
                // parses getUID() as an int.
                if (getItem(position).getIsComplain() == 1) {
                    Router.newIntent(activity)
                            .putInt("id", getItem(position).getComplainUID())
                            .putString("tuid", "" + getItem(position).getTUID())
                            .putInt("type", getItem(position).getComplainUID() == Integer.parseInt(getUID()) ? 1 : 2)
                            .to(ReportDetailActivity.class)
                            .launch();
                    break;
                } else {
                    handleItemAction(position, 2);
                }
                break;
            default:
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Records with status 1 do not open the audit screen. Other records pass their position
        // and the current data list along.
        if (getItem(position).getStatus() != 1) {
            TaskAuditActivity.startActivity(activity, getItem(position).getTUID(), getItem(position).getUID(), position, getData());
        }
    }

    @Override
    protected void refresh() {
        // Every reload of the list also reloads the tab counts.
        super.refresh();
        loadTabCounts();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_audit_log;
    }
}
