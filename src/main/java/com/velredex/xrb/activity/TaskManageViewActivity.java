/*
 * Management screen for one task the user has published, keyed by the integer passed as the intent
 * extra "id". getDataFromServer loads the task details and the four audit counters and writes them
 * into the header views; pull-to-refresh and most successful edits call it again. Header taps and
 * the grid of menu items open input or confirm dialogs, which check the cached balance locally
 * before POSTing to a task endpoint and then show the server's message or a top-up dialog. Shared
 * state is taskBean (the last Task/Main result), taskId10, fastId and menuItems, whose index 1
 * switches between the two fast-review titles. Several click paths read taskBean with no null
 * check, so they assume a first load has already succeeded.
 */
package com.velredex.xrb.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.DialogBuilder;
import cn.droidlover.xdroidmvp.utils.ScreenUtils;
import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TaskManageViewAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.TaskAuditLogNumBean;
import com.velredex.xrb.bean.TaskManageViewBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.SpanUtils;
import com.velredex.xrb.utils.VipDisplayHelper;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.velredex.xrb.view.InputDialog;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskManageViewActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.taskID)
    TextView taskID;
    @BindView(R.id.taskTitle)
    TextView taskTitle;
    @BindView(R.id.taskText)
    TextView taskText;
    @BindView(R.id.taskDevice)
    TextView taskDevice;
    @BindView(R.id.taskRepeat)
    TextView taskRepeat;
    @BindView(R.id.tv_add_num)//增加数量
            SuperTextView tvAddNum;
    @BindView(R.id.tv_add_reward)//增加赏金
            SuperTextView tvAddReward;
    @BindView(R.id.task_detail)
    LinearLayout taskDetail;
    @BindView(R.id.taskInfo)
    SuperTextView taskInfo;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.taskBrowse)
    TextView taskBrowse;
    @BindView(R.id.taskNum)
    TextView taskNum;
    @BindView(R.id.taskReward)
    TextView taskReward;
    @BindView(R.id.taskEdit)
    TextView taskEdit;
    @BindView(R.id.taskDepositIcon)
    ImageView taskDepositIcon;
    @BindView(R.id.itext1)
    TextView itext1;
    @BindView(R.id.itext2)
    TextView itext2;
    @BindView(R.id.itext3)
    TextView itext3;
    @BindView(R.id.itext4)
    TextView itext4;
    @BindView(R.id.itext5)
    TextView itext5;
    @BindView(R.id.taskLog)
    Button taskLog;
    /**
     * Result of the most recent Task/Main request. It is replaced on every refresh, including by a
     * null response, and it supplies the prices, counts and links that every dialog reads.
     */
    private TaskManageViewBean taskBean;
    /**
     * Read once from the intent extra "id", defaulting to 0. It is sent as TaskID in every POST
     * and as the taskid query parameter in both GET requests.
     */
    private int taskId10;
    private Dialog dialog;
    private TextView positiveButton;
    private TextView negativeButton;
    /**
     * Shared by showRedPackageDialog and showBrowseDialog. Each call rebinds these to its newly
     * inflated view, so the fields always point at the dialog opened last.
     */
    private EditText packagePrice;
    private EditText packageNum;
    private InputDialog inputDialog;
    private DialogBuilder packageDialog;
    private DialogBuilder browseDialog;
    private RadioButton completeModeButton;
    private RadioButton shareModeButton;
    private RadioGroup modeGroup;
    private TextView dialogTitle;
    /**
     * Built lazily on the first showShareDialog call and reused afterwards, so the share-sheet
     * views are inflated and wired only once.
     */
    private AlertDialog shareDialog;
    private View view;
    private LinearLayout weChatFriendsBtn, qqFriendsBtn, weChatMomentsBtn, qqZoneBtn, weiboBtn;
    private TextView btnCancel;
    /**
     * Read only by the two share paths. While it is empty, a share caches the is_first flag and
     * requests top type 2.
     */
    private String shareCode;
    private StringBuffer logBuffer;

    /**
     * Passed through unchanged as the "status" extra when the edit screen is opened.
     */
    private int checkStatus;
    /**
     * Expected in the "yyyy-MM-dd HH:mm:ss" form that isWithinHours parses. It may be null when
     * the extra is absent, which is why it is checked before use.
     */
    private String chkTime;
    /**
     * Cached VIP level, read once in initData. Levels 1 to 3 lower the prices shown in the refresh
     * and top dialogs; any other value gets the default price.
     */
    private int vipLevel;
    private String vipStr;
    @BindView(R.id.prv_menu)
    RecyclerView prvMenu;
    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    private TaskManageViewAdapter menuAdapter;
    /**
     * One map per grid cell, with "icon" holding a drawable id as a decimal string and "title"
     * holding the label. onItemClick dispatches on the title text, so each title must match a
     * switch case exactly.
     */
    private List<Map<String, String>> menuItems;
    /**
     * Sent as FTime by saveFastAuth. It stays 0 until a radio button in the fast-review dialog is
     * checked, then becomes 60 for radio1 and 30 for any other button, and it keeps that value
     * across later openings of the dialog.
     */
    private int fastTime = 0;//极速时
    /**
     * Id of the active fast-review entry, where a value above 0 means the entry is on. It is set
     * from Task/Main and Fast/Save and sent as FastID when cancelling.
     */
    private int fastId;

    @Override
    public int getOptionsMenuId() {
        return R.menu.task_rule;
    }

    /**
     * Pull-to-refresh reruns both requests in getDataFromServer.
     */
    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataFromServer();
            }
        });
    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        GetRequest getRequest = HttpManager.get("Task/Main").params("taskid", "" + taskId10);
        getRequest.execute(TaskManageViewBean.class).subscribe(new MyProgressSubscriber<TaskManageViewBean>(activity) {
            @Override
            public void onSuccess(TaskManageViewBean data) {
                // The refresh spinner is cleared only here, when the details request succeeds; the
                // counters request never touches it.
                swiperefreshlayout.setRefreshing(false);
                taskBean = data;
                // taskBean is assigned before the null check, so a null response leaves taskBean
                // null. From then on the guard in onItemClick blocks every menu action until a
                // later load succeeds.
                if (taskBean == null)
                    return;
                // The deposit icon is only ever made visible; a later load with IsCredit other
                // than 1 does not hide it again.
                if (taskBean.getIsCredit() == 1) {
                    taskDepositIcon.setVisibility(View.VISIBLE);
                }
                taskID.setText("[悬赏ID:" + taskBean.getTaskID() + "]");
                taskTitle.setText(taskBean.getTitle());
                taskText.setText(taskBean.getSDesc());
                // TPlatform 0 means both platforms, 1 means Android, and any other value falls
                // through to iOS.
                if (taskBean.getTPlatform() == 0) {
                    taskDevice.setText("支持设备：苹果&安卓");
                } else if (taskBean.getTPlatform() == 1) {
                    taskDevice.setText("支持设备：安卓");
                } else {
                    taskDevice.setText("支持设备：苹果");
                }
                if (taskBean.getIsRepeat() == 1) {
                    taskRepeat.setText("每人多次");
                } else {
                    taskRepeat.setText("每人1次");
                }
                // When fastId is above 0, slot 1 becomes the "已上极速审核" entry. When it is 0, the
                // slot keeps whatever title it already had.
                fastId = data.getFastID();
                if (fastId > 0) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("icon", String.valueOf(R.drawable.task_manage_auth));
                    map.put("title", "已上极速审核");
                    // Index 1 is the fast-review cell because initMenuItems adds map9 second.
                    menuItems.set(1, map);
                    menuAdapter.notifyDataSetChanged();
                }
                taskBrowse.setText("浏览次数：" + taskBean.getPVNum());
                itext5.setText("待处理举报:" + taskBean.getComplainNum());
                taskNum.setText("剩余名额：" + taskBean.getLeftnum() + "个");
                taskReward.setText("任务单价:" + MoneyUtils.toMoney(taskBean.getReward()) + "元");
                // This line sets taskRepeat again after the earlier if/else, so this text is the
                // one that shows: IsRepeat 0 gives "每人一次", and any other value gives "每人多次".
                taskRepeat.setText(taskBean.getIsRepeat() == 0 ? "每人一次" : "每人多次");
                taskBean.getIsIndex();
                taskBean.getIsCredit();

            }
        });

        // The task id goes into the path as a query string here rather than through params(). The
        // result fills the four counters that itext1 to itext4 open as audit-log types 0 to 3.
        HttpManager.get("UserTask/MyNums?tid=" + taskId10).execute(TaskAuditLogNumBean.class).subscribe(new MyProgressSubscriber<TaskAuditLogNumBean>(activity) {
            @Override
            public void onSuccess(TaskAuditLogNumBean data) {
                itext1.setText("待审核：" + data.getWaitNums());
                itext2.setText("已报名：" + data.getReportNums());
                itext3.setText("已通过：" + data.getPassNums());
                itext4.setText("未通过：" + data.getUnPassNums());
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("管理中心");
        taskId10 = getIntent().getIntExtra("id", 0);
        checkStatus = getIntent().getIntExtra("CheckStatus", 0);
        chkTime = getIntent().getStringExtra("ChkTime");
        getDataFromServer();
        // A single InputDialog is shared by the add-count, add-reward and deposit flows. Each flow
        // calls setListener again before show, so only the latest listener runs.
        inputDialog = new InputDialog(activity);
        vipLevel = SharedPref.getInstance(activity).getVIP();
        vipStr = VipDisplayHelper.getInstance().getVipStr(vipLevel);
        initMenuItems();
        scrollView.scrollBy(0, 0);
        menuAdapter = new TaskManageViewAdapter(R.layout.item_task_manage_view, menuItems);
        // Five columns; the 11 entries from initMenuItems fill rows of 5, 5 and 1.
        prvMenu.setLayoutManager(new GridLayoutManager(activity, 5));
        // With nested scrolling off, the grid moves with the outer NestedScrollView instead of
        // scrolling on its own.
        prvMenu.setNestedScrollingEnabled(false);
        prvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_manage_view;
    }

    /**
     * Wires the share-sheet buttons of the inflated view to this activity's onClick. It must run
     * on the dialog's view before any of those buttons can reach onClick.
     */
    public void initView(View v) {
        weChatFriendsBtn = v.findViewById(R.id.weChatFriends);
        weChatFriendsBtn.setOnClickListener(this);
        qqFriendsBtn = v.findViewById(R.id.QQFriends);
        qqFriendsBtn.setOnClickListener(this);
        weChatMomentsBtn = v.findViewById(R.id.weChatMoments);
        weChatMomentsBtn.setOnClickListener(this);
        qqZoneBtn = v.findViewById(R.id.QQZone);
        qqZoneBtn.setOnClickListener(this);
        weiboBtn = v.findViewById(R.id.weiBo);
        weiboBtn.setOnClickListener(this);
        btnCancel = v.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
    }

    // 弹出底部分享菜单
    private void showShareDialog() {
        if (shareDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_task, null);
            initView(view);
            shareDialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        }
        // Width, background and gravity are set after show() on every call, which lays the sheet
        // out across the full screen width and anchors it to the bottom edge.
        shareDialog.show();
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.getWidth(activity);
        window.setAttributes(attributes);
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.taskEdit, R.id.taskLog, R.id.taskInfo, R.id.tv_add_num, R.id.tv_add_reward, R.id.help, R.id.itext1, R.id.itext2, R.id.itext3, R.id.itext4, R.id.itext5})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view id.
        switch (view.getId()) {
            case R.id.help:
                Router.newIntent(activity).putString("url", "http://help.example/q/paiming.html").to(WebViewActivity.class).launch();
                break;
            case R.id.tv_add_num://增加数量
                inputDialog.setListener(new InputDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(String data) {
                        try {
                            // Input that is empty or fails to parse is dropped; a
                            // NumberFormatException only prints a stack trace and shows no toast.
                            if (!TextUtils.isEmpty(data)) {
                                int newNum = Integer.parseInt(data);//新增数量
                                // Adds at least 5 slots. The cost is unit reward × new count: with
                                // a reward of 0.5 and 10 new slots the cost is 5.0, so a cached
                                // balance of "4.2" opens the top-up dialog. When no balance is
                                // cached, the check is skipped and the server decides.
                                if (newNum < 5) {
                                    showToast("最少增加5个");
                                } else {
                                    String money = SharedPref.getInstance(activity).getString("money", "");
                                    if (!TextUtils.isEmpty(money)) {
                                        double wmoney = Double.parseDouble(money);//余额
                                        BigDecimal inMoney = new BigDecimal(taskBean.getReward());//单价
                                        if (wmoney < inMoney.multiply(BigDecimal.valueOf(newNum)).doubleValue()) {
                                            showInsufficientBalance();
                                            return;
                                        }
                                    }
                                    setTaskNums(newNum);
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
                inputDialog.show("增加数量", "悬赏单价:" + MoneyUtils.toMoney(taskBean.getReward()) + "元", "最少增加5个悬赏数量", "int");
                break;
            case R.id.tv_add_reward://增加赏金
                inputDialog.setListener(new InputDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(String data) {
                        try {
                            if (!TextUtils.isEmpty(data)) {
                                // The cost of a reward increase is remaining slots × increase: 20
                                // slots raised by 0.1 cost 2.0 against the cached balance.
                                double newMoney = Double.parseDouble(data);
                                if (newMoney < 0.05f) {
                                    showToast("增加悬赏单价最低为0.05元");
                                } else {
                                    String money = SharedPref.getInstance(activity).getString("money", "");
                                    if (!TextUtils.isEmpty(money)) {
                                        double wmoney = Double.parseDouble(money);
                                        BigDecimal inMoney = new BigDecimal(taskBean.getLeftnum());//剩余数量
                                        if (wmoney < inMoney.multiply(BigDecimal.valueOf(newMoney)).doubleValue()) {
                                            showInsufficientBalance();
                                            return;
                                        }
                                    }
                                    setPrice(newMoney);
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
                inputDialog.show("增加赏金", "剩余数量:" + taskBean.getLeftnum() + "个", "增加悬赏单价最低为0.1元", "float");
                break;
            case R.id.taskEdit:
                // Editing is refused while any accepted task (IngNum) is still in progress.
                if (taskBean.getIngNum() > 0) {
                    new CommonConfirmDialog(activity).show("重要提醒", "您有" + taskBean.getIngNum() + "个任务正在进行，不能修改任务");
                } else {
                    Router.newIntent(activity).putInt("id", taskId10).putInt("status", checkStatus).to(TaskPublishActivity.class).launch();
                    if (chkTime != null) {
                        isWithinHours(chkTime, 6);
                    }
                }
                break;
            //跳转至任务信息页面
            case R.id.taskInfo:
                // Uses the TaskID from the loaded bean rather than taskId10.
                Router.newIntent(activity).putInt("id", taskBean.getTaskID()).to(TaskViewActivity.class).launch();
                break;
            //跳转至任务审核进度页面
            case R.id.taskLog:
                Router.newIntent(activity).putInt("id", taskId10).to(TaskAuditLogActivity.class).launch();
                break;

            // The type extras 0 to 3 match the counters shown in itext1 to itext4: waiting, signed
            // up, passed and not passed.
            case R.id.itext1:
                Router.newIntent(activity).putInt("id", taskId10).putInt("type", 0).to(TaskAuditLogActivity.class).launch();
                break;
            case R.id.itext2:
                Router.newIntent(activity).putInt("id", taskId10).putInt("type", 1).to(TaskAuditLogActivity.class).launch();
                break;
            case R.id.itext3:
                Router.newIntent(activity).putInt("id", taskId10).putInt("type", 2).to(TaskAuditLogActivity.class).launch();
                break;
            case R.id.itext4:
                Router.newIntent(activity).putInt("id", taskId10).putInt("type", 3).to(TaskAuditLogActivity.class).launch();
                break;
            // Opens the report list at index 2 without passing a task id.
            case R.id.itext5:
                Router.newIntent(activity).putInt("index", 2).to(TaskReportActivity.class).launch();
                return;
        }
    }

    // 判断距给定时间是否在同一天内且不足指定小时数
    private boolean isWithinHours(String time, int hourType) {
        long days;
        long hours;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            long diff = new Date().getTime() - date.getTime();
            days = diff / 86400000L;
            hours = diff / 3600000L - 24L * days;
            long minutes = diff / 60000L;
            long seconds = diff / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return days == 0L && hours < hourType;
    }

    private void setTaskNums(final int nums) {
        // DeviceParams is a JSONObject that carries device fields; the task fields are added to
        // it. A JSONException is only logged, and the request is still sent with whatever fields
        // were put.
        JSONObject param = new DeviceParams(activity);
        try {
            param.put("TaskID", taskId10);
            param.put("Nums", nums);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = HttpManager.post("Task/SetTaskNums").upJson(param.toString());
        request.execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                // Gson parses into the raw BaseResult class, so a numeric data field becomes a
                // Double. Success is data equal to 1. Otherwise a message containing "余额不足" opens
                // the top-up dialog, and any other message is shown as a toast.
                BaseResult<Double> result = new Gson().fromJson(data, BaseResult.class);
                if (1 == result.getData()) {
                    showToast("增加成功");
                    getDataFromServer();
                } else {
                    if (result.getMsg().contains("余额不足"))
                        showInsufficientBalance();
                    else
                        showToast(result.getMsg());
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands activity results to the share SDK, so it can finish share flows that returned from
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Dispatches taps from the share sheet that initView wired.
        switch (v.getId()) {
            // 点击分享到微信好友
            case R.id.weChatFriends:
                shareTask(SHARE_MEDIA.WEIXIN);
                break;
            // 点击分享到微信朋友圈
            case R.id.weChatMoments:
                shareTask(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            // 点击分享到QQ
            case R.id.QQFriends:
                // This path does not use the share SDK. It copies a share text that embeds the
                // task id and saves copyUID. On a first share it caches the is_first flag and
                // requests top type 2. After 500 ms it closes the sheet and opens the chat app.
                if (taskBean != null) {
                    ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    String copyLink = "【赏金" + MoneyUtils.toMoney(taskBean.getReward()) + "元的" + taskBean.getTitle() + taskBean.getPName() + taskBean.getTypeName() + "的任务】推荐给你这个悬赏，快来和我一起领赏金吧。复制这条消息后￥TID" + taskBean.getTaskID() + "￥打开闲人帮赚钱。戳此下载http://share.example/d.html";
                    cm1.setPrimaryClip(ClipData.newPlainText("Label", copyLink));
                    SharedPref.getInstance(activity).putString("copyUID", taskBean.getTaskID() + "");
                    showToast("分享口令已复制,直接去QQ粘贴吧");

                    if (TextUtils.isEmpty(shareCode)) {
                        // The flag is cached with a lifetime of 60 × 60 × 24 = 86400.
                        cn.droidlover.xdroidmvp.cache.ACache.get(activity).put("is_first", "true", 60 * 60 * 24);
                        setTaskTop(2, true);
                    }
                    //跳转至第三方app（QQ）
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shareDialog.dismiss();
                            launchSocialApp(true);
                        }
                    }, 500);
                }


                break;
            // 点击分享到QQ空间
            case R.id.QQZone:
                shareTask(SHARE_MEDIA.QZONE);
                break;
            // 分享菜单布局中点击了取消按钮
            case R.id.btnCancel:
                shareDialog.dismiss();
                break;

        }
    }

    /**
     * Builds a web card from STitle, SDesc and SImg that points at a fixed download page. The
     * callback acts only on success, where a first share also caches is_first and requests top
     * type 2. Errors and cancels do nothing.
     */
    private void shareTask(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb("http://share.example/d.html");
        //配置标题
        web.setTitle(taskBean.getSTitle());
        //配置描述信息
        web.setDescription(taskBean.getSDesc());
        //配置图片
        web.setThumb(new UMImage(activity, taskBean.getSImg()));
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast("分享成功");
                        if (TextUtils.isEmpty(shareCode)) {
                            cn.droidlover.xdroidmvp.cache.ACache.get(activity).put("is_first", "true", 60 * 60 * 24);
                            setTaskTop(2, false);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();

    }

    private void launchSocialApp(boolean isQQ) {
        // Lists every launcher activity, sorts the list by display name, and starts each one whose
        // package name contains the substring chosen by isQQ. If nothing matches, nothing opens;
        // if several match, each is started.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager packageManager = getApplicationContext().getPackageManager();
        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveInfoList = packageManager
                .queryIntentActivities(intent, 0);
        // 排序
        Collections.sort(resolveInfoList,
                new ResolveInfo.DisplayNameComparator(packageManager));
        for (ResolveInfo resolveInfo : resolveInfoList) {
            // 得到该应用的包名
            String pkgName = resolveInfo.activityInfo.packageName;
            // 得到该应用的主Activity
            String className = resolveInfo.activityInfo.name;
            // && binds tighter than ||, so this reads as (isQQ and the first substring) or (not
            // isQQ and the second substring).
            if (isQQ && pkgName.contains("com.tencent.mobileqq") || (!isQQ && pkgName.contains("com.tencent.mm"))) {
                ComponentName componentName = new ComponentName(pkgName, className);
                Intent intentActivity = new Intent();
                intentActivity.setComponent(componentName);
                intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentActivity);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String title = menuItems.get(position).get("title");
        // Starts as the annual-member hint. The "首页推荐" case overwrites it for levels 1 and 2 and
        // for unknown levels, so only level 3 keeps this value.
        String vipHint = "(年会员)";
        if (taskBean == null)
            return;
        switch (title) {
            //复制任务分享口令
            case "分享任务":
                ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Same share text as the share-sheet path, except that the download link comes
                // from the task's SLink.
                String copyLink = "【赏金" + MoneyUtils.toMoney(taskBean.getReward()) + "元的" + taskBean.getTitle() + taskBean.getPName() + taskBean.getTypeName() + "的任务】推荐给你这个悬赏，快来和我一起领赏金吧。复制这条消息后￥TID" + taskBean.getTaskID() + "￥打开闲人帮赚钱。戳此下载 " + taskBean.getSLink();
                cm1.setPrimaryClip(ClipData.newPlainText("Label", copyLink));
                SharedPref.getInstance(activity).putString("copyUID", taskBean.getTaskID() + "");
                CommonConfirmDialog confirmDialog = new CommonConfirmDialog(activity);
                confirmDialog.show("分享口令已自动生成", "分享口令已经自动复制到您的剪贴板，现在您可以分享给任意好友或群组啦");
                confirmDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                });
                break;
            case "已上极速审核":
                // The entry shows this title only when fastId is above 0. The else branch covers
                // the case where the title and the value disagree.
                if (fastId > 0) {
                    showCancelFastDialog();
                } else {
                    showToast("获取数据失败，请重新进入此界面");
                }
                break;
            case "上极速审核":
                showFastAuthDialog();
                break;
            //查看数据链接
            case "数据链接":
                String DataLink = taskBean.getDLink();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Uri.parse accepts any string. If no installed app handles the resulting VIEW
                // intent, startActivity throws ActivityNotFoundException.
                intent.setData(Uri.parse(DataLink));
                startActivity(intent);
                break;
            //跳转至浏览明细页面
            case "浏览明细":
                // Unlike the other screens, this one receives the task id as a String extra.
                Router.newIntent(activity).putString("id", taskId10 + "").to(BrowseLogActivity.class).launch();
                break;
            //跳转至红包明细页面
            case "红包明细":
                // TRedID comes from the last load, so a red-package pool that was just created
                // appears here only after setRedPackage's refresh has returned.
                Router.newIntent(activity)
                        .putInt("id", taskBean.getTRedID())
                        .putString("header", SharedPref.getInstance(activity).getHeadImg())
                        .putString("uid", getUID() + "")
                        .putString("redmoney", "0.0")
                        .to(PackageLogActivity.class)
                        .launch();
                break;

            case "加保证金":
                // Only one deposit per task. Because setCredit does not reload the task, IsCredit
                // stays at its old value until the next load.
                if (taskBean.getIsCredit() == 1) {
                    showToast("任务已设置保证金额");
                } else {
                    inputDialog.setListener(new InputDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(String data) {
                            if (!TextUtils.isEmpty(data)) {
                                float newMoney;
                                try {
                                    newMoney = Float.parseFloat(data);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                // At least 10 per slot. The cost is the deposit × remaining slots,
                                // so 10 × 30 slots = 300 against the cached balance. The typed
                                // text is sent unchanged.
                                if (newMoney < 10) {
                                    showToast("保证金不低于10元/个");
                                } else {
                                    //算余额是否足够
                                    String money = SharedPref.getInstance(activity).getString("money", "");
                                    if (!TextUtils.isEmpty(money)) {
                                        double wmoney = Double.parseDouble(money);
                                        BigDecimal inMoney = new BigDecimal(data);
                                        if (wmoney < inMoney.multiply(BigDecimal.valueOf(taskBean.getLeftnum())).doubleValue()) {
                                            showInsufficientBalance();
                                            return;
                                        }
                                    }
                                    setCredit(data);
                                }
                            }
                        }
                    });
                    inputDialog.show("保证金额", "悬赏数量:" + taskBean.getLeftnum() + "个",
                            "请输入任务投资金额", "float");
                }
                break;
            case "大厅刷新": {
                // Displayed refresh price by VIP level: 1 → 0.8, 2 → 0.7, 3 → 0.6, 0 → 1; any
                // other level keeps "1" with no hint. The dialog only displays prices. Confirming
                // sends setTaskTop(4) without any price, and the server decides the charge.
                int slevel = vipLevel;
                String vipHint2 = "";
                String price = "1";
                switch (slevel) {
                    case 1:
                        price = "0.8";
                        vipHint2 = "(月会员)";
                        break;
                    case 2:
                        price = "0.7";
                        vipHint2 = "(季会员)";
                        break;
                    case 3:
                        price = "0.6";
                        vipHint2 = "(年会员)";
                        break;
                    case 0:
                        price = "1";
                        vipHint2 = "";
                        break;
                }
                String realPrice = price + "元";
                // A refresh-pack balance above 0 shows the actual charge as 0.
                if (taskBean.getRefreshCount() > 0) {
                    //有刷新次数包
                    realPrice = "0元";
                }
                final DialogBuilder dialogBuilder = new DialogBuilder(activity);
                dialogBuilder.setContentView(R.layout.dialog_task_manage_refresh);
                dialogBuilder.setText(R.id.top_price, Html.fromHtml("您" + vipHint2 + "刷新任务价格：" + price + "元/次！"));
                dialogBuilder.setText(R.id.count, Html.fromHtml("刷新包剩余次数： <font color='#FF0000'>" + taskBean.getRefreshCount() + "次</font>"));
                dialogBuilder.setText(R.id.total_price, Html.fromHtml("实际扣款： <font color='#FF0000'>" + realPrice + "</font>"));
                dialogBuilder.setText(R.id.pay_refresh, Html.fromHtml("购买刷新包低至0.3元/次&nbsp;&nbsp; <font color='#FF0000'>点击购买></font>"));
                dialogBuilder.setOnclickListener(R.id.openvip, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(activity).requestCode(1001).to(VipActivity.class).launch();
                        dialogBuilder.close();
                    }
                });
                dialogBuilder.setOnclickListener(R.id.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.close();
                        setTaskTop(4, false);
                    }
                });
                dialogBuilder.setOnclickListener(R.id.pay_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.close();
                        Router.newIntent(activity).to(PayRefreshActivity.class).launch();
                    }
                });
                dialogBuilder.setOnclickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.close();
                    }
                });
                dialogBuilder.show();
                break;
            }
            case "首页推荐":
                // IsIndex 1 means the task is already on the home page, so no dialog opens.
                if (taskBean.getIsIndex() == 1) {
                    showToast("任务已置顶");
                } else {
                    final DialogBuilder dialogBuilder1 = new DialogBuilder(activity);
                    dialogBuilder1.setContentView(R.layout.dialog_task_manage_top);
                    TextView toptext = (TextView) dialogBuilder1.getView(R.id.top_price);
                    int price = 10;
                    // Displayed top price by level: 1 → 6, 2 → 5, 3 → 4, otherwise 10.
                    switch (vipLevel) {
                        case 1:
                            price = 6;
                            vipHint = "(月会员)";
                            break;
                        case 2:
                            price = 5;
                            vipHint = "(季会员)";
                            break;
                        case 3:
                            price = 4;
                            break;
                        default:
                            price = 10;
                            vipHint = "";
                            break;
                    }
                    toptext.setText("您" + vipHint + "的推荐置顶价格：" + price + "元" + taskBean.getIndexDesc());
                    dialogBuilder1.setOnclickListener(R.id.openvip, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity).requestCode(1001).to(VipActivity.class).launch();
                            dialogBuilder1.close();
                        }
                    });
                    dialogBuilder1.setText(R.id.quan_num, "抵扣券：" + taskBean.getYHCount() + "张");
                    TextView quanPrice = (TextView) dialogBuilder1.getView(R.id.quan_price);
                    TextView totalPrice = (TextView) dialogBuilder1.getView(R.id.total_price);
                    // A coupon takes 2 off the displayed total, so level 2 with a coupon shows 5 −
                    // 2 = 3. Confirming sends only setTaskTop(1) and carries no coupon or price.
                    if (taskBean.getYHCount() > 0) {
                        quanPrice.setVisibility(View.VISIBLE);
                        quanPrice.setText(SpanUtils.getBuilder("使用抵扣券*1")
                                .append(" -2元")
                                .setForegroundColor(getResources().getColor(R.color.red))
                                .create());
                        price = price - 2;
                    }
                    totalPrice.setText(SpanUtils.getBuilder("实际扣款：")
                            .append(price + "元")
                            .setForegroundColor(getResources().getColor(R.color.red))
                            .create());


                    dialogBuilder1.setOnclickListener(R.id.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder1.close();
                        }
                    });
                    dialogBuilder1.setOnclickListener(R.id.confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder1.close();
                            setTaskTop(1, false);
                        }
                    });
                    dialogBuilder1.show();


                }
                break;
            case "首页竞价":
                Router.newIntent(activity).to(BiddingListActivity.class).launch();
                break;
            case "增加浏览":
                showBrowseDialog();
                break;
            case "增加红包":
                //弹出红包设置框
                showRedPackageDialog();
                break;
        }
    }

    /**
     * Builds a dialog 80% of the screen width that shows the fast-review price per order per day,
     * or "免费" when Fastmoney is 0. Confirming sends the current fastTime, which is still 0 if no
     * radio button was checked since the activity started.
     */
    private void showFastAuthDialog() {
        final DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.setWH((int) (ScreenUtils.getWidth(activity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogBuilder.setContentView(R.layout.dialog_js_auth);
        if (taskBean.getFastmoney() == 0) {
            ((TextView) dialogBuilder.getView(R.id.price_text)).setText("免费");
        } else {
            ((TextView) dialogBuilder.getView(R.id.price_text)).setText(taskBean.getFastmoney() + "元/单/天");
        }
        String content = cn.droidlover.xdroidmvp.cache.ACache.get(activity).getAsString("fast_cach");
        // The hint appears until a first successful save caches fast_cach, which saveFastAuth
        // stores with a lifetime of 60 × 60 × 23 = 82800.
        if (TextUtils.isEmpty(content)) {
            dialogBuilder.getView(R.id.hint).setVisibility(View.VISIBLE);
        }
        ((RadioGroup) dialogBuilder.getView(R.id.radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio1) {
                    fastTime = 60;
                } else {
                    fastTime = 30;
                }
            }
        });
        dialogBuilder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.close();
            }
        });
        dialogBuilder.getView(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.close();
                saveFastAuth(fastTime);
            }
        });
        dialogBuilder.show();
    }

    /**
     * Success here is judged by status rather than data, because data carries the new fast-review
     * id. For example, 123.0 becomes fastId 123. Slot 1 then switches to the "已上极速审核" entry.
     */
    private void saveFastAuth(int FTime) {
        JSONObject param = new DeviceParams(activity);
        try {
            param.put("TaskID", taskId10);
            param.put("FTime", FTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = HttpManager.post("Fast/Save").upJson(param.toString());
        request.execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                BaseResult<Double> result = new Gson().fromJson(data, BaseResult.class);
                if (result.getStatus() == 1) {
                    Double aDouble = result.getData();
                    fastId = aDouble.intValue();
                    cn.droidlover.xdroidmvp.cache.ACache.get(activity).put("fast_cach", "true", 60 * 60 * 23);//第一次保存极速审核后，存缓存
                    showToast("上架成功");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("icon", String.valueOf(R.drawable.task_manage_auth));
                    map.put("title", "已上极速审核");
                    menuItems.set(1, map);
                    menuAdapter.notifyDataSetChanged();
                } else {
                    showToast(result.getMessage());
                }
            }
        });

    }

    /**
     * Posts TaskID and fastId to Fast/Cancel. Success is data equal to 1, and slot 1 then switches
     * back to "上极速审核". fastId keeps its old value until the next load or save.
     */
    private void showCancelFastDialog() {
        final DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.setWH((int) (ScreenUtils.getWidth(activity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogBuilder.setContentView(R.layout.dialog_cancel_fast);
        dialogBuilder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.close();
            }
        });
        dialogBuilder.getView(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.close();
                JSONObject param = new DeviceParams(activity);
                try {
                    param.put("TaskID", taskId10);
                    param.put("FastID", fastId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PostRequest request = HttpManager.post("Fast/Cancel").upJson(param.toString());
                request.execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String data) {
                        BaseResult<Double> result = new Gson().fromJson(data, BaseResult.class);
                        if (1 == result.getData()) {
                            showToast("极速审核下线成功");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("icon", String.valueOf(R.drawable.task_manage_auth));
                            map.put("title", "上极速审核");
                            menuItems.set(1, map);
                            menuAdapter.notifyDataSetChanged();
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                });
            }
        });
        dialogBuilder.show();
    }

    /**
     * Price is sent as the typed string, together with the count and the mode.
     */
    private void setRedPackage(String inMoneyStr, int num, int mode) {
        JSONObject param = new DeviceParams(activity);
        try {
            param.put("TaskID", taskId10);
            param.put("Price", inMoneyStr);
            param.put("Nums", num);
            param.put("Type", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = HttpManager.post("Red/SetRed").upJson(param.toString());
        request.execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                BaseResult<Double> result = new Gson().fromJson(data, BaseResult.class);
                if (1 == result.getData()) {
                    showToast("设置成功");
                    getDataFromServer(); // the new pool's TRedID, for "红包明细"
                } else {
                    if (result.getMsg().contains("余额不足")) {
                        showInsufficientBalance();
                    } else
                        showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Inflates a new view on each call. Checks run in order: empty price, empty count, count above
     * the remaining slots, then balance. With 20 slots left, a count of 25 is rejected. A price of
     * 0.5 × 10 = 5.0 is then compared with the cached balance.
     */
    private void showRedPackageDialog() {
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_task_package, null);
        packageDialog = new DialogBuilder(activity);
        packageDialog.setContentView(view);
        packageDialog.setWH((int) (ScreenUtils.getWidth(activity) * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        dialogTitle = view.findViewById(R.id.dialogTitle);
        packagePrice = view.findViewById(R.id.packagePrice);
        packageNum = view.findViewById(R.id.packageNum);
        completeModeButton = view.findViewById(R.id.completeMode);
        shareModeButton = view.findViewById(R.id.shareMode);
        modeGroup = view.findViewById(R.id.modeGroup);
        negativeButton = view.findViewById(R.id.negativeButton);
        positiveButton = view.findViewById(R.id.positiveButton);
        packageNum.setHint("最多" + taskBean.getLeftnum() + "个红包");
        //取消设置红包
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packageDialog.close();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inMoneyStr = packagePrice.getText().toString();
                String numStr = packageNum.getText().toString();
                if (TextUtils.isEmpty(inMoneyStr)) {
                    packagePrice.setError("红包价格不能为空!");
                } else if (TextUtils.isEmpty(numStr)) {
                    packageNum.setError("红包数量不能为空!");
                } else {
                    int num = Integer.parseInt(numStr);
                    if (num > taskBean.getLeftnum()) {
                        packageNum.setError("红包数量最多" + taskBean.getLeftnum() + "个!");
                    } else {
                        //算余额是否足够
                        String money = SharedPref.getInstance(activity).getString("money", "");
                        if (!TextUtils.isEmpty(money)) {
                            double wmoney = Double.parseDouble(money);
                            BigDecimal inMoney = new BigDecimal(inMoneyStr);
                            if (wmoney < inMoney.multiply(BigDecimal.valueOf(num)).doubleValue()) {
                                showInsufficientBalance();
                                return;
                            }
                        }
                        packageDialog.close();
                        setRedPackage(inMoneyStr, num, 1);
                    }

                }
            }
        });

        packageDialog.show();
    }

    /**
     * When ExploreID is above 0, an existing browse plan is being edited. The price field shows
     * MSubPrice with a "元" suffix and is locked, and the count is prefilled with MLeftNums.
     * Otherwise the user enters a new price and count.
     */
    private void showBrowseDialog() {
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_task_browse, null);
        browseDialog = new DialogBuilder(activity);
        browseDialog.setWH((int) (ScreenUtils.getWidth(activity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        browseDialog.setContentView(view);
        packagePrice = view.findViewById(R.id.packagePrice);
        packageNum = view.findViewById(R.id.packageNum);

        negativeButton = view.findViewById(R.id.negativeButton);
        positiveButton = view.findViewById(R.id.positiveButton);
        if (taskBean.getExploreID() > 0) {
            //修改
            packagePrice.setText(taskBean.getMSubPrice() + "元");
            packagePrice.setEnabled(false);
            packageNum.setText(taskBean.getMLeftNums() + "");
        }
        //取消
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browseDialog.close();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inMoneyStr = packagePrice.getText().toString();
                String numStr = packageNum.getText().toString();

                //控制支付
                String money = SharedPref.getInstance(activity).getString("money", "");
                // The balance is checked before any field is validated, against price × count,
                // where the price is MSubPrice when editing and the typed price for a new one. The
                // check runs only when the cached balance, the price and the count are all given.
                String checkPriceStr = taskBean.getExploreID() > 0 ? taskBean.getMSubPrice() : inMoneyStr;
                if (!(TextUtils.isEmpty(money) || TextUtils.isEmpty(numStr) || TextUtils.isEmpty(checkPriceStr))) {
                    //算余额是否足够
                    double wmoney = Double.parseDouble(money);
                    BigDecimal inMoney = new BigDecimal(checkPriceStr);
                    if (wmoney < inMoney.multiply(BigDecimal.valueOf(Integer.parseInt(numStr))).doubleValue()) {
                        CommonConfirmDialog confirmDialog = new CommonConfirmDialog(activity);
                        confirmDialog.show("温馨提醒", "余额不足，请及时充值！");
                        confirmDialog.positiveButton.setText("充值");
                        confirmDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Router.newIntent(activity).to(MyAssetsActivity.class).launch();
                            }
                        });
                        return;
                    }
                }
                // A new plan needs a price of at least 0.02 and at least 500 views, so the
                // cheapest plan is 0.02 × 500 = 10.
                if (taskBean.getExploreID() == 0) {
                    if (TextUtils.isEmpty(inMoneyStr)) {
                        packagePrice.setError("单价不能为空!");
                    } else {
                        float price = Float.parseFloat(inMoneyStr);
                        if (price < 0.02f) {
                            packagePrice.setError("单价最少0.02元!");
                        } else {
                            if (TextUtils.isEmpty(numStr)) {
                                packageNum.setError("浏览曝光数量不能为空!");
                            } else {
                                int num = Integer.parseInt(numStr);
                                if (num < 500)
                                    packageNum.setError("浏览曝光数量最少500个!");
                                else {
                                    browseDialog.close();
                                    addExplore(inMoneyStr, num);
                                }
                            }
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(numStr)) {
                        packageNum.setError("浏览曝光数量不能为空!");
                    } else {
                        int num = Integer.parseInt(numStr);
                        if (num < 500)
                            packageNum.setError("浏览曝光数量最少500个!");
                        else {
                            browseDialog.close();
                            // The price comes from the bean because the locked field's text ends
                            // in "元" and would not parse as a number.
                            String inMoneyStr2 = taskBean.getMSubPrice();
                            addExplore(inMoneyStr2, num);
                        }
                    }
                }
            }
        });
        browseDialog.show();
    }

    /**
     * Posts the price string it received and the view count as ANums. On success it reloads the
     * task so the browse fields update.
     */
    private void addExplore(final String inMoneyStr, int num) {
        JSONObject param = new DeviceParams(activity);
        try {
            BigDecimal priceDB=new BigDecimal(inMoneyStr).setScale(2, BigDecimal.ROUND_HALF_UP);
            float price=priceDB.floatValue();
            param.put("TaskID", taskId10);
            param.put("Price", inMoneyStr);
            param.put("ANums", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = HttpManager.post("Explore/Add").upJson(param.toString());
        request.execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                BaseResult<Double> result = new Gson().fromJson(data, BaseResult.class);
                if (1 == result.getData()) {
                    showToast("设置成功");
                    getDataFromServer();//任务详情
                } else {
                    if (result.getMsg().contains("余额不足")) {
                        showInsufficientBalance();
                    } else
                        showToast(result.getMsg());
                }
            }
        });
    }

    private void setPrice(double newMoney) {
        JSONObject param = new DeviceParams(activity);
        try {
            param.put("TaskID", taskId10);
            // Concatenating a double yields Java's decimal form, so 0.1 is sent as "0.1" and 1 as
            // "1.0".
            param.put("Price", newMoney + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = HttpManager.post("Task/SetPrice").upJson(param.toString());
        request.execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                BaseResult<Double> result = new Gson().fromJson(data, BaseResult.class);
                if (1 == result.getData()) {
                    showToast("设置成功");
                    getDataFromServer();
                } else {
                    if (result.getMsg().contains("余额不足")) {
                        showInsufficientBalance();
                    } else
                        showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Posts the deposit string. On success it only shows a toast and does not reload the task.
     */
    private void setCredit(String newMoney) {
        JSONObject param = new DeviceParams(activity);
        try {
            param.put("TaskID", taskId10);
            param.put("Price", newMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = HttpManager.post("Task/SetTaskCredit").upJson(param.toString());
        request.execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                BaseResult<Double> result = new Gson().fromJson(data, BaseResult.class);
                if (1 == result.getData()) {
                    showToast("设置成功");

                } else {
                    if (result.getMsg().contains("余额不足")) {
                        showInsufficientBalance();
                    } else
                        showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * The button label is changed after show(). Confirming opens the assets screen.
     */
    private void showInsufficientBalance() {
        CommonConfirmDialog confirmDialog = new CommonConfirmDialog(activity);
        confirmDialog.show("温馨提醒", "余额不足，请及时充值！");
        confirmDialog.positiveButton.setText("充值");
        confirmDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                Router.newIntent(activity).to(MyAssetsActivity.class).launch();
            }
        });
    }

    //置顶
    private void setTaskTop(final int topType, boolean isQQ) {
        // Types used in this file are 1 for the home-page top, 2 after a share, and 4 for the hall
        // refresh. Types 3 and 4 show the refresh toast, and every other type shows the top toast.
        JSONObject param = new DeviceParams(activity);
        try {
            param.put("TaskID", taskId10);
            param.put("Type", topType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = HttpManager.post("Task/SetTaskTop").upJson(param.toString());
        request.execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                BaseResult<Double> result = new Gson().fromJson(data, BaseResult.class);
                if (1 == result.getData()) {
                    if (topType == 3 || topType == 4)
                        showToast("刷新成功");
                    else
                        showToast("置顶成功");
                    getDataFromServer();
                } else {
                    if (result.getMsg().contains("余额不足")) {
                        showInsufficientBalance();
                    } else
                        showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * 初始化菜单项
     */
    private void initMenuItems() {
        menuItems = new ArrayList<Map<String, String>>();

        Map<String, String> map0 = new HashMap<String, String>();
        map0.put("icon", String.valueOf(R.drawable.task_manage_top));
        map0.put("title", "首页推荐");
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("icon", String.valueOf(R.drawable.task_manage_ffsx));
        map1.put("title", "首页竞价");
        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("icon", String.valueOf(R.drawable.task_manage_mfsx));
        map2.put("title", "大厅刷新");
        Map<String, String> map3 = new HashMap<String, String>();
        map3.put("icon", String.valueOf(R.drawable.task_manage_package));
        map3.put("title", "增加红包");
        Map<String, String> map4 = new HashMap<String, String>();
        map4.put("icon", String.valueOf(R.drawable.task_manage_log));
        map4.put("title", "红包明细");
        Map<String, String> map5 = new HashMap<String, String>();
        map5.put("icon", String.valueOf(R.drawable.task_manage_bros));
        map5.put("title", "增加浏览");
        Map<String, String> map6 = new HashMap<String, String>();
        map6.put("icon", String.valueOf(R.drawable.task_manage_bros_log));
        map6.put("title", "浏览明细");
        Map<String, String> map7 = new HashMap<String, String>();
        map7.put("icon", String.valueOf(R.drawable.task_manage_share));
        map7.put("title", "分享任务");
        Map<String, String> map8 = new HashMap<String, String>();
        map8.put("icon", String.valueOf(R.drawable.task_manage_output));
        map8.put("title", "数据链接");
        Map<String, String> map9 = new HashMap<String, String>();
        map9.put("icon", String.valueOf(R.drawable.task_manage_auth));
        map9.put("title", "上极速审核");

        // map9 is added second so that it sits at index 1, the slot that the fast-review code
        // overwrites. Every other entry keeps its position.
        menuItems.add(map0);
        menuItems.add(map9);
        menuItems.add(map1);
        menuItems.add(map2);
        menuItems.add(map3);
        menuItems.add(map4);
        menuItems.add(map5);
        menuItems.add(map6);
        menuItems.add(map7);
        menuItems.add(map8);
        // onItemClick handles "加保证金", which no entry offered
        Map<String, String> map10 = new HashMap<String, String>();
        map10.put("icon", String.valueOf(R.drawable.task_manage_output));
        map10.put("title", "加保证金");
        menuItems.add(map10);
    }

    @Override
    protected void onResume() {
        // Replaces the clipboard with an empty clip on every resume. A share text copied before
        // leaving the screen is therefore gone once the user returns.
        super.onResume();
        ClipboardManager clipboard1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard1.setPrimaryClip(ClipData.newPlainText("Label", ""));
    }
}
