/*
 * Shows one report dispute for the record named by the "tuid" extra, from the side given by the
 * "type" extra, where 1 is the side that raised the report. initData builds the list and adapter
 * and then calls getDataFromServer. On success, getDataFromServer stores the result in detail,
 * fills the header and status label, sets the bottom buttons through refreshButtons, and rebuilds
 * the list with a report entry and, once a plea reason exists, a plea entry. Clicks read detail,
 * and btn2 is dispatched by the label refreshButtons gave it. The confirm dialog leads to
 * auditTask or cancelTask, which reload on success, and returning from a screen opened with
 * request code 1001 also reloads.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.allen.library.shape.ShapeRelativeLayout;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.ReportDetailAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.ReportDetailBean;
import com.velredex.xrb.bean.ReportDetailItemBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.TimeUtils;
import com.velredex.xrb.view.CircleImageView;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.google.gson.Gson;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class ReportDetailActivity extends BaseActivity {

    /**
     * Backing list shared with the adapter; each fetch clears it and refills it with the report
     * entry first and the plea entry second.
     */
    private List<ReportDetailItemBean> items;
    private ReportDetailAdapter adapter;
    /**
     * Read from the "type" extra with 1 as default; it is also sent as the details query's type
     * and passed to the adapter.
     */
    private int reportType;
    /**
     * Sent as the tuid query parameter of every details fetch.
     */
    private String tuid;
    /**
     * Last fetched details, null until the first successful fetch; refreshButtons, showConfirm,
     * auditTask and every click branch read it.
     */
    private ReportDetailBean detail;

    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.task_uid)
    TextView taskUid;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time_bs)
    TextView timeBs; // 剩余时间
    @BindView(R.id.recyclerview)
    PRecyclerView recyclerview;
    @BindView(R.id.btn1)
    SuperTextView btn1;
    @BindView(R.id.btn2)
    SuperTextView btn2;
    @BindView(R.id.btn3)
    SuperTextView btn3;
    @BindView(R.id.plea)
    ShapeRelativeLayout plea;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.ll_judge)
    LinearLayout llJudge;
    @BindView(R.id.sucReason)
    TextView sucReason;

    /**
     * Created on the first confirm and then reused; its listener is replaced on every showConfirm
     * call, so the most recent type decides the action.
     */
    private CommonConfirmDialog confirmDialog;

    /**
     * Posts a Type 3 request to UserTask/Cancel with the ids as strings; on success it reloads so
     * that status and buttons reflect the change.
     */
    private void cancelTask(String userTaskId, String taskId) {
        DeviceParams params = new DeviceParams(activity);
        try {
            params.put("Type", 3);
            params.put("TUID", userTaskId);
            params.put("TaskID", taskId);
        } catch (JSONException e) {
            // A failure here is only logged, and the request still goes out with whatever keys
            // were put before it.
            e.printStackTrace();
        }
        // upJson sends the params object's JSON text as the request body.
        PostRequest cancelPost = HttpManager.post("UserTask/Cancel").upJson(params.toString());
        cancelPost.execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                // The raw string is parsed here rather than typed in execute, because data's type
                // varies and is checked below.
                BaseResult result = new Gson().fromJson(s, BaseResult.class);
                // The check expects data to arrive as a number; Gson reads a JSON number into an
                // untyped field as a Double. Only a value equal to 1 counts as success. Any
                // other value shows the server's message.
                if (result.getData() instanceof Number && ((Number) result.getData()).doubleValue() == 1) {
                    showToast("取消成功");
                    getDataFromServer();
                } else {
                    // On failure only the server's message is shown, and nothing is reloaded.
                    showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Posts to UserTask/Check with Status 1, taking TUID, TaskID and the CheckUID from detail, so
     * it needs a completed fetch. Its success check matches cancelTask.
     */
    private void auditTask() {
        DeviceParams params = new DeviceParams(activity);
        try {
            params.put("TUID", detail.getTUID());
            params.put("TaskID", detail.getTaskID());
            params.put("CheckUID", detail.getUID());
            params.put("Status", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest auditPost = HttpManager.post("UserTask/Check").upJson(params.toString());
        auditPost.execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                BaseResult result = new Gson().fromJson(s, BaseResult.class);
                if (result.getData() instanceof Number && ((Number) result.getData()).doubleValue() == 1) {
                    showToast("审核成功");
                    getDataFromServer();
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Sets plea visibility and btn2's label from reportType, CType and AnReason. onClick matches
     * btn2 by this exact text, so labels here and there must stay identical. btn2 is only ever
     * hidden here and btn3 only ever shown; neither is reset.
     */
    private void refreshButtons() {
        if (reportType == 1) { // 我发起的，不需要举报提交按钮
            plea.setVisibility(View.GONE);
            // CType 1 gets the re-approve label; any other CType gets the abandon label and shows
            // btn3 while no plea reason exists.
            if (detail.getCType() == 1) {// 审核的
                btn2.setText("重审通过");
            } else { // 执行的
                btn2.setText("放弃任务");
                if (TextUtils.isEmpty(detail.getAnReason())) {
                    btn3.setVisibility(View.VISIBLE);
                }
            }
        } else { // 别人发起的
            if (!TextUtils.isEmpty(detail.getAnReason())) {// 开始辩诉
                plea.setVisibility(View.GONE);
            } else {// 还未辩诉
                plea.setVisibility(View.VISIBLE);
            }
            // The labels are swapped compared with the reportType 1 branch: here CType 1 gets the
            // abandon label.
            if (detail.getCType() == 1) { // 审核的
                btn2.setText("放弃任务");
            } else { // 执行的
                btn2.setText("重审通过");
            }
        }
        int status = detail.getStatus();
        // Statuses 4, 5 and 6 carry the final-outcome labels set in getDataFromServer, so no
        // further action is offered.
        if (status == 4 || status == 5 || status == 6) {
            btn2.setVisibility(View.GONE);
        }
    }

    /**
     * Type 1 asks to confirm re-approval and runs auditTask; any other value asks to confirm
     * abandoning and runs cancelTask with detail's ids turned into strings.
     */
    private void showConfirm(int type) {
        if (confirmDialog == null) {
            confirmDialog = new CommonConfirmDialog(activity);
        }
        confirmDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmDialog.close();
                if (type == 1) {
                    auditTask();
                } else {
                    cancelTask(detail.getTUID() + "", detail.getTaskID() + "");
                }
            }
        });
        if (type == 1) {
            confirmDialog.show("确认操作", "确认重审通过?");
        } else {
            confirmDialog.show("确认操作", "确认放弃任务?");
        }
    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        GetRequest request = HttpManager.get("Complain/Details")
                .params("tuid", tuid)
                .params("type", "" + reportType);
        request.execute(ReportDetailBean.class)
                .subscribe(new MyProgressSubscriber<ReportDetailBean>(activity) {
                    @Override
                    public void onSuccess(ReportDetailBean data) {
                        if (data != null) {
                            // detail is stored before refreshButtons because that method reads it.
                            detail = data;
                            refreshButtons();
                            taskUid.setText("店铺ID:" + data.getDpID());
                            // The literal "self" in DpHeader selects the locally stored head image
                            // instead of a URL.
                            if ("self".equals(data.getDpHeader())) {
                                SharedPref sp = SharedPref.getInstance(activity);
                                String url = sp.getHeadImg();
                                ImageLoader2.glideHead(activity, url, head);
                            } else {
                                ImageLoader2.glideHead(activity, data.getDpHeader(), head);
                            }
                            title.setText(data.getTitle());
                            // Each status from 1 to 6 maps to a fixed label; any other value keeps
                            // the previous text.
                            switch (data.getStatus()) {
                                case 1:
                                    status.setText("等待辩诉");
                                    break;
                                case 2:
                                    status.setText("等待评判");
                                    break;
                                case 3:
                                    status.setText("客户评判");
                                    break;
                                case 4:
                                    status.setText("会员胜诉");
                                    break;
                                case 5:
                                    status.setText("悬赏主胜诉");
                                    break;
                                case 6:
                                    status.setText("举报无效");
                                    break;
                            }
                            // The judgement row is only ever made visible; an empty SucReason on a
                            // later fetch leaves the earlier row and text in place.
                            if (!TextUtils.isEmpty(data.getSucReason())) {
                                llJudge.setVisibility(View.VISIBLE);
                                sucReason.setText(data.getSucReason());
                            }
                            // The list is emptied and the view notified first; it is refilled
                            // below and handed back through setNewData.
                            items.clear();
                            adapter.notifyDataSetChanged();
                            // 辩诉为空的情况，展示举报
                            String uid = SharedPref.getInstance(activity).getHeadImg();
                            // With no plea reason, only the report entry and the plea deadline are
                            // shown.
                            if (TextUtils.isEmpty(data.getAnReason())) {
                                String images = data.getCImage();
                                // CImage is comma-separated, so "a,b" gives two URLs. A report
                                // with no images adds no entry in this branch, which can leave the
                                // list empty.
                                if (!TextUtils.isEmpty(images)) {
                                    String[] arrImg = images.split(",");
                                    List<String> urls = new ArrayList<>(arrImg.length);
                                    Collections.addAll(urls, arrImg);
                                    // For reportType 1 the report is the current user's, so
                                    // getUID() and the stored head image are used; otherwise the
                                    // detail's UID and Header. Only this branch adds the "UID:"
                                    // prefix.
                                    String itemUid = "UID:" + (reportType == 1 ? getUID() : data.getUID());
                                    String itemHead;
                                    if (reportType == 1) {
                                        itemHead = uid;
                                    } else {
                                        itemHead = data.getHeader();
                                    }
                                    ReportDetailItemBean bean = new ReportDetailItemBean(itemUid, itemHead,
                                            "举报时间:" + data.getOptTime(),
                                            "理由:" + data.getReason(),
                                            urls);
                                    items.add(bean);
                                }
                                timeBs.setVisibility(View.VISIBLE);
                                // Now is formatted to minutes so that it parses with the same
                                // pattern as OptTime.
                                String nowTime = (String) DateFormat.format("yyyy-MM-dd HH:mm", System.currentTimeMillis());
                                // The first term is OptTime plus one day from the overload below
                                // and the second comes from TimeUtils; a result of zero or less
                                // means the plea deadline has passed.
                                long millTimeStamp = getStringTimestamp(detail.getOptTime(), false) - TimeUtils.getStringTimestamp(nowTime, false);
                                // Past the deadline the plea button is hidden. The reporter is
                                // told the report succeeds, and the other side is told it loses by
                                // default.
                                if (millTimeStamp <= 0) {
                                    if (reportType == 1) {
                                        timeBs.setText("超时未辩诉，已视为举报成功");
                                    } else {
                                        timeBs.setText("超时未辩诉，已视为自动败诉");
                                    }
                                    plea.setVisibility(View.GONE);
                                } else {
                                    // Shows OptTime plus one day in the same minute format; a
                                    // parse failure yields null, which is concatenated into the
                                    // text.
                                    String optTime = getStringTimestamp(detail.getOptTime());
                                    if (reportType == 1) {
                                        timeBs.setText(optTime + "前未辩诉，将视为举报成功");
                                    } else {
                                        timeBs.setText(optTime + "前未辩诉，将视为自动败诉");
                                    }
                                }
                            } else {
                                // With a plea present, both entries are added, report then plea,
                                // and the deadline row is hidden.
                                timeBs.setVisibility(View.GONE);
                                String images = data.getCImage();
                                // In this branch an empty image list still adds the entry, with
                                // zero URLs.
                                String[] arrImg = TextUtils.isEmpty(images) ? new String[0] : images.split(",");
                                List<String> urls = new ArrayList<>(arrImg.length);
                                Collections.addAll(urls, arrImg);
                                // Unlike the no-plea branch, no "UID:" prefix is added here.
                                String itemUid = "" + (reportType == 1 ? getUID() : data.getUID());
                                String itemHead;
                                if (reportType == 1) {
                                    itemHead = uid;
                                } else {
                                    itemHead = data.getHeader();
                                }
                                ReportDetailItemBean bean = new ReportDetailItemBean(itemUid, itemHead,
                                        "举报时间:" + data.getOptTime(),
                                        "理由:" + data.getReason(), urls);
                                items.add(bean);
                                String uid1 = SharedPref.getInstance(activity).getHeadImg();
                                images = data.getAnImage();
                                arrImg = TextUtils.isEmpty(images) ? new String[0] : images.split(",");
                                urls = new ArrayList<>(arrImg.length);
                                Collections.addAll(urls, arrImg);
                                // The plea uses the opposite side from the report: for reportType
                                // 2 it is the current user's, otherwise the detail's UID and
                                // Header are used.
                                itemUid = "" + (reportType == 2 ? getUID() : data.getUID());
                                if (reportType == 2) {
                                    itemHead = uid1;
                                } else {
                                    itemHead = data.getHeader();
                                }
                                bean = new ReportDetailItemBean(itemUid, itemHead,
                                        "辩诉时间:" + data.getAnTime(),
                                        "理由:" + data.getAnReason(), urls);
                                items.add(bean);
                            }
                            // setNewData receives the same list object the adapter was built with.
                            adapter.setNewData(items);
                        }
                    }
                });
    }

    // yyyy-MM-dd HH:mm 格式的时间加一天后返回同格式字符串
    public String getStringTimestamp(String val) {
        // Returns null when val does not match the pattern. Calendar carries the extra day across
        // month ends, so 23:30 on a month's last day becomes 23:30 on the next month's first.
        String rs = null;
        try {
            // SimpleDateFormat is lenient by default and uses the device's default time zone for
            // both parse and format.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = formatter.parse(val);
            Calendar cal = Calendar.getInstance();
            //设置时间，参数为Date类型
            cal.setTime(date);
            //给日添加或减去指定的天数
            cal.add(Calendar.DAY_OF_MONTH, 1);
            Date date2 = cal.getTime();
            //把日期时间Date类型再转换成String类型
            val = formatter.format(date2);
            rs = val;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rs;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("举报纠纷");
        tuid = getIntent().getStringExtra("tuid");
        // A missing "type" extra counts as 1.
        reportType = getIntent().getIntExtra("type", 1);
        items = new ArrayList<>();
        adapter = new ReportDetailAdapter(items);
        adapter.setType(reportType);
        recyclerview.verticalLayoutManager(activity);
        recyclerview.setAdapter(adapter);
        getDataFromServer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            getDataFromServer();
        }
    }

    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.plea})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plea:
                // Opens the plea form with the dispute's TCID, the side and isComplain 1; code
                // 1001 triggers a reload on return.
                Router.newIntent(activity).requestCode(1001).putInt("tcid", detail.getTCID())
                        .putInt("type", reportType).putInt("isComplain", 1).to(TaskPostReportActivity.class).launch();
                break;
            case R.id.btn1:
                // btn1 is dispatched by its label, and any label other than the view-submission
                // one does nothing.
                String btnStr = btn1.getText().toString();
                switch (btnStr) {
                    case "查看提交": // 发起
                        // 审核
                        if (reportType == 1) {
                            // For reportType 1, CType 1 opens the audit screen and any other value
                            // opens the task view; the other side gets the reverse.
                            if (detail.getCType() == 1) {
                                TaskAuditActivity.startActivity(activity, detail.getTUID(), detail.getUID());
                            } else {
                                Router.newIntent(activity).putInt("id", detail.getTaskID()).putInt("tuid",
                                        detail.getTUID()).to(TaskViewActivity.class).launch();
                            }
                        } else {
                            if (detail.getCType() == 1) { // 被审核
                                Router.newIntent(activity).putInt("id", detail.getTaskID()).putInt("tuid",
                                        detail.getTUID()).to(TaskViewActivity.class).launch();
                            } else {
                                TaskAuditActivity.startActivity(activity, detail.getTUID(), detail.getUID());
                            }
                        }
                        break;
                }
                break;
            case R.id.btn2:
                // Matched against the labels refreshButtons sets; any other text does nothing.
                String text = btn2.getText().toString();
                switch (text) {
                    case "放弃任务":
                        showConfirm(2);
                        break;
                    case "重审通过":
                        showConfirm(1);
                        break;
                }
                break;
            case R.id.btn3: // 查看申请
                // Opens the task view with isRApply 1; code 1001 reloads the details on return.
                Router.newIntent(activity).requestCode(1001).putInt("id", detail.getTaskID()).putInt("tuid",
                        detail.getTUID()).putInt("isRApply", 1).to(TaskViewActivity.class).launch();
                break;
        }
    }

    // 时间加一天后返回秒级时间戳，解析失败返回 null
    public Long getStringTimestamp(String val, boolean isSecond) {
        // Applies the same one-day shift as the String overload. isSecond chooses a pattern with
        // seconds; with false, text carrying seconds still parses, because parse stops after the
        // minutes.
        Long rs = null;
        try {
            SimpleDateFormat formatter;
            if (isSecond) {
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            } else {
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }
            Date date = formatter.parse(val);
            Calendar cal = Calendar.getInstance();
            //设置时间，参数为Date类型
            cal.setTime(date);
            //给日添加或减去指定的天数
            cal.add(Calendar.DAY_OF_MONTH, 1);
            Date date2 = cal.getTime();
            //把日期时间Date类型再转换成Long类型
            rs = date2.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rs;
    }
}
