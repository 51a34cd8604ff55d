/*
 * Drives the invite-and-share screen. It fetches the user's share data from the Friend/Share
 * endpoint, shows the reward total and the invited-friend count, and routes taps to web pages, the
 * poster, the contacts and reward screens, or the login screen. getDataFromServer loads the data
 * and runs on every onResume and on pull-to-refresh. Its result is stored in shareBean, which the
 * click handler and the share helpers read. Until the first successful fetch shareBean is null, so
 * actions that need it either do nothing or start a fetch.
 */
package com.velredex.xrb.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.DialogBuilder;
import cn.droidlover.xdroidmvp.utils.ScreenUtils;
import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.velredex.xrb.R;
import com.velredex.xrb.activity.LoginActivity;
import com.velredex.xrb.activity.MyContactsActivity;
import com.velredex.xrb.activity.MyRewardActivity;
import com.velredex.xrb.activity.ShareCodeActivity;
import com.velredex.xrb.activity.WebViewActivity;
import com.velredex.xrb.base.BaseAppActivity;
import com.velredex.xrb.bean.ShareBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.QRCodeUtils;
import com.velredex.xrb.utils.ToolUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ShareFragment extends BaseAppActivity {
    @BindView(R.id.statistics_layout)
    LinearLayout statisticsLayout;
    @BindView(R.id.userCount)
    LinearLayout userCount;
    @BindView(R.id.shareReward)
    TextView shareReward;
    @BindView(R.id.shareUser)
    TextView shareUser;
    @BindView(R.id.rewardTotal)
    LinearLayout rewardTotal;
    @BindView(R.id.linkShare)
    ImageView linkShare;
    private View contentView;
    private Dialog dialog;
    /**
     * QR code of the invite link, 120 dp square in pixels, rebuilt on each successful fetch.
     */
    private Bitmap qrCodeBitmap;
    /**
     * Latest Friend/Share response. It is null until the first successful fetch and is replaced,
     * never cleared, by later ones.
     */
    private ShareBean shareBean;
    /**
     * Text that the dialog's copy button puts on the clipboard. showShareDialog sets it before
     * showing the dialog, so it matches the most recently opened dialog.
     */
    private String shareText;
    @BindView(R.id.hint)
    TextView hint;
    /**
     * Content view of the latest share dialog, inflated again on every showShareDialog call.
     */
    private View shareDialogView;
    @BindView(R.id.generate_scode)
    ImageView generateScode;//生成专属海报按钮
    @BindView(R.id.look_frend)
    ImageView look_frend;
    @BindView(R.id.invite_detail)
    ImageView inviteDetail;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shown only when the response's isOther flag is set; no code here hides it again.
     */
    @BindView(R.id.iv_top)
    ImageView ivTop;//动态运营位
    @BindView(R.id.award_rule)
    ImageView awardRule;


    /**
     * qq 1
     * 微信 0
     *
     * @param select
     */
    private void launchSocialApp(boolean select) {
        //这里使用一个隐式的Intent的来启动
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        // Only launcher entries match, that is, apps with a home-screen activity. The boolean
        // picks which package fragment is searched for below.
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        PackageManager packageManager = context.getApplicationContext().getPackageManager();

        //通过包管理器，来查找所有可以响应上面意图的Activity
        List appList = packageManager.queryIntentActivities(mainIntent, 0);

        // Sorting by display label fixes the order in which matches are started when more than one
        // entry matches.
        Collections.sort(appList, new ResolveInfo.DisplayNameComparator(packageManager));

        //查找想要的Activity
        for (Iterator it = appList.iterator(); it.hasNext(); ) {
            ResolveInfo resolveInfo = (ResolveInfo) it.next();
            String packageName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;
            // The test uses contains, not equals, so any package name that includes the fragment
            // matches, and each match is started, not only the first. NEW_TASK opens the other app
            // in its own task rather than on this screen's stack.
            if (packageName.contains(select ? "com.tencent.mobileqq" : "com.tencent.mm")) {
                ComponentName cn = new ComponentName(packageName, className);
                Intent intent = new Intent();
                intent.setComponent(cn);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

    }

    private void shareWebLink(SHARE_MEDIA platform) {
        // With no data loaded yet, this only starts a fetch and returns; nothing is shared
        // afterwards, so the user has to tap again.
        if (shareBean == null) {
            getDataFromServer();
            return;
        }
        // Builds a web card from the response's link, title, description and thumbnail URL.
        // Success shows a message, while errors and cancels stay silent.
        UMWeb web = new UMWeb(shareBean.getSLink());

        web.setTitle(shareBean.getSTitle());
        web.setDescription(shareBean.getSDesc());
        web.setThumb(new UMImage(context, shareBean.getSImg()));
        new ShareAction(context)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showMessage("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();
    }

    /**
     * Expects shareBean to be loaded. Position 3 selects the fixed slogan, and any other position
     * is used as an index into the example texts.
     */
    private void showShareDialog(int position) {
        DialogBuilder builder = new DialogBuilder(context);
        shareDialogView = View.inflate(context, R.layout.dialog_share, null);
        builder.setContentView(shareDialogView);
        // The dialog is 80% of the screen width, truncated to int (for example 1080 px gives 864
        // px), and its height wraps the content.
        builder.setWH((int) (ScreenUtils.getWidth(context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setOnclickListener(R.id.shareClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.close();
            }
        });
        TextView shareExplain = (TextView) shareDialogView.findViewById(R.id.shareExplain);//文案
        TextView shareLink = (TextView) shareDialogView.findViewById(R.id.shareLink);
        TextView shareCopy = (TextView) shareDialogView.findViewById(R.id.copyTips);
        LinearLayout copy = (LinearLayout) shareDialogView.findViewById(R.id.shareCopy);
        // Here position must be below the size of getExamples. The copied text is the example
        // followed directly by the link, with no separator.
        if (position != 3) {//点击文案分享
            shareExplain.setVisibility(View.GONE);
            shareLink.setGravity(Gravity.LEFT);
            shareLink.setText(shareBean.getExamples().get(position) + shareBean.getLink());
            shareCopy.setText("复制范文");
            shareText = shareBean.getExamples().get(position) + shareBean.getLink();
        } else {
            shareExplain.setVisibility(View.VISIBLE);
            shareExplain.setText("做任务轻松把钱赚！1元提现，及时到账！相当靠谱！");
            shareLink.setGravity(Gravity.CENTER);
            // The dialog renders the link as HTML, but shareText stores the raw link string after
            // the slogan.
            shareLink.setText(Html.fromHtml(shareBean.getLink()));
            shareCopy.setText("复制链接");
            shareText = "做任务轻松把钱赚！1元提现，及时到账！相当靠谱！" + shareBean.getLink();
        }

        // The listener reads shareText at click time, so it copies whatever the latest
        // showShareDialog call set.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.copyData(context, shareText);
                showMessage("复制成功");
            }
        });

        builder.show();
    }

    /**
     * Measuring with size 0 and mode 0 (UNSPECIFIED) lets the view take its natural size; layout
     * then places it at the origin so the drawing cache has that size.
     */
    public Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The returned bitmap is the view's own drawing cache, not a copy, so it changes or is
        // freed along with that cache.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }


    @Override
    protected void getDataFromServer() {
        // Each call shows a spinner dialog with a loading message while the request runs, through
        // the progress subscriber.
        IProgressDialog iProgressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog pd = new ProgressDialog(context);
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setMessage("网络加载中...");
                return pd;
            }
        };
        // Only onSuccess is overridden here, so failures are left to MyProgressSubscriber's own
        // handling.
        HttpManager.get("Friend/Share")
                .execute(ShareBean.class).subscribe(new MyProgressSubscriber<ShareBean>(context,
                iProgressDialog) {
            @Override
            public void onSuccess(ShareBean res) {
                // A null body leaves the previous shareBean, texts and QR code untouched.
                if (res != null) {
                    shareBean = res;
                    // The reward is formatted by MoneyUtils.toMoney and given the 元 (yuan) suffix;
                    // the friend count is given 人 (people).
                    shareReward.setText(MoneyUtils.toMoney(res.getReward()) + "元");
                    shareUser.setText(res.getFCount() + "人");
//              其他
                    if (res.isOther()) {
                        ImageLoader2.glide(context, res.getOtherImg(), ivTop);
                        ivTop.setVisibility(View.VISIBLE);
                    }

                    // The QR side is 120 dp in pixels; for example, 360 px at density 3.
                    qrCodeBitmap = QRCodeUtils.createQRCodeBitmap(res.getLink(), ScreenUtils.dp2px(context, 120.0F), ScreenUtils.dp2px(context, 120.0F));
                }

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because the progress dialog from
                // getDataFromServer shows the loading state instead.
                swipeRefreshLayout.setRefreshing(false);
                getDataFromServer();
            }
        });

        // Fixed rules text covering abuse terms, no reward for low-activity referrals, and rule
        // changes. It is set once here, not loaded from the server.
        hint.setText("温馨提示:\n" +
                "1、在推广的过程中，如果出现违规行为(包含但不仅限于一个用户注册多账号，自己推荐自己、自己帮助好友注册、用模拟器或虚拟机注册、网络攻击、虚假注册等)，将取消用户的推广资格，并有权撤销违规推广，从违规账户中收回因推广而获得的所有收益，必要时追究法律责任。\n" +
                "2、用户注册后活跃度太低，所推广的用户质量低于系统平均值，无法得到奖励。\n" +
                "3、平台可以根据本次活动的实际情况对活动规则进行变动或调整，相关变动或调整将公布在活动页面上，并于公布时即时生效。");
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Keeps content clear of the status bar and colors the bar with colorPrimary.
        ImmersionBar.with(context).fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).init();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the totals after the user returns from login or one
        // of the detail screens.
        getDataFromServer();
    }

    /**
     * Targets that need login send a logged-out user to LoginActivity. Those that also need
     * shareBean do nothing, with no message, while it is still null. The rules page and the top
     * banner skip the login check.
     */
    @OnClick({R.id.award_rule, R.id.invite_detail, R.id.linkShare, R.id.generate_scode, R.id.iv_top,
            R.id.look_frend, R.id.userCount, R.id.rewardTotal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.award_rule:
                Router.newIntent(context).putString("title", "邀请攻略")
                        .putString("url","http://www.app-host.example/xrb/gonglve.html")
                        .to(WebViewActivity.class).launch();
                break;
            case R.id.generate_scode:
                if (isLogin()) {
                    if (shareBean != null) {
                        // The poster screen receives the background image URL and the invite link
                        // from the response.
                        Router.newIntent(context).putString("imgUrl", shareBean.getBgImg()).putString("link", shareBean.getLink()).to(ShareCodeActivity.class).launch();
                    }
                } else {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                }
                break;
            case R.id.invite_detail:
                if (isLogin()) {
                    if (shareBean != null) {
                        Router.newIntent(context).putString("title", "邀请排行明细").putString("url", shareBean.getRankLink()).to(WebViewActivity.class).launch();
                    }
                } else {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                }
                break;
            case R.id.iv_top:
                if (shareBean != null) {
                    Router.newIntent(context).putString("title", "排行榜").putString("url", shareBean.getOtherLink()).to(WebViewActivity.class).launch();
                }
                break;
            case R.id.linkShare:
                if (isLogin()) {
                    if (shareBean != null) {
                        ToolUtils.copyData(context, shareBean.getLink());
                        showMessage("链接已经复制");
                    }
                } else {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                }
                break;
            case R.id.look_frend:
                if (isLogin()) {
                    Router.newIntent(context).to(MyContactsActivity.class).launch();
                } else {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                }
                break;
            case R.id.rewardTotal:
                if (isLogin()) {
                    Router.newIntent(context).to(MyRewardActivity.class).launch();
                } else {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                }
                break;
            case R.id.userCount:
                // userCount and look_frend open the same contacts screen.
                if (isLogin()) {
                    Router.newIntent(context).to(MyContactsActivity.class).launch();
                } else {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }
}
