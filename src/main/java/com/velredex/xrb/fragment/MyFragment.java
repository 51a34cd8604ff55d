/*
 * Builds the "mine" page, refreshing it on creation, on pull-to-refresh, on resume and whenever
 * the fragment is shown again. getDataFromServer fetches User/MyInfo, fills the header, membership
 * badges, balances and count dots, and copies many profile fields into SharedPref for other
 * screens. It then calls loadNotices, which sets up the advert image. Tip counts for tasks and
 * posts come from a separate request. The account status in the response can turn chat on or off,
 * or wipe stored data and send the user to login. A guest overlay is shown or hidden from the
 * login state, and one click handler routes each tapped view to its screen.
 */
package com.velredex.xrb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.activity.BiddingListActivity;
import com.velredex.xrb.activity.ContactActivity;
import com.velredex.xrb.activity.DarkRoomActivity;
import com.velredex.xrb.activity.DepositActivity;
import com.velredex.xrb.activity.LoginActivity;
import com.velredex.xrb.activity.MyAssetsActivity;
import com.velredex.xrb.activity.MyCollectActivity;
import com.velredex.xrb.activity.MyCreditActivity;
import com.velredex.xrb.activity.MyInviteCodeActivity;
import com.velredex.xrb.activity.MyMsgActivity;
import com.velredex.xrb.activity.PayRefreshActivity;
import com.velredex.xrb.activity.RealNameActivity;
import com.velredex.xrb.activity.RefreshActivity;
import com.velredex.xrb.activity.SettingActivity;
import com.velredex.xrb.activity.ShopHallActivity;
import com.velredex.xrb.activity.TaskManageActivity;
import com.velredex.xrb.activity.TaskMineActivity;
import com.velredex.xrb.activity.TaskReportActivity;
import com.velredex.xrb.activity.TaskUserInfoActivity;
import com.velredex.xrb.activity.UserInfoActivity;
import com.velredex.xrb.activity.VipActivity;
import com.velredex.xrb.activity.WebViewActivity;
import com.velredex.xrb.activity.WithdrawLogActivity;
import com.velredex.xrb.adapter.PersonAdapter;
import com.velredex.xrb.base.BaseAppActivity;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.HomeBean;
import com.velredex.xrb.bean.UserInfoBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.BroadcastHelper;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.view.CircleImageView;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.google.gson.reflect.TypeToken;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的
 */
