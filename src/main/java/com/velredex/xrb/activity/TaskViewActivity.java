/*
 * Shows one task's details and lets a logged-in user sign up for it, fill its steps with text or
 * uploaded images, and submit or edit the result. onResume starts each load through
 * getDataFromServer, or renders a bean passed in the intent when no task id was given. A
 * successful load fills the list header and steps in showTaskInfo, sets the bottom button in
 * updateSubmitButton, then starts either the browse progress animation or the weekly countdown.
 * The fields taskInfo, steps, tuid and readCountdown are rewritten on every load and read by the
 * click handlers, so onClick reloads instead of acting while taskInfo is still null. A Handler
 * runs two once-a-second countdowns by posting messages 1 and 2 to itself, and onStop removes
 * both.
 */
package com.velredex.xrb.activity;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.DialogBuilder;
import cn.droidlover.xdroidmvp.utils.ScreenUtils;
import cn.droidlover.xdroidmvp.utils.MoneyUtils;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TaskViewAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.BaseApplication;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.TaskViewBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.FileUtils;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.OssUploader;
import com.velredex.xrb.utils.TimeUtils;
import com.velredex.xrb.utils.ToolUtils;
import com.velredex.xrb.utils.VipDisplayHelper;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.velredex.xrb.view.ScanCodeDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskViewActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Header views are found in bindHeaderViews from the inflated list header, so they stay null
     * until initRecycler has run.
     */
    private TextView username;
    private TextView taskText;
    private TextView residueNum;
    private TextView completeNum;
    private TextView createTime;
    private TextView auditTime;

    private ImageView userAvatar;
    private ImageView vipFlag;

    private ImageView wxOfficialIcon, newVideoIcon;

    private TextView tvPlaceholder;
    private TextView taskRepeat;      //任务是否重复
    private TextView taskDevice;      //可领设备
    @BindView(R.id.img)
    ImageView img;

    private TextView taskTitle;       //任务简述
    private TextView taskType;        //任务类型
    private TextView taskClass;       //任务分类
    private TextView taskReward;      //任务金额
    private TextView taskLimit;       //任务限制
    /**
     * Browse-mode bar that startProgressAnimation fills from 0 to 15, one unit per second.
     */
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * Hidden until Explore/Finish reports a granted reward.
     */
    @BindView(R.id.progress_money)
    SuperTextView progressMoney;
    @BindView(R.id.progress_text)
    SuperTextView progressText;
    /**
     * Holds the weekly remaining time that handler message 1 writes each second.
     */
    @BindView(R.id.erverday_time)
    SuperTextView erverdayTime;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    /**
     * Hidden when the weekly countdown reaches zero and when the browse animation starts.
     */
    @BindView(R.id.erverday_control)
    RelativeLayout erverdayControl;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_message)
    TextView ivMessage;
    @BindView(R.id.iv_shop_info)
    TextView ivShopInfo;
    @BindView(R.id.iv_collect)
    TextView ivCollect;
    /**
     * Its visibility also works as a flag: getDataFromServer starts the browse animation only
     * while it is not yet visible, so later reloads don't start it again.
     */
    @BindView(R.id.time_control)
    LinearLayout timeControl;
    private TextView vipPrice;       //任务VIP价格
    private TextView vipHint;        //VIP提价说明
    private TextView copyBtn;        //复制任务ID

    @BindView(R.id.taskRecycle)
    PRecyclerView taskRecycle;
    private TaskViewAdapter taskAdapter;
    /**
     * Used only when no "id" extra is given; onResume then renders this bean directly and makes no
     * request.
     */
    private TaskViewBean taskBean;     //由活动传入的实体对象
    /**
     * The "id" extra, sent as taskid to the detail, sign-up and submit endpoints; 0 means onResume
     * does not load from the server.
     */
    private int taskId15;
    private int taskId;
    private TaskViewBean.InfoBean taskInfo;
    /**
     * Starts from the "tuid" extra and is overwritten by every detail load and every sign-up
     * response; submitTask sends it as TUID.
     */
    private int tuid=0;   //领取订单ID
    /**
     * Same list instance the adapter holds; showTaskInfo clears and refills it in place so the
     * adapter keeps seeing current data.
     */
    private List<TaskViewBean.StepsBean> steps;

    /**
     * With task status 5 (rejected), this flag makes showTaskInfo clear the collected answers so
     * they are entered again.
     */
    private boolean rApply=false; //重新报名
    private boolean isEdit=false; //编辑
    /**
     * True from picking an image until the upload finishes; while true, onResume skips the reload
     * that would replace steps and drop the pending content.
     */
    private boolean uploading; //上传图片

    /**
     * Index into steps, not the adapter position; the header makes the adapter position one
     * higher.
     */
    private int clickedPosition=0;  // 点击上传图片项
    /**
     * Seconds left before submitting is allowed; readTimer counts it down and onClick blocks
     * submitting while it is positive.
     */
    private int readCountdown;//任务浏览倒计时
    private Timer readTimer = new Timer();

    /**
     * Keeps the risk dialog to at most one showing per activity, even though showTaskInfo runs on
     * every resume.
     */
    private boolean riskShown = false;

    /**
     * Sent as ismpv; initData sets it to 1 in browse mode.
     */
    private int mpvFlag=0;
    /**
     * The "old" extra, passed through as isold.
     */
    private int oldFlag;

    private boolean browseMode; //浏览任务
    /**
     * Created lazily on the first long press and reused afterwards.
     */
    private ScanCodeDialog imagePreviewDialog;
    /**
     * Created lazily when task status 4 is first shown and reused on later loads.
     */
    private CommonConfirmDialog sameTaskDialog;
    private ValueAnimator progressAnimator;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mytoolbar)
    Toolbar mytoolbar;
    private TextView tvTaskId;
    @BindView(R.id.submit_time)
    TextView submitTime;
    @Override
    public int getLayoutId() {
        return R.layout.activity_task_view;
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.task_view_rule;
    }

    /**
     * Yellow status bar with dark icons; fitsSystemWindows keeps content below the bar.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor("#FEE50F")
                .init();
    }

    @Override
    protected void getDataFromServer() {
        // Requests details with the task id, order id, browse flag and old flag. On success the
        // order matters: showTaskInfo must set taskInfo before updateSubmitButton reads its
        // statuses.
        super.getDataFromServer();
        HttpManager.get("Task/Details")
                .params("taskid", String.valueOf(taskId15))
                .params("tuid", tuid + "")
                .params("ismpv",mpvFlag+"")
                .params("isold",oldFlag+"")
                .execute(TaskViewBean.class)
                .subscribe(new MyProgressSubscriber<TaskViewBean>(activity) {
                    @Override
                    public void onSuccess(TaskViewBean mTaskViewBean) {
                        // A null body leaves the screen and taskInfo as they were.
                        if (mTaskViewBean != null) {
                            taskInfo = mTaskViewBean.getInfo();
                            taskId = taskInfo.getTaskID();
                            showTaskInfo(mTaskViewBean);
                            updateSubmitButton();

                            // In browse mode the animation starts only when the task has an
                            // explore record (ExploreID above 0) and has not already started on an
                            // earlier load.
                            if (browseMode) {
                                //浏览模式
                                if (taskInfo.getExploreID() > 0) {
                                    if (timeControl.getVisibility() != View.VISIBLE) {
                                        startProgressAnimation();
                                        erverdayControl.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Outside browse mode each load starts the weekly countdown after
                                // one second; onStop removes it again.
                                if (timerHandler != null) {
                                    timerHandler.sendEmptyMessageDelayed(1, 1000);
                                }
                            }


                        }
                    }
                });

    }

    /**
     * 开始页面动画
     */
    private void startProgressAnimation() {
        // Showing timeControl first marks the animation as started for the check in
        // getDataFromServer.
        timeControl.setVisibility(View.VISIBLE);
        progress.setMax(15);
        progress.setProgress(0);
        // From 0 to 15 over 15000 ms, so the bar gains one step per second.
        progressAnimator = ValueAnimator.ofInt(0, 15);
        progressAnimator.setDuration(15000);
        // Identity interpolation keeps progress proportional to elapsed time, unlike
        // ValueAnimator's default accelerate-decelerate curve.
        progressAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                progress.setProgress(value);
                // Reaching the end value 15 claims the browse reward through finishExplore.
                if (value == 15) {
                    finishExplore();
                }
            }
        });
        progressAnimator.start();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The base toolbar is hidden and the layout's own toolbar becomes the action bar; the
        // navigation arrow and the home menu item both finish the screen.
        setHideToolBar();
        mytoolbar.setTitle("");
        mytoolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_more));
        setSupportActionBar(mytoolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mytoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        taskBean = (TaskViewBean) getIntent().getSerializableExtra("bean");
        taskId15 = getIntent().getIntExtra("id", 0);
        tuid = getIntent().getIntExtra("tuid", 0);
        oldFlag = getIntent().getIntExtra("old", 0);
        // These int extras count as true only when equal to 1; a missing extra reads as 0 and
        // gives false.
        rApply = getIntent().getIntExtra("isRApply", 0) == 1;
        isEdit = getIntent().getIntExtra("isEdit", 0) == 1;
        browseMode = getIntent().getIntExtra("browse", 0) == 1;
        titleName.setText(browseMode ? "浏览详情" : "悬赏详情");
        if (browseMode) {
            mpvFlag = 1;
        }
        // Bottom-bar clicks go to this activity's onClick, which branches on the view id.
        ivMessage.setOnClickListener(this);
        ivShopInfo.setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        llSubmit.setOnClickListener(this);
        erverdayControl.setOnClickListener(this);
        // steps has to exist before initRecycler, because the adapter keeps this list reference.
        steps=new ArrayList<>();
        initRecycler();
        requestStoragePermission();

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        // The adapter gets the editable flag rApply || isEdit once, at creation; later flag
        // changes don't reach it.
        taskRecycle.verticalLayoutManager(activity);
        taskAdapter = new TaskViewAdapter(steps, rApply || isEdit);
        // Inflated without a parent, then its views are bound before it is added as the adapter
        // header, which sits at adapter position 0.
        View headView = LayoutInflater.from(activity).inflate(R.layout.item_task_step_header, null);
        bindHeaderViews(headView);
        taskAdapter.addHeaderView(headView);
        taskAdapter.setOnItemChildClickListener(this);
        taskAdapter.setOnItemChildLongClickListener(this);
        taskRecycle.setAdapter(taskAdapter);
    }

    /**
     * 绑定头部视图
     *
     * @param view 头部视图
     */
    private void bindHeaderViews(View view) {
        // Caches the header views that showTaskInfo fills and routes their clicks to onClick; it
        // must run before any call to showTaskInfo.
        taskLimit = view.findViewById(R.id.task_limit_tv);
        userAvatar = view.findViewById(R.id.userAvatar);
        vipFlag= view.findViewById(R.id.vipFlag);
        username = view.findViewById(R.id.username);
        tvTaskId = view.findViewById(R.id.tv_TaskId);
        taskTitle = view.findViewById(R.id.taskTitle);
        taskType = view.findViewById(R.id.taskType);
        taskClass = view.findViewById(R.id.taskClass);
        taskReward = view.findViewById(R.id.taskReward);
        taskText = view.findViewById(R.id.taskText);
        residueNum = view.findViewById(R.id.residue_num);
        completeNum = view.findViewById(R.id.complete_num);
        createTime = view.findViewById(R.id.create_time);
        auditTime = view.findViewById(R.id.audit_time);
        vipPrice = view.findViewById(R.id.vipprice);
        vipHint = view.findViewById(R.id.vip_hint);
        taskRepeat = view.findViewById(R.id.taskRepeat);
        taskDevice = view.findViewById(R.id.taskDevice);
        wxOfficialIcon = view.findViewById(R.id.iv_wxgzh);
        newVideoIcon = view.findViewById(R.id.iv_new_video);
        copyBtn = view.findViewById(R.id.btn_copy);
        userAvatar.setOnClickListener(this);
        wxOfficialIcon.setOnClickListener(this);
        newVideoIcon.setOnClickListener(this);
        copyBtn.setOnClickListener(this);
        view.findViewById(R.id.btn_openvip).setOnClickListener(this);
    }


    /**
     * 收藏任务
     */
    private void saveCollect(int taskid, int status) {
        // Status 1 adds the task to favourites and 0 removes it. If a put fails the error is only
        // logged and the request still goes out.
        DeviceParams deviceParams = new DeviceParams(activity);
        try {
            deviceParams.put("TaskID", taskid);
            deviceParams.put("Status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpManager.post("collect/save")
                .upJson(deviceParams.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            BaseResult result = JSON.parseObject(data, BaseResult.class);
                            // data other than an Integer counts as 0, and 1 means the change was
                            // applied. Any other value shows the server message. Parse failures
                            // are only logged.
                            int collect = result.getData() instanceof Integer ? (int) result.getData() : 0;
                            if (collect == 1) {
                                showToast(status == 1 ? "收藏成功" : "取消成功");
                                // Updating taskInfo here makes the next tap on the favourite
                                // button send the opposite status.
                                if (status == 1) {
                                    //确认收藏
                                    taskInfo.setIsCollect(1);
                                    ivCollect.setText("已收藏");
                                    ivCollect.setTextColor(getResources().getColor(R.color.holo_red_light));
                                    ivCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect_true, 0, 0);
                                } else {
                                    //取消收藏
                                    taskInfo.setIsCollect(0);
                                    ivCollect.setText("收藏");
                                    ivCollect.setTextColor(Color.parseColor("#030303"));
                                    ivCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect, 0, 0);
                                }
                            } else {
                                showToast(result.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }



    /**
     * 下载二维码等图片
     *
     * @param finalPath 路径
     */
    private void downloadImage(String finalPath) {
        // Saves the image into imageDirPath under the current millisecond count plus ".jpg", so
        // repeated saves don't overwrite each other.
        EasyHttp.downLoad(finalPath)
                .savePath(AppConstants.imageDirPath)
                .saveName(System.currentTimeMillis() + ".jpg")
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {

                    }

                    @Override
                    public void onStart() {


                    }

                    @Override
                    public void onComplete(String path) {
                        showToast("保存成功!");
                        try {
                            // Copies the file into the media store under the title "code", then
                            // broadcasts a scan request so gallery apps index the saved file.
                            MediaStore.Images.Media.insertImage(getContentResolver(),
                                    path,
                                    "code", "");
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {


                    }
                });
    }

    /**
     * 任务详情
     *
     * @param mTaskViewBean 任务详情
     */
    private void showTaskInfo(TaskViewBean mTaskViewBean) {
        // Also used for the intent bean path, so taskInfo is set here and not only in
        // getDataFromServer.
        taskInfo = mTaskViewBean.getInfo();

        // Hides the bottom action bar when the task's owner id equals the value from getUID().
        if (taskInfo.getUID().equals(getUID())){
            rlBottom.setVisibility(View.GONE);
        }
        tuid = taskInfo.getTUID();
        ImageLoader2.glideHead(activity,taskInfo.getHeader(),userAvatar);
        // The VIP flag is only made visible here, never hidden again, so it depends on the
        // layout's initial visibility.
        if(taskInfo.getViper()>0){
            vipFlag.setVisibility(View.VISIBLE);
            VipDisplayHelper.getInstance().setVipFlag(taskInfo.getViper(),vipFlag);
        }
        username.setText(taskInfo.getUID() + "的店铺");
        tvTaskId.setText("任务ID:"+taskInfo.getTaskID());
        taskTitle.setText(taskInfo.getTitle());
        taskType.setText(taskInfo.getTypeName());
        taskClass.setText(taskInfo.getPName());
        taskReward.setText(MoneyUtils.toMoney(taskInfo.getReward()));
        residueNum.setText(taskInfo.getLeftNums() + "");
        completeNum.setText(taskInfo.getCheckNums() + "");

        // Platform 0 shows both devices, 1 shows Android only, and any other value shows the other
        // single-device text.
        if (taskInfo.getTPlatform() == 0) {
            taskDevice.setText("支持设备：苹果&安卓");
        } else if (taskInfo.getTPlatform()==1){
            //安卓
            taskDevice.setText("支持设备：安卓");
        }else{
            taskDevice.setText("支持设备：苹果");
        }
        if (taskInfo.getIsRepeat() == 1) {
            taskRepeat.setText("每人多次");
        } else {
            taskRepeat.setText("每人1次");
        }
        if (taskInfo.getIsCollect() == 1) {
            ivCollect.setText("已收藏");
            ivCollect.setTextColor(Color.parseColor("#ffff4444"));
            ivCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect_true, 0, 0);
        } else {
            ivCollect.setText("收藏");
            ivCollect.setTextColor(Color.parseColor("#030303"));
            ivCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect, 0, 0);
        }
        //VIP价格 = 单价 + 单价 * VIP提价比例
        double vfprice = taskInfo.getReward() + taskInfo.getReward() * taskInfo.getVipInr();

        vipPrice.setText(MoneyUtils.toMoney(vfprice) + "");
        vipHint.setText("任务单价提价" + (taskInfo.getVipInr() * 100) + "%");
        // Under 24 hours shows whole hours; otherwise a float day count, e.g. 36 → "1.5天" and 48 →
        // "2.0天". The same rule applies to the check time below.
        if (taskInfo.getSubmitHour()<24){
            createTime.setText(taskInfo.getSubmitHour() + "小时");
        }else{
            float dayNum=((float)taskInfo.getSubmitHour())/24;
            createTime.setText(dayNum + "天");
        }

        if (taskInfo.getCheckHour()<24){
            auditTime.setText(taskInfo.getCheckHour() + "小时");
        }else{
            float dayNum=((float)taskInfo.getCheckHour())/24;
            auditTime.setText(dayNum + "天");
        }


        if (!TextUtils.isEmpty(taskInfo.getDesc())) {
            taskText.setText(taskInfo.getDesc());
        } else {
            taskText.setText("请先报名再做任务，否则无赏金!");
        }

        // Collects up to two notices, a red-packet line and a deposit line. With only a deposit,
        // the text starts with a newline.
        StringBuilder limit = new StringBuilder();
        if (taskInfo.getIsRed() == 1) {
            limit.append("该任务为红包任务，先做先领！");
        }
        if (taskInfo.getCredit() > 0) {
            limit.append("\n该任务已缴纳保证金" + MoneyUtils.toMoney(taskInfo.getCredit()) + "元/个，请放心参与任务！");
        }
        taskLimit.setText(limit.toString());
        // Check type 3 on a task not yet taken (TUID 0) shows the risk notice, at most once.
        if (taskInfo.getChkType() == 3 && taskInfo.getTUID() == 0 && !riskShown) {
            //审核类型为3且未领取时显示风险提示
            showRiskDialog();
        }

        // TimeRead seeds the countdown. schedule uses readCountdown as the first delay in
        // milliseconds, then one tick every 1000 ms, each decrementing on the UI thread. A value
        // of 10 reaches 0 on the tenth tick, which cancels the timer.
        readCountdown = taskInfo.getTimeRead();
        if (readCountdown > 0) {
            TimerTask readTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            readCountdown--;
                            if (readCountdown == 0) {
                                readTimer.cancel();
                            }
                        }
                    });
                }
            };
            //每次加载使用新的计时器
            if (readTimer != null) {
                readTimer.cancel();
            }
            readTimer = new Timer();
            readTimer.schedule(readTask, readCountdown, 1000);
        }

        // Refilled in place because the adapter holds this list; any content a user entered is
        // replaced by the server's copy.
        steps.clear();
        steps.addAll(mTaskViewBean.getSteps());
        TaskViewBean.StepsBean step;
        for (int i = 0; i < steps.size(); i++) {
            step = steps.get(i);
            // Maps each step type to a view type: 0 for links and copy text, 1 for shown pictures
            // and codes, 2 for picture uploads, 3 for text answers. Other type strings keep the
            // bean's existing view type.
            switch (step.getSType()) {
                case "setUrl":
                case "copyData":
                    step.setType(0);
                    break;
                case "setPic":
                case "setCode":
                    step.setType(1);
                    break;
                case "collectPic":
                    step.setType(2);
                    // When re-applying on a rejected submission, the old answer is blanked so a
                    // new one must be given before submitTask accepts it.
                    if (rApply && taskInfo.getTStatus() == 5) {
                        step.setContent("");
                    }
                    break;
                case "collectInfo":
                    step.setType(3);
                    if (rApply && taskInfo.getTStatus() == 5) {
                        step.setContent("");
                    }
                    break;
            }
        }

        // Passes the user's task status with the steps so the adapter can choose per-step
        // controls.
        taskAdapter.upDate(taskInfo.getTStatus(), steps);
    }

    /**
     * 显示风险提示
     */
    private void showRiskDialog() {
        // Set before building the dialog, so reloads while it is open don't show a second one.
        riskShown = true;
        DialogBuilder dialog = new DialogBuilder(activity);
        // Width is 80% of the screen; height wraps the content.
        dialog.setWH((int) (ScreenUtils.getWidth(activity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_task_risk);
        dialog.getView(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.close();
            }
        });
        dialog.show();
    }

    /**
     * 按钮状态
     */
    private void updateSubmitButton() {
        // The outer switch reads the task's status and the inner one reads this user's status.
        // setEnabled(true) is never called here, so once disabled the button stays disabled for
        // later loads in this activity. Unlisted codes leave the previous text.
        submitTime.setVisibility(View.GONE);
        switch (taskInfo.getStatus()) {
            case 1:
                switch (taskInfo.getTStatus()) {
                    // Status 1 under an active task starts the submit-deadline countdown (message
                    // 2) next to the button.
                    case 1:
                        tvSubmit.setText("提交");
                        if (timerHandler != null) {
                            timerHandler.sendEmptyMessage(2);
                        }
                        break;
                    case 3:
                        tvSubmit.setText(isEdit ? "保存修改" : "已提交");
                        tvSubmit.setEnabled(false);
                        break;
                    case 4: //审核通过
                        tvSubmit.setText("审核通过");
                        tvSubmit.setEnabled(false);
                        break;
                    case 5: //审核未通过
                        tvSubmit.setText(rApply ? "修改并提交" : "审核未通过");
                        tvSubmit.setEnabled(false);
                        break;
                    case 6:
                    case 9:
                        tvSubmit.setText(rApply ? "修改并提交" : "举报进行中");
                        tvSubmit.setEnabled(false);
                        break;
                    case 8: // 已放弃
                        tvSubmit.setText("已放弃");
                        tvSubmit.setEnabled(false);
                        break;
                }
                break;
            // Under task status 2, only user statuses 1 and 5 still allow submitting; every other
            // status shows the paused text and disables the button.
            case 2:
                switch (taskInfo.getTStatus()) {
                    case 1:
                        tvSubmit.setText("提交");
                        timerHandler.sendEmptyMessage(2);
                        break;
                    case 5:
                        tvSubmit.setText("提交");
                        if (timerHandler != null) {
                            timerHandler.sendEmptyMessage(2);
                        }
                        break;
                    default:
                        tvSubmit.setText("悬赏暂停中");
                        tvSubmit.setEnabled(false);
                        break;
                }
                break;
            case 3:
                tvSubmit.setText("已完成");
                tvSubmit.setEnabled(false);
                break;
            // Status 4 warns that a task of the same category was entered before. The category
            // name is HTML-escaped before being placed in the markup, and confirming only closes
            // the dialog.
            case 4: //同类任务
                try {
                    if (sameTaskDialog == null) {
                        sameTaskDialog = new CommonConfirmDialog(activity);
                    }
                    String tName = taskInfo.getPName();
                    sameTaskDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    });
                    sameTaskDialog.show("同类任务");
                    sameTaskDialog.getConentView().setText(Html.fromHtml("<font color='#fc7946'>你曾报名过["
                            + TextUtils.htmlEncode(tName) + "],确认还能参与?<br><br>提交同类人物将被系统记录!<br>若是恶意重复提交将被封号处理!<br><br>- 谨慎参与 -</font>"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Before any successful load, a tap only triggers a reload and is otherwise ignored.
        super.onClick(v);

        if (taskInfo == null) {
            getDataFromServer();
            return;
        }

        switch (v.getId()) {
            case R.id.ll_submit:
                cn.droidlover.xdroidmvp.log.XLog.d("点击了");
                if (isLogin()) {
                    if (!ToolUtils.isInvalidClick(v)) {
                        // User status 0, 2 or 6 means the user still has to sign up; other
                        // statuses wait for the read countdown and then submit the steps.
                        if (taskInfo.getTStatus() == 0 || taskInfo.getTStatus() == 2 || taskInfo.getTStatus() == 6) {
                            reportTask();
                        } else if (readCountdown > 0) {
                            // Example: with readCountdown 7 the toast asks the user to submit in 7
                            // seconds, and nothing is sent.
                            showToast("请" + readCountdown + "秒后提交数据!");
                        } else {
                            submitTask();
                        }
                    }
                } else {
                    toLogin();
                }
                break;
            case R.id.btn_openvip:
                Router.newIntent(activity)
                        .to(VipActivity.class)
                        .putInt("index",1)
                        .launch();
                break;
            case R.id.btn_copy:
                // Copies the numeric task id as plain text.
                ToolUtils.copyData(activity, taskInfo.getTaskID() + "");
                showToast("复制成功!");
                break;
            case R.id.userAvatar:
                Router.newIntent(activity)
                        .putString("id", taskInfo.getUID())
                        .to(TaskUserInfoActivity.class)
                        .launch();
                break;
            case R.id.erverday_control:
                Router.newIntent(activity)
                        .to(EverdayActivity.class)
                        .launch();
                break;
            case R.id.iv_wxgzh:
                loadWxPublicCode();
                break;
            case R.id.iv_new_video:
                Router.newIntent(activity)
                        .putString("title", "新手做单视频")
                        .putString("url", "http://www.task-help.example/help/zuodan.html")
                        .to(WebViewActivity.class)
                        .launch();
                break;
            case R.id.message:
            case R.id.iv_message:
                //跳转聊天详情
                Router.newIntent(activity)
                        .putString("head", taskInfo.getHeader())
                        .putString("id", taskInfo.getUID())
                        .to(MsgInfoActivity.class)
                        .launch();
                break;
            case R.id.iv_shop_info:
                //商家信息
                Router.newIntent(activity)
                        .putString("id", taskInfo.getUID())
                        .to(TaskUserInfoActivity.class)
                        .launch();
                break;
            case R.id.iv_collect:
                //收藏
                int collectStatus = taskInfo.getIsCollect();
                saveCollect(taskInfo.getTaskID(), collectStatus == 1 ? 0 : 1);
                break;
        }
    }

    private void loadWxPublicCode() {
        // Fetches a QR image URL and a description. The response data is expected to be a JSON
        // object holding QrCode and Desc.
        HttpManager.post("User/GFPublic")
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String d) {
                        BaseResult result = JSON.parseObject(d, BaseResult.class);
                        com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) result.getData();
                        String qrCode = jsonObject.getString("QrCode");
                        String desc = jsonObject.getString("Desc");
                        showWxDialog(qrCode, desc);
                    }
                });
    }

    private void showWxDialog(String code, String desc) {

        // The close button only dismisses. The scan button dismisses, downloads the QR image into
        // the gallery, then opens a fixed external component with the scanner-shortcut extra.
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setWH((int) (ScreenUtils.getWidth(activity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_wx_gz);

        ImageView codeImg = (ImageView) dialog.getView(R.id.wx_code);
        ImageLoader2.glide(activity, code, codeImg);

        dialog.setText(R.id.hint, desc);
        dialog.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.close();
            }
        });

        dialog.getView(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.close();
                EasyHttp.downLoad(code)
                        .savePath(AppConstants.imageDirPath)
                        .saveName(System.currentTimeMillis() + ".jpg")
                        .execute(new DownloadProgressCallBack<String>() {
                            @Override
                            public void update(long bytesRead, long contentLength, boolean done) {

                            }

                            @Override
                            public void onStart() {


                            }

                            @Override
                            public void onComplete(String path) {
                                showToast("保存成功!");
                                try {
                                    MediaStore.Images.Media.insertImage(getContentResolver(),
                                            path,
                                            "code", "");
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                Intent localIntent = new Intent();
                                localIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                                localIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                                localIntent.setFlags(335544320);
                                localIntent.setAction("android.intent.action.VIEW");
                                // Started from the application context, so it works after the
                                // dialog has closed and does not depend on this activity's state.
                                BaseApplication.getInstance().startActivity(localIntent);
                            }

                            @Override
                            public void onError(ApiException e) {


                            }
                        });
            }
        });
        dialog.show();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions index steps directly; the header is excluded here, and uploadPhoto adds 1 when
        // refreshing the row.
        if (steps.size() > 0) {
            // User statuses 1, 2, 3, 5 and 6 allow step actions; any other status only shows the
            // sign-up-first toast.
            if (taskInfo.getTStatus() == 1
                    || taskInfo.getTStatus() == 2
                    || taskInfo.getTStatus() == 3
                    || taskInfo.getTStatus() == 5
                    || taskInfo.getTStatus() == 6
            ) {
                switch (view.getId()) {
                    case R.id.saveCode:
                        // Step image URLs are relative, so the CDN base is put in front before
                        // downloading.
                        downloadImage(AppConstants.cdnBaseUrl + steps.get(position).getImgUrl());
                        break;
                    case R.id.btnCollect:
                    case R.id.upload:
                        //上传图片
                        uploading = true;
                        clickedPosition = position;
                        openAlbum();
                        break;
                    case R.id.showPic:
                    case R.id.setPic:
                        //查看图片
                        String picUrl = steps.get(position).getImgUrl();
                        // Picture-upload steps use the two-argument showBigImage; every other step
                        // passes false as a third argument.
                        if ("collectPic".equals(steps.get(position).getSType())) {
                            showBigImage(view, picUrl);
                        } else {
                            showBigImage(view, picUrl, false);
                        }
                        break;
                    case R.id.showCollectPic:
                        // For a picture-upload step, content holds the URL of the user's uploaded
                        // image; nothing happens when it is empty.
                        String collectPic = steps.get(position).getContent();
                        if (!TextUtils.isEmpty(collectPic)) {
                            showBigImage(view, collectPic, false);
                        }
                        break;
                }
            } else {
                showToast("请先报名，再做任务!");
            }

        }
    }

    /**
     * 上传图片
     *
     * @param filePath 图片路径
     */
    private void uploadPhoto(String filePath) {
        // Compresses the picked file into imageDirPath and uploads the copy. An empty path skips
        // the upload and leaves uploading set.
        if (!TextUtils.isEmpty(filePath)) {
            //压缩图片
            File compressFile = FileUtils.compressBitmap(filePath, AppConstants.imageDirPath);
            OssUploader ossUploader = new OssUploader();
            ossUploader.setOnUploadListener(new OssUploader.UploadListener() {
                @Override
                public void onSuccess(String url) {
                    // Upload callbacks are moved to the UI thread because they change the step
                    // list and the adapter. The row is refreshed at clickedPosition + 1 to skip
                    // the header.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            steps.get(clickedPosition).setContent(url);
                            taskAdapter.notifyItemChanged(clickedPosition + 1);
                            uploading = false;
                        }
                    });

                }

                @Override
                public void onError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploading = false;
                        }
                    });
                }
            });
            ossUploader.submitTaskImage(activity, compressFile.getPath());
        }

    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only for a step picture while the user's status is 1 or 2. The view's drawable is cast
        // to BitmapDrawable to pass its bitmap to the preview dialog.
        if ((taskInfo.getTStatus() == 1 || taskInfo.getTStatus() == 2)
                && view.getId() == R.id.setPic) {
            if (imagePreviewDialog == null) {
                imagePreviewDialog = new ScanCodeDialog<>(activity);
            }
            if (view instanceof ImageView) {
                Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
                imagePreviewDialog.show(bitmap);
            }
        }
        // Returning false reports the long press as not handled.
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result; any existing progress animator is started again.
        resumeAnimator();
        //选图返回
        if ((requestCode == 1352 || requestCode == 4660) && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            uploadPhoto(resultPhotos.get(0).path);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the screen; all other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onResume() {
        // With a task id, a logged-in user gets a fresh load unless an upload is pending; a
        // logged-out user is sent to login and this screen closes.
        super.onResume();

        //有任务ID时从服务器加载
        if (taskId15 != 0 ) {
            //已登录加载数据
            if (isLogin()) {
                //上传图片时不刷新
                if (!uploading){
                    getDataFromServer();
                }

            } else {
                toLogin();
                finish();
            }

            //新手引导提示
            if (!SharedPref.getInstance(activity).getBoolean("isShowTaskHint", false)) {
                showTaskHint();
            }

        } else if (taskBean != null) {
            //活动传数据
            showTaskInfo(taskBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animator and the read timer so neither keeps firing after the screen is gone.
        pauseTimers();
    }

    /**
     * 领取任务
     */
    private void reportTask() {
        // Signs the user up for the task. Data must be an object with Tuid and Status: 1 reloads
        // the details and 2 or 3 explain why not. Any other status or shape shows the server
        // message, and parse errors are only logged.
        DeviceParams deviceParams = new DeviceParams(activity);
        try {
            deviceParams.put("taskid", taskId15);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("UserTask/Report")
                .upJson(deviceParams.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String d) {
                        try {
                            BaseResult result = JSON.parseObject(d, BaseResult.class);
                            if(result.getData() instanceof com.alibaba.fastjson.JSONObject) {
                                com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) result.getData();
                                // tuid is stored before the status is checked, so a paused or
                                // offline reply also updates it.
                                tuid = jsonObject.getInteger("Tuid");
                                switch (jsonObject.getInteger("Status")) {
                                    case 1:
                                        getDataFromServer();
                                        break;
                                    case 2:
                                        showToast("任务已暂停");
                                        break;
                                    case 3:
                                        showToast("任务已下线");
                                        break;
                                    default:
                                        showToast(result.getMsg());
                                        break;
                                }
                            }else{
                                showToast(result.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 提交任务
     */
    private void submitTask() {
        // Only text-answer and picture-upload steps are sent, each as StepID plus Content. The
        // first empty one stops with a toast using its place in steps: an empty third step gives
        // "第3步", and no request is made.
        DeviceParams deviceParams = new DeviceParams(activity);
        try {
            deviceParams.put("TUID", tuid);
            deviceParams.put("TaskID", taskId15);
            JSONArray items = new JSONArray();

            for (int i = 0; i < steps.size(); i++) {
                TaskViewBean.StepsBean step = steps.get(i);
                if ("collectInfo".equals(step.getSType()) || "collectPic".equals(step.getSType())) {
                    JSONObject item = new JSONObject();
                    item.put("StepID", step.getStepID());
                    if (TextUtils.isEmpty(step.getContent())) {
                        showToast("第" + (i + 1) + "步需要提交数据!");
                        return;
                    }
                    item.put("Content", step.getContent());
                    items.put(item);
                }

            }

            // putOpt adds the array even when no step needs an answer, so Steps is then an empty
            // array.
            deviceParams.putOpt("Steps", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // isEdit chooses the edit endpoint instead of the submit one, with the same body.
        HttpManager.post(isEdit ? "UserTask/Edit" : "UserTask/Submit")
                .upJson(deviceParams.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String data) {
                        BaseResult result = JSON.parseObject(data, BaseResult.class);
                        // A data value that is not an Integer counts as 0. Status 1 opens the
                        // success screen with order, type and check hours and closes this one; 2
                        // and 3 show a toast; other values change nothing.
                        int status = result.getData() instanceof Integer ? (int) result.getData() : 0;

                        switch (status) {
                            case 1:
                                Router.newIntent(activity)
                                        .putString("tuid", tuid + "")
                                        .putString("typeid", taskInfo.getTypeID() + "")
                                        .putString("auditTime", taskInfo.getCheckHour() + "")
                                        .to(SubmitTaskSuccessActivity.class)
                                        .launch();

                                finish();
                                break;
                            case 2:
                                showToast("任务已暂停");
                                break;
                            case 3:
                                showToast("任务已完成");
                                break;
                        }


                    }
                });
    }

    /**
     * 新手提示
     */
    private void showTaskHint() {
        // Width is 85% of the screen. The close button only dismisses, so the hint returns on the
        // next resume.
        DialogBuilder dialog = new DialogBuilder(activity, true);
        dialog.setWH((int) (ScreenUtils.getWidth(activity) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_task_view_hint);
        dialog.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.close();
            }
        });
        CheckBox checkBox = (CheckBox) dialog.getView(R.id.cb_hint);
        dialog.getView(R.id.tv_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(activity)
                        .putString("title", "新人须知")
                        .putString("url", "http://www.task-site.example/guide/xxinren.html")
                        .to(WebViewActivity.class)
                        .launch();
            }
        });
        dialog.getView(R.id.tv_new_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(activity)
                        .putString("title", "新手做单视频")
                        .putString("url", "http://www.task-help.example/help/zuodan.html")
                        .to(WebViewActivity.class)
                        .launch();
            }
        });
        dialog.getView(R.id.tv_make_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.close();
                // Only this button stores the flag, and only when the box is ticked; that keeps
                // onResume from showing the hint again.
                if (checkBox.isChecked()) {
                    SharedPref.getInstance(activity).putBoolean("isShowTaskHint", true);
                }
            }
        });
        dialog.show();
    }


    /**
     * 消息1：每周红包倒计时；其它：提交剩余时间倒计时
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The current time is formatted and parsed back with the same parser as the
                    // target time, so both sides of the subtraction use one format.
                    String formatter = (String) DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
                    String time = "当前时间:" + formatter;
                    String weekEnd = TimeUtils.getWeekEnd();
                    String lastDay = "最后一天：" + weekEnd;
                    // Counts down to the end of the week from TimeUtils. At or below zero the
                    // panel is hidden and message 1 is not posted again.
                    long weekRemaining = TimeUtils.getStringTimestamp(weekEnd, true) - TimeUtils.getStringTimestamp(formatter, true);
                    if (weekRemaining <= 0) {
                        timerHandler.removeMessages(0);
                        erverdayControl.setVisibility(View.GONE);
                    } else {
                        String time1 = TimeUtils.timeConversion(weekRemaining, false);

                        erverdayTime.setText(time1);

                        //一秒后再发一个消息给自己
                        if (!"每周红包".equals(time1)) {
                            timerHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
                default:
                    String formatter1 = (String) DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
                    // The deadline comes from MaxSubTime of the last loaded task. The label "(剩…)"
                    // is refreshed each second until the deadline passes, and then nothing is
                    // reposted.
                    String maxSubTime = taskInfo.getMaxSubTime();
                    long submitRemaining = TimeUtils.getStringTimestamp(maxSubTime, true) - TimeUtils.getStringTimestamp(formatter1, true);
                    if (submitRemaining <= 0) {
                        timerHandler.removeMessages(0);
                    } else {
                        String time2 = TimeUtils.timeConversion(submitRemaining, true);
                        submitTime.setText("(剩" + time2 + ")");
                        submitTime.setVisibility(View.VISIBLE);
                        //一秒后再发一个消息给自己
                        timerHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;

            }


        }
    };

    @Override
    protected void onStop() {
        // Removing both messages stops the countdowns while the screen is hidden; the next load
        // posts them again.
        super.onStop();
        if (timerHandler != null) {
            timerHandler.removeMessages(1);
            timerHandler.removeMessages(2);
        }

    }


    private void resumeAnimator() {
        if (progressAnimator != null) {
            // start() runs the animation again from its first value rather than resuming a pause.
            progressAnimator.start();
        }
    }

    /**
     * After this readTimer is null; showTaskInfo checks for null and makes a new timer on the next
     * load.
     */
    private void pauseTimers() {
        if (progressAnimator != null) {
            progressAnimator.pause();
        }
        if (readTimer != null) {
            readTimer.cancel();
            readTimer.purge();
            readTimer = null;
        }
    }

    private void finishExplore() {
        // Claims the browse reward for the loaded explore record; the id is sent as a string with
        // Type 1. Gson turns untyped JSON numbers into Double, which is why the result below is
        // checked as Double.
        DeviceParams deviceParams = new DeviceParams(activity);
        try {
            deviceParams.put("ExploreID", String.valueOf(taskInfo.getExploreID()));
            deviceParams.put("Type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("Explore/Finish")
                .upJson(deviceParams.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String data) {
                        BaseResult result = new Gson().fromJson(data, BaseResult.class);
                        // The result is read as a double (0 if not a number). Only exactly 1 counts
                        // as a granted reward; any other value shows the server message.
                        double money = result.getData() instanceof Double ? (double) result.getData() : 0;
                            if (1 == money) {
                                showToast("浏览悬赏奖励领取成功");
                                progressMoney.setVisibility(View.VISIBLE);
                                progressText.setText("任务完成");
                            } else {
                                showToast(result.getMessage());
                            }
                    }
                });
    }

}
