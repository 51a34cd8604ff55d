/*
 * Builds the home screen: a collapsing app bar with an image banner, a horizontal menu strip, a
 * scrolling notice line, a grid of pinned tasks and a vertical task list. initData builds the
 * adapters, calls setupViews to wire scrolling, banner and pull-to-refresh, then starts the home,
 * task, share and notice requests. getDataFromServer splits the home response into banner and menu
 * entries, updates the message badge, may show a promotion dialog and may start an in-app update.
 * Pull-to-refresh repeats getDataFromServer and loadTasks. A broadcast receiver registered in
 * initData and removed in onDestroyView keeps the unread-message badge current between refreshes.
 */
package com.velredex.xrb.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.utils.ScreenUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.MainActivity;
import com.velredex.xrb.R;
import com.velredex.xrb.activity.BiddingListActivity;
import com.velredex.xrb.activity.BrowseTaskActivity;
import com.velredex.xrb.activity.ContactActivity;
import com.velredex.xrb.activity.EverdayActivity;
import com.velredex.xrb.activity.GsouAuthActivity;
import com.velredex.xrb.activity.LoginActivity;
import com.velredex.xrb.activity.MyMsgActivity;
import com.velredex.xrb.activity.NewUserActivity;
import com.velredex.xrb.activity.PackageActivity;
import com.velredex.xrb.activity.RankingActivity;
import com.velredex.xrb.activity.ReadTaskActivity;
import com.velredex.xrb.activity.SearchActivity;
import com.velredex.xrb.activity.ShopHallActivity;
import com.velredex.xrb.activity.SigninActivity;
import com.velredex.xrb.activity.StickManageActivity;
import com.velredex.xrb.activity.TaskViewActivity;
import com.velredex.xrb.activity.VipActivity;
import com.velredex.xrb.activity.WaimaiHbActivity;
import com.velredex.xrb.activity.WebViewActivity;
import com.velredex.xrb.adapter.HomeMenuAdapter;
import com.velredex.xrb.adapter.StickTaskAdapter;
import com.velredex.xrb.adapter.TaskListAdapter;
import com.velredex.xrb.base.BaseAppActivity;
import com.velredex.xrb.bean.HomeBean;
import com.velredex.xrb.bean.ShareBean;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.DoubleClickGuard;
import com.velredex.xrb.utils.GlideImageLoader;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.QRCodeUtils;
import com.velredex.xrb.utils.ToolUtils;
import com.velredex.xrb.view.AutoTextView;
import com.velredex.xrb.view.refresh.MySwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.qw.download.entities.DownloadFile;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseAppActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.msg)
    ImageView msg;
    @BindView(R.id.msg_dot)
    TextView msgDot;
    @BindView(R.id.message)
    RelativeLayout message;
    @BindView(R.id.all_top)
    ImageView allTop;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.menu_recyclerview)
    PRecyclerView menuRecyclerview;
    @BindView(R.id.moreTask)
    TextView moreTask;
    @BindView(R.id.auto_tv)
    AutoTextView autoTextView;
    @BindView(R.id.recyclerview)
    PRecyclerView mRecyclerview;
    @BindView(R.id.rv_home)
    PRecyclerView rvHome;
    @BindView(R.id.service)
    ImageView service;
    @BindView(R.id.update)
    ImageView update;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    private int appbarScrollRange;

    private List<String> bannerImages;
    /**
     * Kept index-aligned with bannerImages: entry i here is the bean behind banner image i, which
     * is how OnBannerClick maps a clicked position back to its link and show type.
     */
    private List<HomeBean.IFaceBean> bannerBeans;
    /**
     * Filled from home-response entries of IFType 2, plus a synthetic version-upgrade entry when
     * the versions differ; the menu click handler reads titles and links from this list by
     * position.
     */
    private List<HomeBean.IFaceBean> menuBeans;
    /**
     * Only ever appended to, by loadNotices, which initData calls once; notice positions in
     * AutoTextView follow the order of this list.
     */
    private List<HomeBean.IFaceBean> noticeBeans=new ArrayList<>();
    private List<TaskBean.TasksBean> taskBeans;
    HomeMenuAdapter menuAdapter;
    TaskListAdapter taskListAdapter;
    private AlertDialog dialog;
    private View dialogView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.searchTask)
    LinearLayout searchTask;
    private boolean loadRequested;
    /**
     * Created and registered in initData and unregistered in onDestroyView; it is set to null
     * after unregistering so a second onDestroyView does not unregister it again.
     */
    private BroadcastReceiver messageReceiver;
    /**
     * Added as an observer in onResume and removed in onPause, so download callbacks arrive only
     * while the fragment is resumed.
     */
    private com.qw.download.manager.DownloadWatcher downloadObserver = new com.qw.download.manager.DownloadWatcher() {
        @Override
        protected void onChanged(DownloadFile downloadFile) {
            String sb="";
            sb += (downloadFile.getId() + "\n" + downloadFile.getCurrentLength() + "/" + downloadFile.getContentLength());
        }
    };

    /**
     * Requests the notice list and keeps only entries whose IFType is 3, appending them to
     * noticeBeans before handing their texts to the scrolling notice view; a null response body
     * leaves the notice view untouched.
     */
    private void loadNotices() {
        HttpManager.get("App/Notice").<List<HomeBean.IFaceBean>>execute(new TypeToken<List<HomeBean.IFaceBean>>(){}.getType()).subscribe(new MyProgressSubscriber<List<HomeBean.IFaceBean>>(context) {
            @Override
            public void onSuccess(List<HomeBean.IFaceBean> bean) {
                if (bean!=null){
                    int size = bean.size();
                    for (int i=0;i<size;i++){
                        HomeBean.IFaceBean b=bean.get(i);
                        if (b.getIFType()==3) {
                            noticeBeans.add(b);
                        }
                    }
                    // Called only after filtering, so the notice view and noticeBeans hold the
                    // same entries in the same order.
                    showNoticeBanner();
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Replaces the whole task list with the server response via setNewData and stops the refresh
     * spinner; pull-to-refresh calls this again alongside getDataFromServer.
     */
    private void loadTasks() {
        HttpManager.get("Task/PIndex").<List<TaskBean.TasksBean>>execute(new TypeToken<List<TaskBean.TasksBean>>() {
        }.getType()).subscribe(new MyProgressSubscriber<List<TaskBean.TasksBean>>(context) {
            @Override
            public void onSuccess(List<TaskBean.TasksBean> bean) {
                mSwipeRefreshLayout.setRefreshing(false);
                taskListAdapter.setNewData(bean);
            }
        });
    }
    /**
     * Builds the text list in noticeBeans order, so the index the notice view reports on click
     * selects the matching bean.
     */
    private void showNoticeBanner() {
        List<String> notices = new ArrayList<>();
        for (int i = 0; i < noticeBeans.size(); i++) {
            notices.add(noticeBeans.get(i).getIFTxt());
        }
        autoTextView.setViews(notices);
        autoTextView.setOnItemClickListener(new AutoTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                if (noticeBeans.size() > 0) {
                    HomeBean.IFaceBean iFaceBean = noticeBeans.get(i);

                    if (iFaceBean != null) {
                        // Show type 1 displays the notice text in a plain dialog with one dismiss
                        // button; any other show type opens the notice link in the in-app web
                        // view.
                        if (iFaceBean.getShowType() == 1) {
                            androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(context);
                            b.setMessage(iFaceBean.getIFTxt());
                            b.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            b.show();
                        } else {
                            String link = "";
                            // Appends the user id with the right separator, e.g. link page?a=1
                            // becomes page?a=1&uid=7, while link page becomes page?uid=7.
                            if (iFaceBean.getLink().indexOf("?") != -1) {
                                link = iFaceBean.getLink() + "&uid=" + getUID();
                            } else {
                                link = iFaceBean.getLink() + "?uid=" + getUID();
                            }
                            Router.newIntent(context)
                                    .putString("title", iFaceBean.getIFTxt())
                                    .putString("url", link)
                                    .to(WebViewActivity.class).launch();
                        }
                    }
                }
            }
        });

    }
    /**
     * Shows a promotion image in a dialog that can only be closed through its own close button or
     * by tapping the image, which also opens url in the web view without a title.
     */
    private void showGeneralizeDialog(String img,String url) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_generalize, null);
        final androidx.appcompat.app.AlertDialog generalizeDialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.NoBackGroundDialog)
                .setView(view)
                .create();
        // Both flags are off, so back presses and taps outside never dismiss it; the close and
        // image handlers below are the only exits.
        generalizeDialog.setCancelable(false);
        generalizeDialog.setCanceledOnTouchOutside(false);
        Window window = generalizeDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 70 percent of the screen width, e.g. 1080 pixels gives 756; height follows the
        // content.
        params.width = (int) (ScreenUtil.getWith(context) * 0.7f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Anchored to the top with a vertical margin of 6 percent of the window height rather than
        // centred.
        params.gravity = Gravity.TOP;
        params.verticalMargin= 0.06f;
        window.setAttributes(params);
        // The image is loaded only for a non-empty address; otherwise the layout's own image view
        // content stays.
        if(!TextUtils.isEmpty(img))ImageLoader2.glide(context,img, (ImageView) view.findViewById(R.id.image));
        view.findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                generalizeDialog.dismiss();
                Router.newIntent(context)
                        .putString("url", url)
                        .to(WebViewActivity.class).launch();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                generalizeDialog.dismiss();
            }
        });
        generalizeDialog.show();
    }
    private void launchMiniProgram() {
        IWXAPI api= WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.path ="/pages/coupons/index";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
    /**
     * Configures and starts the update library's download of the apk at url; isCoerce maps to
     * forced upgrade, which getDataFromServer sets when the server's VerFlag is 2.
     */
    private void startAppUpdate(String url, String version, String descrip, boolean isCoerce) {
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(Color.WHITE)
                .setShowNotification(true)
                .setForcedUpgrade(isCoerce);
        // The download manager is a shared instance obtained per context; download() both applies
        // the settings chained here and starts the download.
        DownloadManager manager = DownloadManager.getInstance(context);
        manager.setApkName("appupdate.apk")
                .setApkUrl(url)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(999999)
                .setApkVersionName(version)
                /*
                 * 更新日志信息描述 String类型
                 */
                .setApkDescription(descrip)
                .download();
    }
    /**
     * Set from the latest home response in getDataFromServer; stays null until that succeeds,
     * which is why both update-click paths check it before opening the browser.
     */
    HomeBean.VerNoBean verNo;
    @OnClick({R.id.all_top, R.id.message, R.id.remen, R.id.moreTask,R.id.update,R.id.searchTask,R.id.service})
    public void onViewClicked(View view) {
        // Every button handled here requires a logged-in user; otherwise the login screen opens
        // and the click does nothing else.
        if (!isLogin()) {
            Router.newIntent(context).to(LoginActivity.class).launch();
            return;
        }
        switch (view.getId()) {
            case R.id.all_top:
                Router.newIntent(context).to(BiddingListActivity.class).launch();
                break;
            case R.id.message:
                Router.newIntent(context).to(MyMsgActivity.class).launch();
                break;
            // Casts the host activity to MainActivity, so this case requires the fragment to be
            // hosted by MainActivity, and asks it to switch to fragment index 1.
            case R.id.moreTask:
                ((MainActivity)getActivity()).changeFragment(1);
                break;
            case R.id.searchTask:
                 Router.newIntent(context).to(SearchActivity.class).launch();
                break;
            case R.id.update:
                // Opens the server's update address in an external browser, not the in-app web
                // view.
                if (verNo!=null)openBrowser(verNo.getVerUrl());
                break;
            case R.id.service:
                Router.newIntent(context).to(ContactActivity.class).launch();
                break;

        }
    }

    @Override
    public void initImmersionBar() {
    }

    /**
     * The order matters: lists and adapters are created first, because setupViews,
     * getDataFromServer and loadTasks all feed or attach listeners to them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        bannerImages = new ArrayList<>();
        bannerBeans = new ArrayList<>();
        menuBeans = new ArrayList<>();
        taskBeans = new ArrayList<>();
        // The task list adapter starts from the empty taskBeans list; loadTasks later swaps in
        // server data with setNewData.
        taskListAdapter = new TaskListAdapter(taskBeans);
        mRecyclerview.verticalLayoutManager(context);
        mRecyclerview.setAdapter(taskListAdapter);
        taskListAdapter.setOnItemClickListener(this);

        menuRecyclerview.horizontalLayoutManager(context);
        menuAdapter = new HomeMenuAdapter(menuBeans);
        menuRecyclerview.setAdapter(menuAdapter);
        // Menu items are dispatched by their display title, so an entry whose text matches none of
        // the cases below does nothing after the login check.
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The title is read before the login check, so a position outside menuBeans fails
                // even for logged-out users.
                String title=menuBeans.get(position).getIFTxt();
                if (!isLogin()) {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                    return;
                }
                switch (title){
                    case "热门活动":
                        // Here uid= is added directly after the server link with no separator, so
                        // the link must already end in one such as ? or &.
                        Router.newIntent(context)
                                .putString("title", "热门活动")
                                .putString("url", menuBeans.get(position).getLink() + "uid="+getUID())
                                .to(WebViewActivity.class).launch();
                        break;
                    case "试玩赚钱":
                        // The device id comes from the OAID stored in shared preferences, falling
                        // back to the IMEI when none is stored; any exception from the SDK call is
                        // printed and the click is dropped.
                        try {
                            String oaid = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("OAID", "");
                            if (TextUtils.isEmpty(oaid)) {
                                oaid = ToolUtils.getIMEI(context);
                            }
                            cn.droidlover.xdroidmvp.log.XLog.d("OAID:" + oaid);
                            com.pceggs.workwall.util.PceggsWallUtils.loadAd(context, "YOUR_PCEGGS_APP_ID", "YOUR_PCEGGS_APP_KEY", getUID(), oaid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "浏览赚钱":
                        Router.newIntent(context).to(BrowseTaskActivity.class).launch();
                        break;
                    case "分享赚钱":
                        Router.newIntent(context).to(ReadTaskActivity.class).launch();
                        break;
                    case "游戏赚钱":
                        try {
                            String oaid = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("OAID", "");
                            if(TextUtils.isEmpty(oaid))oaid= ToolUtils.getIMEI(context);
                            cn.droidlover.xdroidmvp.log.XLog.d("OAID:" + oaid);
                            // getColor returns an ARGB int, and for an opaque colour it is
                            // negative, so %06X prints all eight hex digits including alpha, e.g.
                            // 0xFF3366CC gives #FF3366CC.
                            String color = String.format("#%06X", getResources().getColor(R.color.theme_color));
                            XWADPageConfig config = new XWADPageConfig.Builder(getUID())
                                    .actionBarBgColor(color)
                                    .actionBarTitle("闲玩")
                                    .pageType(0)
                                    .msaOAID("" + oaid)
                                    .build();
                            XWADPage.jumpToAD(config);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "极速审核":
                        Router.newIntent(context).to(GsouAuthActivity.class).launch();
                        break;
                    case "新手任务":
                        Router.newIntent(context).to(NewUserActivity.class).launch();
                        break;
                    case "签到":
                        Router.newIntent(context).to(SigninActivity.class).launch();
                        break;
                    case "联系客服":
                        Router.newIntent(context).to(ContactActivity.class).launch();
                        break;
                    case "外卖红包":
                        Router.newIntent(context).to(WaimaiHbActivity.class).launch();
                        break;
                    case "排行榜":
                        Router.newIntent(context).to(RankingActivity.class).launch();
                        break;
                    case "VIP特权":
                        Router.newIntent(context).to(VipActivity.class).launch();
                        break;
                    case "红包大厅":
                        Router.newIntent(context).to(PackageActivity.class).launch();
                        break;
                    case "每周任务":
                        Router.newIntent(context).to(EverdayActivity.class).launch();
                        break;
                    case "推荐店铺":
                        Router.newIntent(context).to(ShopHallActivity.class).launch();
                        break;
                    case "版本升级":
                        if (verNo!=null)openBrowser(verNo.getVerUrl());
                        break;
                }
            }
        });
        setupViews();
        getDataFromServer();
        loadTasks();
        // The receiver listens only for the new_message action and mirrors the badge logic in
        // getDataFromServer, so the count can change between refreshes.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("new_message");
        // 注册广播接收器
        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "new_message":
                        // A missing extra counts as 0 and hides the badge; any positive count is
                        // shown as text.
                        int newsNum = intent.getIntExtra("newsNum",0);
                        if (newsNum>0){
                            msgDot.setVisibility(View.VISIBLE);
                            msgDot.setText(""+newsNum);
                        }else {
                            msgDot.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        };
        // Registered against the host context and paired with the unregister in onDestroyView;
        // skipping that unregister would leave the receiver registered after the view is gone.
        context.registerReceiver(messageReceiver, intentFilter);
        loadShareQrCode();
        loadNotices();
    }
    /**
     * Fetches the share info, keeps it in shareBean and renders its link as a square QR bitmap
     * into qrCodeBitmap; a failure while building the bitmap is printed and leaves qrCodeBitmap as
     * it was.
     */
    protected void loadShareQrCode() {
        HttpManager.get("Friend/Share").execute(ShareBean.class)
                .subscribe(new MyProgressSubscriber<ShareBean>(context) {
                    @Override
                    public void onSuccess(ShareBean bean) {
                        if (bean != null) {
                            try {
                                shareBean = bean;
                                // Both sides are 120 dp converted to pixels, e.g. 360 by 360 at a
                                // density of 3.
                                qrCodeBitmap = QRCodeUtils.createQRCodeBitmap(bean.getLink(),
                                        cn.droidlover.xdroidmvp.utils.ScreenUtils.dp2px(HomeFragment.this.context, 120),
                                        cn.droidlover.xdroidmvp.utils.ScreenUtils.dp2px(HomeFragment.this.context, 120));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }
    /**
     * Both fields stay null until loadShareQrCode succeeds.
     */
    private ShareBean shareBean;
    private Bitmap qrCodeBitmap;

    @Override
    protected void setupViews() {
        super.setupViews();
        ViewGroup.LayoutParams lp = mBanner.getLayoutParams();
        ViewGroup.LayoutParams tb = myToolbar.getLayoutParams();
        int bannerH = lp.height;
        int toolbarH = tb.height;
        int statsH = ImmersionBar.getStatusBarHeight(getActivity());
        appbarScrollRange = bannerH - toolbarH - statsH;
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int scrollOffset = 0;

            // A zero offset means the app bar is fully expanded; any scroll into the content
            // disables the swipe gesture so it does not compete with the scroll.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh only while the app bar is fully expanded
                if (Math.abs(verticalOffset) == 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    // A refresh already under way keeps the layout enabled, so collapsing the bar
                    // mid-refresh does not disable the layout while its spinner is still running.
                    if (!mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // Banners of show type 2 open their link in the web view with the user id appended, and an
        // empty link makes the click do nothing; every other show type treats the link as a
        // numeric task id.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                if (bannerBeans.size() > 0) {
                    if (bannerBeans.get(i).getShowType() == 2) {
                        HomeBean.IFaceBean iFaceBean = bannerBeans.get(i);
                        if (!TextUtils.isEmpty(iFaceBean.getLink())) {
                            String link = "";
                            if (iFaceBean.getLink().indexOf("?") != -1) {
                                link = iFaceBean.getLink() + "&uid=" + getUID();
                            } else {
                                link = iFaceBean.getLink() + "?uid=" + getUID();
                            }
                            Router.newIntent(context)
                                    .putString("title", iFaceBean.getIFTxt())
                                    .putString("url", link)
                                    .to(WebViewActivity.class).launch();
                        }
                    } else {
                        // Integer.parseInt throws NumberFormatException unless the link holds a
                        // plain decimal number, so non-web banners must carry a task id.
                        Router.newIntent(context).putInt("id", Integer.parseInt(bannerBeans.get(i).getLink())).to(TaskViewActivity.class).launch();
                    }
                }
            }
        });
        // A pull refreshes both the home data and the task list; getDataFromServer's own callbacks
        // drive the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                getDataFromServer();
                loadTasks();
            }
        });
        // The pinned-task list and adapter are created here, so getDataFromServer, which fills
        // them and sets their click listener, must run after setupViews.
        stickTasks = new ArrayList<>();
        stickTaskAdapter = new StickTaskAdapter(stickTasks);
        rvHome.gridLayoutManager(context, 3);
        rvHome.setAdapter(stickTaskAdapter);
    }
    private List<TaskBean.TasksBean> stickTasks;
    private StickTaskAdapter stickTaskAdapter;

    /**
     * Issues two requests: the home data, which drives banner, menu, badge, promotion and update
     * prompts, and the pinned-task list shown in the three-column grid.
     */
    @Override
    protected void getDataFromServer() {
        loadRequested = true;
        // The installed version name is sent as verno, and the same name is compared with the
        // server version in onSuccess.
        GetRequest getRequest = (GetRequest) HttpManager.get("App/Index").baseUrl("").params("isstore", "0")
                .params("verno", Kits.Package.getVersionName(context));
        getRequest.execute(HomeBean.class).subscribe(new MyProgressSubscriber<HomeBean>(context) {
            @Override
            public void onComplete() {
                super.onComplete();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            // onStart shows the spinner, and both onComplete and onError hide it, so it stops
            // whether the request succeeds or fails.
            @Override
            public void onStart() {
                super.onStart();
                mSwipeRefreshLayout.setRefreshing(true);
            }

            // Everything runs in one try block, so an exception such as a missing VerNo stops the
            // remaining steps and is only printed.
            @Override
            public void onSuccess(HomeBean bean) {
                try {
                    // The three lists are cleared first so a refresh replaces rather than appends
                    // to the previous banner and menu content.
                    bannerImages.clear();
                    bannerBeans.clear();
                    menuBeans.clear();
                    List<HomeBean.IFaceBean> list = bean.getIFace();
                    if (list != null) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            HomeBean.IFaceBean b = list.get(i);
                            int type = b.getIFType();
                            // IFType 1 goes to the banner, keeping image and bean lists aligned;
                            // type 2 goes to the menu; other types are ignored here, since notices
                            // of type 3 come from loadNotices.
                            switch (type) {
                                case 1:
                                    bannerImages.add(b.getImgSrc());
                                    bannerBeans.add(b);
                                    break;
                                case 2:
                                    menuBeans.add(b);
                                    break;
                            }
                        }
                        // When the installed and server versions differ, a synthetic menu entry
                        // titled for upgrade is appended; its click is handled by the last case of
                        // the menu listener and opens verNo's address.
                        String verName=Kits.Package.getVersionName(HomeFragment.this.context);
                        String version=bean.getVerNo().getVersion();
                        if (!verName.equals(version)) {
                            HomeBean.IFaceBean ifaceBean=new HomeBean.IFaceBean();
                            ifaceBean.setIFType(2);
                            ifaceBean.setIFTxt("版本升级");
                            ifaceBean.setImgSrc("2131165665");
                            ifaceBean.setShowType(1);
                            ifaceBean.setStatus(1);
                            menuBeans.add(ifaceBean);
                        }
                        // The banner is reconfigured and restarted on every successful response,
                        // cycling every 5000 ms with a circle indicator.
                        mBanner.setImageLoader(new GlideImageLoader())
                                .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)//显示圆形指示器
                                .setBannerAnimation(DefaultTransformer.class)
                                .setImages(bannerImages)
                                .setDelayTime(5000)
                                .start();
                        menuAdapter.notifyDataSetChanged();
                    }
                    // A non-empty CDN domain overwrites the shared static base address; an empty
                    // one keeps the previous value.
                    if (!TextUtils.isEmpty(bean.getCdnDomain())) {
                        AppConstants.cdnBaseUrl = bean.getCdnDomain();
                    }
                    // Same rule as the broadcast receiver: a positive count shows the badge with
                    // the number, zero or less hides it.
                    if (bean.getNewsNum()>0){
                        msgDot.setVisibility(View.VISIBLE);
                        msgDot.setText(""+bean.getNewsNum());
                    }else {
                        msgDot.setVisibility(View.GONE);
                    }
                    // The promotion shows only when the server flags it and the cache has no live
                    // isShowAd entry.
                    if (bean.getIsAct()==1 && TextUtils.isEmpty(cn.droidlover.xdroidmvp.cache.ACache.get(HomeFragment.this.context).getAsString("isShowAd"))){
                        // The cache entry expires after ActHour hours, e.g. 24 gives 86400
                        // seconds, so the dialog appears at most once per that window.
                        cn.droidlover.xdroidmvp.cache.ACache.get(HomeFragment.this.context).put("isShowAd","1",bean.getActHour()*3600);
                        showGeneralizeDialog(bean.getActImg(),bean.getActLink());
                    }
                    // Stored for the update-click handlers before the update check; a null VerNo
                    // would already have thrown at the earlier version comparison.
                    verNo=bean.getVerNo();
                    // No update starts when the server version equals the fixed string here or the
                    // installed version name.
                    if(!"2.8.5".equals(verNo.getVersion()) && !Kits.Package.getVersionName(HomeFragment.this.context).equals(verNo.getVersion())){
                        // VerFlag 2 starts a forced upgrade; any other flag starts an optional
                        // one.
                        if (verNo.getVerFlag()==2){
                            startAppUpdate(verNo.getVerUrl(),verNo.getVersion(),verNo.getVerDesc(),true);
                        }else {
                            startAppUpdate(verNo.getVerUrl(),verNo.getVersion(),verNo.getVerDesc(),false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Pinned tasks come from the banner endpoint with type 1; a null body leaves the grid
        // unchanged.
        GetRequest bannerRequest = (GetRequest) HttpManager.get("Banner/Index").params("type", "1");
        bannerRequest.<List<TaskBean.TasksBean>>execute(new TypeToken<List<TaskBean.TasksBean>>() {
        }.getType()).subscribe(new MyProgressSubscriber<List<TaskBean.TasksBean>>(context) {
            @Override
            public void onSuccess(List<TaskBean.TasksBean> bean) {

                if (bean != null) {
                    try {
                        // The pinned list is cleared and refilled in place, then the adapter is
                        // told to redraw.
                        stickTasks.clear();
                        stickTasks.addAll(bean);
                        stickTaskAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // Set again on every call, each time replacing the previous listener on the same adapter.
        stickTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An entry with an empty title opens the pinned-task management screen; otherwise
                // its task id and IsMPV value open the task detail screen.
                if (TextUtils.isEmpty(stickTaskAdapter.getData().get(position).getTitle())) {
                    Router.newIntent(context).to(StickManageActivity.class).launch();
                } else {
                    Router.newIntent(context).putInt("id", stickTaskAdapter.getData().get(position).getTaskID())
                            .putInt("browse",stickTaskAdapter.getData().get(position).getIsMPV())
                            .to(TaskViewActivity.class).launch();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the toolbar for the status bar once the view exists, since myToolbar is only bound
        // by then.
        ImmersionBar.setTitleBar(context, myToolbar);
    }

    /**
     * Opens task details for a row of the main task list, passing its task id and its IsMPV value
     * as browse.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A second tap that DoubleClickGuard treats as too fast is ignored, so a quick double tap
        // does not open the detail screen twice.
        if (DoubleClickGuard.isFastDoubleClick(view)) return;
        Router.newIntent(context).putInt("id",taskListAdapter.getData().get(position).getTaskID())
                .putInt("browse",taskListAdapter.getData().get(position).getIsMPV())
                .to(TaskViewActivity.class).launch();
    }

    /**
     * Removing the observer here balances the add in onResume, so no download callbacks reach a
     * paused fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        com.qw.download.manager.DownloadManager.removeObserver(downloadObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.qw.download.manager.DownloadManager.addObserver(downloadObserver);
    }

    @Override
    public void onDestroyView() {
        // Unregistering runs before super.onDestroyView; the null check prevents a second
        // unregister, which Android rejects with IllegalArgumentException.
        if (messageReceiver != null) {
            context.unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        super.onDestroyView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
    /**
     * Hands url to whatever app handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if no app can open it.
     */
    public void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

}