public class MyFragment extends BaseAppActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.userAvatar)
    CircleImageView userAvatar;
    @BindView(R.id.vip_grade)
    SuperTextView vipGrade;
    @BindView(R.id.v_setting)
    TextView vSetting;
    @BindView(R.id.realName)
    TextView realName;
    @BindView(R.id.msg_dot)
    TextView msgDot;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.userAvatarBox)
    RelativeLayout userAvatarBox;
    @BindView(R.id.reputation_val)
    TextView reputationVal;
    @BindView(R.id.reputation_ll)
    LinearLayout reputationLL;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.income_detail)
    TextView incomeDetail;
    @BindView(R.id.taskMoney)
    TextView taskMoney;
    @BindView(R.id.pay_detail)
    TextView payDetail;
    @BindView(R.id.creditMoney)
    TextView creditMoney;
    @BindView(R.id.payCash)
    TextView payCash;
    @BindView(R.id.post_manager)
    TextView postManager;
    @BindView(R.id.report_dot)
    TextView reportDot;
    @BindView(R.id.vip_type1)
    SuperTextView vipType1;
    @BindView(R.id.vip_type2)
    SuperTextView vipType2;
    @BindView(R.id.balance_layout)
    LinearLayout balanceLayout;
    @BindView(R.id.v_withdraw_detail)
    TextView vWithdrawDetail;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.v_deposit)
    TextView vDeposit;
    @BindView(R.id.task_dot)
    TextView taskDot;
    @BindView(R.id.post_dot)
    TextView postDot;
    @BindView(R.id.my_task)
    TextView myTask;
    @BindView(R.id.day_top)
    TextView dayTop;
    @BindView(R.id.my_shop)
    ImageView myShop;
    @BindView(R.id.auto_refresh)
    TextView autoRefresh;
    @BindView(R.id.my_report)
    TextView myReport;
    @BindView(R.id.v_realname)
    TextView vRealname;
    @BindView(R.id.v_invite_code)
    TextView vInviteCode;
    @BindView(R.id.v_my_pay_refresh)
    TextView vMyPayRefresh;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.v_my_refresh)
    TextView vMyrefresh;
    @BindView(R.id.v_my_bidding)
    TextView vMyBidding;
    @BindView(R.id.v_backroom)
    TextView vBackroom;
    @BindView(R.id.iv_advert)
    ImageView ivAdvert;

    @BindView(R.id.headDefault)
    ImageView headDefault;
    @BindView(R.id.loginOrRegister)
    TextView loginOrRegister;
    @BindView(R.id.overVersion)
    TextView overVersion;
    @BindView(R.id.overTips)
    TextView overTips;
    @BindView(R.id.overView)
    LinearLayout overView;
    @BindView(R.id.headlayout)
    RelativeLayout headlayout;


    private PersonAdapter adapter;
    private List<Map<String, String>> mapList;
    /**
     * Holds the last successful User/MyInfo response; it is replaced on every successful fetch.
     */
    private UserInfoBean userInfo;
    /**
     * Receives the notice items (IFType 3) found by loadNotices; entries are appended on each
     * successful load.
     */
    private List<HomeBean.IFaceBean> advertList = new ArrayList<>();

    /**
     * Fetches App/Notice as a list and sorts items by IFType: 3 is collected into advertList, 4
     * becomes the advert image and its tap action, and any other type is ignored.
     */
    private void loadNotices() {
        HttpManager.get("App/Notice")
                .<List<HomeBean.IFaceBean>>execute(new TypeToken<List<HomeBean.IFaceBean>>() {
                }.getType())
                .subscribe(new MyProgressSubscriber<List<HomeBean.IFaceBean>>(context) {
                    @Override
                    public void onSuccess(List<HomeBean.IFaceBean> list) {
                        // A null body ends quietly and leaves the current advert image and
                        // listener as they were.
                        if (list == null) return;
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            final HomeBean.IFaceBean item = list.get(i);
                            switch (item.getIFType()) {
                                case 3: //公告
                                    advertList.add(item);
                                    break;
                                case 4: //广告
                                    // Each type-4 item overwrites the image and the listener, so
                                    // with two adverts in the list the later one is what shows and
                                    // responds.
                                    ImageLoader2.glide(getActivity(), item.getImgSrc(), ivAdvert);
                                    // setOnClickListener replaces the listener bound by @OnClick
                                    // for iv_advert, so once an advert arrives, a tap runs this
                                    // code instead of opening VipActivity.
                                    ivAdvert.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // ShowType 2 opens the link in a web view titled with
                                            // the item text; 4 opens the ad wall; any other value
                                            // makes the tap do nothing.
                                            switch (item.getShowType()) {
                                                case 2: //webview
                                                    Router.newIntent(context)
                                                            .putString("title", item.getIFTxt())
                                                            .putString("url", item.getLink())
                                                            .to(WebViewActivity.class)
                                                            .launch();
                                                    break;
                                                case 4: //投放广告
                                                    if (isLogin()) {
                                                        // The stored OAID defaults to an empty string when
                                                        // none was saved, and it is passed on unchanged.
                                                        String oaid = SharedPref.getInstance(context).getString("OAID", "");
                                                        // The ad wall is loaded with this user's UID, so
                                                        // only signed-in users reach it; guests are sent to
                                                        // login instead.
                                                        PceggsWallUtils.loadAd(context, "YOUR_PID"
                                                                , "YOUR_APP_KEY", getUID(), oaid);
                                                    } else {
                                                        Router.newIntent(context).to(LoginActivity.class).launch();
                                                    }
                                                    break;
                                            }
                                        }
                                    });
                                    break;
                            }
                        }
                    }

                    // Failures are ignored, so the previous advert and tap action stay in place.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Reads UserTask/TipNums as raw text and parses it into BaseResult. The data is read as an
     * array [taskCount, postCount]; each count above zero shows its dot with the number, otherwise
     * the dot is hidden. For example, [3, 0] shows taskDot with "3" and hides postDot.
     */
    private void loadTipNums() {
        HttpManager.get("UserTask/TipNums")
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String t) {
                        BaseResult res = JSON.parseObject(t, BaseResult.class);
                        // When data is not a JSON array, both dots keep whatever state they had.
                        if (res.getData() instanceof JSONArray) {
                            JSONArray ja = (JSONArray) res.getData();
                            if (ja.size() > 0) {
                                int task = ja.getInteger(0);
                                int post = ja.getInteger(1);
                                if (task > 0) {
                                    taskDot.setVisibility(View.VISIBLE);
                                    // The count is turned into a string first because
                                    // TextView.setText(int) would treat the number as a string
                                    // resource id.
                                    taskDot.setText(task + "");
                                } else {
                                    taskDot.setVisibility(View.GONE);
                                }
                                if (post > 0) {
                                    postDot.setVisibility(View.VISIBLE);
                                    postDot.setText(post + "");
                                } else {
                                    postDot.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    // Errors are ignored; the dots keep their previous state.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person;
    }

    /**
     * When signed in, the guest overlay is hidden and the avatar and name are left for
     * getDataFromServer to fill. As a guest, the overlay is shown and the avatar and name are
     * reset to the default image and the guest label.
     */
    private void updateOverView() {
        if (isLogin()) {
            // overView is null-checked because this also runs from network callbacks, which may
            // arrive when the view is not bound.
            if (overView != null)
                overView.setVisibility(View.GONE);
        } else {
            if (overView != null)
                overView.setVisibility(View.VISIBLE);
            userAvatar.setImageResource(R.drawable.head_defulte);
            realName.setText("游客访问");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mapList is created fresh here on each initData call.
        mapList = new ArrayList<>();

        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        // Pull-to-refresh refetches only the profile (and through it the notices); tip counts are
        // not reloaded by a swipe.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataFromServer();
            }
        });

        // 查看游客还是真实
        updateOverView();

        // The profile and the tip counts are requested separately, so they can arrive in either
        // order.
        getDataFromServer();

        loadTipNums();
    }

    /**
     * Becoming visible again reloads the profile and the tip counts and recomputes the overlay.
     * Hiding the fragment does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getDataFromServer();
            loadTipNums();

            //查看游客还是真实
            updateOverView();
        }
    }

    /**
     * Resuming refetches the profile and recomputes the overlay but does not reload tip counts.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDataFromServer();
        //查看游客还是真实
        updateOverView();
    }

    /**
     * Runs on every refresh trigger, and each call starts a new request. onStart turns the spinner
     * on, and onError or onComplete turn it off.
     */
    @Override
    protected void getDataFromServer() {
        HttpManager.get("User/MyInfo").execute(UserInfoBean.class).subscribe(new MyProgressSubscriber<UserInfoBean>(context) {
            @Override
            public void onSuccess(UserInfoBean u) {
                // A null body skips all updates, including the follow-up notice load.
                if (null == u) return;
                userInfo = u;
                // 头像
                ImageLoader2.glideHead(getActivity(), u.getHeader(), userAvatar);
                // Viper values 1, 2 and 3 give the month, quarter and year labels. Another
                // positive value shows the badge with its current text. Zero or below does not
                // change its visibility here.
                if (userInfo.getViper() > 0) {
                    vipType1.setVisibility(View.VISIBLE);
                }

                switch (userInfo.getViper()) {
                    case 1:
                        vipType1.setText("月会员");
                        break;
                    case 2:
                        vipType1.setText("季会员");
                        break;
                    case 3:
                        vipType1.setText("年会员");
                        break;
                    default:
                        break;
                }
                // Unlike the first badge, the second one is switched both ways on each response.
                if (userInfo.getAVipType() > 0) {
                    vipType2.setVisibility(View.VISIBLE);
                } else {
                    vipType2.setVisibility(View.GONE);
                }
                // UID 0 marks a guest response: the stored login flag is cleared and the overlay
                // is recomputed. The rest of the fields below are still written.
                if (u.getUID() == 0) {
                    // 设置未登录
                    SharedPref.getInstance(context).saveIsLogin(false);

                    updateOverView();
                }

                realName.setText("UID:" + u.getUID());

                vipGrade.setText(u.getGradeName());

                reputationVal.setText(u.getCredit() + "");
                //余额
                SharedPref.getInstance(context).putString("money", u.getCMoney() + "");
                balance.setText(MoneyUtils.toMoney(u.getCMoney()));
                // 任务赚取
                taskMoney.setText(MoneyUtils.toMoney(u.getWMoney()));
                // 信用金
                creditMoney.setText(MoneyUtils.toMoney(u.getFMoney()));
                // 投诉数量
                if (u.getIsComplain() > 0) {
                    // The badge shows the complaint count only when it is above zero.
                    reportDot.setVisibility(View.VISIBLE);
                    reportDot.setText(u.getIsComplain() + "");
                } else {
                    reportDot.setVisibility(View.GONE);
                }
                // 消息数量
                if (u.getNewsNum() > 0) {
                    // The unread count is broadcast as "new_message" on every fetch, and 0 is sent
                    // when there is none, so listeners elsewhere can clear their own badges.
                    BroadcastHelper.getInstance(context).sendBroadcast("new_message", u.getNewsNum());
                    msgDot.setVisibility(View.VISIBLE);
                    msgDot.setText(u.getNewsNum() + "");
                } else {
                    BroadcastHelper.getInstance(context).sendBroadcast("new_message", 0);
                    msgDot.setVisibility(View.GONE);
                }

                // 实名认证
                if (u.getVerifyStatus() == 2) {
                    // Only status 2 changes this label; any other value leaves the current text.
                    vRealname.setText("实名认证(已)");
                }
                // These values are written on every successful fetch, so other screens reading
                // SharedPref see the latest profile.
                SharedPref.getInstance(context).putInt("VerifyStatus", userInfo.getVerifyStatus());
                SharedPref.getInstance(context).putString("UEncy", userInfo.getUEncy());
                // 二维码地址
                SharedPref.getInstance(context).putString("QrUrl", userInfo.getQrUrl());
                SharedPref.getInstance(context).setHeadImg(u.getHeader());
                //微信登录
                SharedPref.getInstance(context).putBoolean("IsWebChat", u.isIsWebChat());
                SharedPref.getInstance(context).setVIP(u.getViper());
                //模版
                SharedPref.getInstance(context).putInt("IsTemplate", u.getIsTemplate());
                //是否可以聊天
                if (u.getStatus() == 1) {
                    SharedPref.getInstance(context).setIsChat(true);
                } else if (u.getStatus() == 2) {
                    // The clear comes after the writes above, so it also removes the values just
                    // stored by this response.
                    SharedPref.getInstance(context).clear();  //  清空保存的用户信息
                    //确认后跳转至登录
                    CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(context);
                    commonConfirmDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Router.newIntent(context)
                                    .to(LoginActivity.class)
                                    .launch();
                        }
                    });
                    // The dialog shows the server's StatusDesc; confirming opens the login screen.
                    commonConfirmDialog.show("温馨提示", u.getStatusDesc(), true);
                } else if (u.getStatus() == 3) {
                    SharedPref.getInstance(context).setIsChat(false);
                    SharedPref.getInstance(context).setStatusDesc(u.getStatusDesc());
                }

                // 公告与广告
                loadNotices();
            }

            @Override
            public void onError(ApiException e) {
                // The spinner is stopped on errors too, so a failed pull-to-refresh does not leave
                // the indicator stuck.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The spinner is turned on here rather than only by the swipe gesture, so fetches
                // started by resume or showing also display it.
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }


    /**
     * One handler serves every listed id. setting and v_setting share a destination, as do
     * reputation_ll with vip_grade and loginOrRegister with overView. iv_advert reaches this
     * method only until loadNotices installs its own listener.
     */
    @OnClick({R.id.setting, R.id.userAvatarBox, R.id.reputation_ll, R.id.day_top, R.id.income_detail,
            R.id.pay_detail, R.id.balance_layout, R.id.post_manager, R.id.v_setting, R.id.realName,
            R.id.vip_grade, R.id.v_withdraw_detail, R.id.auto_refresh, R.id.my_shop, R.id.my_task, R.id.my_report,
            R.id.v_realname, R.id.v_invite_code, R.id.service, R.id.v_deposit, R.id.iv_advert, R.id.v_my_pay_refresh,
            R.id.v_my_refresh, R.id.v_my_bidding, R.id.v_backroom, R.id.overView, R.id.loginOrRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting:
            case R.id.v_setting:
                Router.newIntent(context)
                        .to(SettingActivity.class)
                        .launch();
                break;
            case R.id.userAvatarBox:
                // Tapping the avatar box passes the current UID as "id"; tapping realName opens
                // the same screen with no extra.
                Intent mIntent = new Intent(context, UserInfoActivity.class);
                mIntent.putExtra("id", getUID());
                startActivity(mIntent);
                break;
            case R.id.reputation_ll:
            case R.id.vip_grade:
                Router.newIntent(context)
                        .putString("title", "信誉规则")
                        .putString("url", "http://rules.example/credit.html")
                        .to(WebViewActivity.class)
                        .launch();
                break;
            case R.id.day_top:
                // The shop hall opens on tab index 1.
                Router.newIntent(context)
                        .putInt("index", 1)
                        .to(ShopHallActivity.class)
                        .launch();
                break;
            case R.id.income_detail:
                Router.newIntent(context)
                        .to(MyCreditActivity.class)
                        .launch();
                break;
            case R.id.pay_detail:
                Router.newIntent(context)
                        .to(MyMsgActivity.class)
                        .launch();
                break;
            case R.id.balance_layout: // 我的资产
                startActivity(new Intent(context, MyAssetsActivity.class));
                break;
            case R.id.post_manager:
                Router.newIntent(context)
                        .to(TaskManageActivity.class)
                        .launch();
                break;
            case R.id.realName: // 用户信息
                startActivity(new Intent(context, UserInfoActivity.class));
                break;
            case R.id.v_withdraw_detail:
                Router.newIntent(context)
                        .to(WithdrawLogActivity.class)
                        .launch();
                break;
            case R.id.auto_refresh:
                Router.newIntent(context)
                        .to(MyCollectActivity.class)
                        .launch();
                break;
            case R.id.my_shop:
                // The task-user screen is opened with the current user's own UID.
                Router.newIntent(context)
                        .putString("id", getUID())
                        .to(TaskUserInfoActivity.class)
                        .launch();
                break;
            case R.id.my_task:
                Router.newIntent(context)
                        .to(TaskMineActivity.class)
                        .launch();
                break;
            case R.id.my_report:
                Router.newIntent(context)
                        .to(TaskReportActivity.class)
                        .launch();
                break;
            case R.id.v_realname:
                Router.newIntent(context)
                        .to(RealNameActivity.class)
                        .launch();
                break;
            case R.id.v_invite_code:
                Router.newIntent(context)
                        .to(MyInviteCodeActivity.class)
                        .launch();
                break;
            case R.id.service:
                Router.newIntent(context)
                        .to(ContactActivity.class)
                        .launch();
                break;
            case R.id.v_deposit:
                Router.newIntent(context)
                        .to(DepositActivity.class)
                        .launch();
                break;
            case R.id.iv_advert:
                // VipActivity opens on index 0; this is the advert tap action used before any
                // advert has been loaded.
                Router.newIntent(context)
                        .putInt("index", 0)
                        .to(VipActivity.class)
                        .launch();
                break;
            case R.id.v_my_pay_refresh:
                Router.newIntent(context)
                        .to(PayRefreshActivity.class)
                        .launch();
                break;
            case R.id.v_my_refresh:
                Router.newIntent(context)
                        .to(RefreshActivity.class)
                        .launch();
                break;
            case R.id.v_my_bidding:
                Router.newIntent(context)
                        .to(BiddingListActivity.class)
                        .launch();
                break;
            case R.id.v_backroom:
                Router.newIntent(context)
                        .to(DarkRoomActivity.class)
                        .launch();
                break;
            case R.id.loginOrRegister:
            case R.id.overView://登录或注册
                // Login is the only destination started with a request code (1001), unlike the
                // other routes here.
                Router.newIntent(context)
                        .to(LoginActivity.class)
                        .requestCode(1001)
                        .launch();
                break;
        }
    }
}
