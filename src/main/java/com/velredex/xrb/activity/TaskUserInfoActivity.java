/*
 * Shows one user's profile page: a header with avatar, VIP flag, UID, follow state and counters
 * loaded from Focus/Infos, above a paged list of that user's tasks from Focus/Index, plus a
 * message box. initData reads the target user ID from the intent extra "id" first, because the
 * profile request, the list requests and the chat launches all send it. createAdapter inflates the
 * header, and initHeadView stores its views in fields that the Focus/Infos callback later fills.
 * The click handler ignores header buttons until focusBean is set. Following posts to Focus/Save
 * and then reloads the profile, so the label and isFocused match the server.
 */
package com.velredex.xrb.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TaskListAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.FocusBean;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.ToolUtils;
import com.velredex.xrb.utils.VipDisplayHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are TaskBean.TasksBean items, and the activity is also the View.OnClickListener that
 * initHeadView registers on the header buttons and callMe.
 */
public class TaskUserInfoActivity extends BaseListActivity<TaskBean.TasksBean> implements View.OnClickListener{

    @BindView(R.id.recyclerview)
    PRecyclerView recyclerview;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.callMe)
    ImageView callMe;
    /**
     * The header views below live in the list header rather than the activity layout, so they stay
     * null until initHeadView runs from createAdapter.
     */
    private ImageView headImage;
    private FrameLayout headLayout;
    private ImageView avatarImage;
    private ImageView vipFlagView;
    private TextView userIdText;
    private SuperTextView followButton;
    private TextView feedsText;
    private TextView followerText;
    private TextView followingText;
    private TextView fansAttentionText;
    private SuperTextView userInfoButton;
    private TextView taskNumText;
    private TextView byAppealNumText;
    private TextView dealNumText;
    private TextView appealNumText;

    /**
     * Last profile returned by Focus/Infos; it is null until the first load succeeds, and onClick
     * and the send button do nothing while it is null.
     */
    private FocusBean focusBean;

    /**
     * ID of the profile being viewed, taken from the intent extra "id" and sent as focusid, uid,
     * FocusUID and ToID.
     */
    private String targetUserId;

    private TaskListAdapter taskAdapter;
    @BindView(R.id.sendBox)
    EditText sendBox;
    @BindView(R.id.sendBtn)
    SuperTextView sendBtn;
    @BindView(R.id.msg_box)
    LinearLayout msgBox;

    /**
     * The spinner dialog is only built when the subscriber asks progressCallback for it, and each
     * followUser call replaces the callback.
     */
    private ProgressDialog progressDialog3;
    private IProgressDialog progressCallback;

    /**
     * Decides whether Focus/Save gets Status 2 (when already following) or 1, and is overwritten
     * from IsFocus on every profile load.
     */
    private boolean isFocused;

    /**
     * Sent as the type parameter of every Focus/Index request; nothing in this class changes it.
     */
    private int taskType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_user_info;
    }

    /**
     * Toggles the follow relation. For example, viewing a user who is already followed sends
     * Status 2. A reply of 1 shows the matching toast, flips isFocused and reloads the profile so
     * the button label updates. Any other reply shows the failure toast and leaves the state
     * unchanged.
     */
    private void followUser() {
        progressCallback = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                progressDialog3 = new ProgressDialog(activity);

                progressDialog3.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog3.setMessage("网络加载中");

                return progressDialog3;
            }
        };

        // DeviceParams starts the body with the device fields; a JSONException from put is only
        // printed, so the request still goes out with whatever was added.
        JSONObject params = new DeviceParams(activity);
        try {
            params.put("FocusUID", targetUserId);
            params.put("Status", isFocused ? 2 : 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((PostRequest) HttpManager.post("Focus/Save").upJson(params.toString())).execute(Integer.class).subscribe(new MyProgressSubscriber<Integer>(activity,progressCallback) {
            @Override
            public void onSuccess(Integer integer) {

                if (integer == 1) {
                    showToast((isFocused ? "取消关注" : "关注成功"));
                    if(isFocused){
                        isFocused = false;
                    }else{
                        isFocused = true;
                    }
                    // The reload resets isFocused from the server's IsFocus, so the local flip
                    // above only holds until that reply arrives.
                    loadFocusInfo();
                } else {
                    showToast("关注失败!");
                }
            }
        });
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // The ID must be set before loadFocusInfo and any requestData call, because both send it.
        targetUserId = getIntent().getStringExtra("id");
        super.initData(savedInstanceState);
        setHideToolBar();
        loadFocusInfo();
    }

    /**
     * Fetches the profile for targetUserId and fills the header; a null body changes nothing. The
     * VIP flag is only made visible when Viper is above 0. When the profile's UID equals the
     * logged-in user's ID, the edit button replaces the follow button and the message box is
     * hidden. The callback writes to header fields, so it relies on createAdapter having run
     * first.
     */
    private void loadFocusInfo() {

        ((GetRequest) HttpManager.get("Focus/Infos")
                .params("focusid", targetUserId))
                .execute(FocusBean.class)
                .subscribe(new MyProgressSubscriber<FocusBean>(activity) {
                    @Override
                    public void onSuccess(FocusBean focus) {
                        if (focus != null) {
                            focusBean = focus;
                            ImageLoader2.glideHead(activity,focus.getHeader(),avatarImage);

//用户VIP显示
                            if (focus.getViper()>0) {
                                vipFlagView.setVisibility(View.VISIBLE);
                                VipDisplayHelper.getInstance().setVipFlag(focus.getViper(),vipFlagView);
                            }

                            userIdText.setText("UID：" + focus.getUID());
                            isFocused = focus.isIsFocus();
                            if (focus.isIsFocus()) {
                                followButton.setText("取消关注");
                            } else {
                                followButton.setText("关注");
                            }
                            if (focus.getUID() == Integer.parseInt(getUID())) {
                                userInfoButton.setText("修改信息");
                                userInfoButton.setVisibility(View.VISIBLE);
                                followButton.setVisibility(View.INVISIBLE);
                                msgBox.setVisibility(View.GONE);

                            }
                            // The four counters show TaskNums, TSNums, CJNums and FansNums, in
                            // that order.
                            taskNumText.setText("" + focus.getTaskNums());
                            byAppealNumText.setText("" + focus.getTSNums());
                            dealNumText.setText("" + focus.getCJNums());
                            appealNumText.setText("" + focus.getFansNums());
                            fansAttentionText.setText(focus.getGradeName()+" 信誉值:" + focus.getCredit());

                        }
                    }
                });
    }

    /**
     * Builds one page of this user's task list. lastid sends the inherited loadedCount. After a
     * response for any page other than 1, loadedCount is overwritten with the server's LastID, so
     * the next request continues from there; a page-1 response leaves it as it was. For example,
     * page 2 returning LastID 57 makes the page-3 request send lastid=57. The response's task list
     * is emitted as a single List.
     */
    @Override
    protected Observable<List<TaskBean.TasksBean>> requestData(final int page) {

        return ((GetRequest) HttpManager.get("Focus/Index")
                .params("page", "" + page)
                .params("uid", targetUserId)
                .params("type", "" + taskType)
                .params("lastid", "" + loadedCount))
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


    /**
     * The header built here carries all the profile views. setHeaderAndEmpty(true) keeps that
     * header shown together with the empty view, so the profile stays visible for a user with no
     * tasks.
     */
    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        taskAdapter = new TaskListAdapter(mDatas);
        //添加头布局
        View view = LayoutInflater.from(this).inflate(R.layout.list_header_task_user_info, null);
        initHeadView(view);
        taskAdapter.addHeaderView(view);
        taskAdapter.setHeaderAndEmpty(true);
        return taskAdapter;
    }

    /**
     * Stores the header views in fields and wires clicks. goBack finishes the activity and top
     * opens ShopHallActivity, while followBtn, userInfo and the activity's callMe go to onClick.
     * callMe belongs to the activity layout, so it must already be bound when the adapter is
     * created.
     */
    private void initHeadView(View view) {

        ((View)view.findViewById(R.id.goBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((View)view.findViewById(R.id.top)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(activity)
                        .to(ShopHallActivity.class)
                        .launch();
            }
        });



        avatarImage = view.findViewById(R.id.userAvatar);
        vipFlagView =view.findViewById(R.id.vipFlag);
        userIdText = view.findViewById(R.id.userId);
        followButton = view.findViewById(R.id.followBtn);

        feedsText = view.findViewById(R.id.feeds);
        followerText = view.findViewById(R.id.follower);
        followingText = view.findViewById(R.id.following);
        headLayout = view.findViewById(R.id.head);
        fansAttentionText = view.findViewById(R.id.fans_attention);
        userInfoButton = view.findViewById(R.id.userInfo);

        taskNumText = view.findViewById(R.id.task);
        byAppealNumText = view.findViewById(R.id.byappeal_num);
        dealNumText = view.findViewById(R.id.deal_num);
        appealNumText = view.findViewById(R.id.appeal_num);

        followButton.setOnClickListener(this);
        userInfoButton.setOnClickListener(this);
        callMe.setOnClickListener(this);

    }

    /**
     * Posts a type-1 message from the logged-in user to targetUserId. On success it clears the
     * input and hides the keyboard, whatever integer the server returns.
     */
    private void sendMsg(String sendMsg) {
        JSONObject params = new DeviceParams(activity);
        try {
            params.put("FromID", getUID());
            params.put("ToID", targetUserId);
            params.put("Content", sendMsg);
            params.put("MsgType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((PostRequest) HttpManager.post("Msg/Send").upJson(params.toString())).execute(Integer.class).subscribe(new MyProgressSubscriber<Integer>(activity) {
            @Override
            public void onSuccess(Integer integer) {
                showToast("发送成功");
                sendBox.setText("");
                ToolUtils.hideSoftKeyboard(activity);
            }
        });
    }

    /**
     * Opens the task detail for the tapped row, passing that row's TaskID as "id".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Router.newIntent(activity)
                .putInt("id", ((TaskBean.TasksBean) getAdapter().getData().get(position)).getTaskID())
                .to(TaskViewActivity.class)
                .launch();
    }

    /**
     * super.onClick runs first; after that, the header buttons and callMe do nothing until
     * focusBean is loaded. When signed out, followBtn asks for login. On the user's own profile it
     * opens UserInfoActivity instead of following. callMe opens the chat screen with the loaded
     * header image and UID.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(focusBean == null) return;
        switch (v.getId()) {
            case R.id.followBtn:
                if (isLogin()) {
                    if (targetUserId.equals(getUID())) {
                        Router.newIntent(activity)
                                .to(UserInfoActivity.class)
                                .launch();
                    } else {
                        followUser();
                    }
                } else {
                    toLogin();
                }
                break;
            case R.id.userInfo:
                Router.newIntent(activity)
                        .to(UserInfoActivity.class)
                        .launch();
                break;
            case R.id.callMe:

                Router.newIntent(activity)
                        .putString("head", focusBean.getHeader())
                        .putString("id", "" + focusBean.getUID())
                        .to(MsgInfoActivity.class)
                        .launch();
                break;
        }

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true)//指定状态栏的颜色模式
                .statusBarColor(R.color.theme_color)//指定状态栏的颜色
                .init();
    }

    /**
     * fab opens TaskPublishActivity only when the stored VerifyStatus is 2, and a missing value
     * reads as 0, which shows the real-name dialog. sendBtn needs a login, chat permission and
     * non-empty text. With the profile loaded, it clears the box and hands the text to
     * MsgInfoActivity as "msg" instead of posting it here. When chat is not allowed, the stored
     * status description is shown.
     */
    @OnClick({R.id.fab, R.id.sendBtn})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.fab:
                int auditStatus = SharedPref.getInstance(activity).getInt("VerifyStatus", 0);
                if(auditStatus == 2){
                    Router.newIntent(activity)
                            .to(TaskPublishActivity.class)
                            .launch();
                }else{
                    showRealNameDialog();
                }
                break;
            case R.id.sendBtn:

                if (isLogin()) {
                    if (SharedPref.getInstance(activity).getIsChat()) {
                        String sendMsg = sendBox.getText().toString();
                        if (!TextUtils.isEmpty(sendMsg)) {
                            // the user info has not been loaded yet
                            if (focusBean == null) {
                                return;
                            }
                            sendBox.setText("");
                            Router.newIntent(activity)
                                    .putString("head", focusBean.getHeader())
                                    .putString("id", "" + focusBean.getUID())
                                    .putString("msg", sendMsg)
                                    .to(MsgInfoActivity.class)
                                    .launch();
                        } else {
                            showToast("请输入发送内容!");
                        }
                    } else {
                        showToast(SharedPref.getInstance(activity).getStatusDesc());
                    }
                } else {
                    toLogin();
                }

                break;
        }
    }

    /**
     * Built on the first showRecommendDialog call and reused after that.
     */
    private AlertDialog recommendDialog;

    /**
     * Builds the recommend dialog on the first call only, so its price text reflects the VIP level
     * read then; later calls reopen the same dialog. VIP 0 shows the base price of 10. Levels 1, 2
     * and 3 map to 6, 5 and 4, and any other level keeps the default 6; for example, VIP 2 gives 5
     * per use. The text is rendered as HTML, and tapping it opens VipActivity.
     */
    private void showRecommendDialog(){
        if(recommendDialog == null){
            final View contentView = View.inflate(activity, R.layout.dialog_task_manage, null);
            TextView negativeButton = contentView.findViewById(R.id.negativeButton);
            TextView positiveButton = contentView.findViewById(R.id.positiveButton);

            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recommendDialog.dismiss();
                }
            });

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recommendDialog.dismiss();
                    setUserTop();
                }
            });

            TextView title= contentView.findViewById(R.id.dialogTitle);
            TextView textView= contentView.findViewById(R.id.auditTips);
            final EditText auditReason= contentView.findViewById(R.id.auditReason);
            auditReason.setVisibility(View.GONE);
            title.setText("商家推荐");

            StringBuffer sb = new StringBuffer();
            int vip = SharedPref.getInstance(activity).getVIP();

            if(vip == 0){
                sb.append("推荐价格：10元/次 &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"<font color='#45b8db'>开通会员></font>");
                sb.append("<br>(月VIP6折，季度VIP5折，年VIP4折)");
            }else{

                String vipStr = VipDisplayHelper.getInstance().getVipStr(vip);
                String price = "6";
                switch (vip){
                    case 1:
                        price = "6";
                        break;
                    case 2:
                        price = "5";
                        break;
                    case 3:
                        price = "4";
                        break;
                }

                sb.append("你好，"+vipStr + "您的置顶价格："+ price+"元/次");
                sb.append("<br>(月VIP6折，季度VIP5折，年VIP4折) <font color='#45b8db'>升级VIP></font>");
            }

            sb.append("<br><br>推荐之后，显示在关注大厅顶部。引起用户关注，从而获得粉丝。粉丝越多，发布的任务曝光率越高。");
            textView.setText(Html.fromHtml(sb.toString()));

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.newIntent(activity)
                            .to(VipActivity.class)
                            .launch();

                }
            });

            // setCancelable(false) means back presses and outside taps are ignored, so only the
            // two buttons close the dialog, and the positive one also calls setUserTop.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(contentView).setCancelable(false);
            recommendDialog = builder.create();
            // The full-screen flag and transparent window background leave only the inflated
            // layout's own background visible.
            recommendDialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            recommendDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        recommendDialog.show();
    }

    /**
     * Posts only the device fields to User/SetTop, then parses the raw string reply as BaseResult
     * here.
     */
    private void setUserTop() {
        JSONObject params = new DeviceParams(activity);

        ((PostRequest) HttpManager.post("User/SetTop").upJson(params.toString())).execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {
            @Override
            public void onSuccess(String string) {
                BaseResult result = JSON.parseObject(string, BaseResult.class);
                // Only the Integer 1 counts as success; any other value, null included, shows the
                // server's message.
                if (Integer.valueOf(1).equals(result.getData())) {
                    showToast("置顶成功!");
                }else{
                    showToast(result.getMessage());
                }
            }
        });
    }

}
