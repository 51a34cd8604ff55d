/*
 * Shows a three-page tab pager of shop lists and lets the user pay to pin their own shop. initData
 * sets the title, adds a right-hand action that opens the pin dialog, and builds the tabs, opening
 * the page given by the "index" intent extra. The pin dialog is built on first use and cached in
 * topDialog. Its confirm button posts to User/SetTop, and the reply leads to a success toast, a
 * recharge prompt when the message reports low balance, or a toast of the server message.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TabPagerAdapter2;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.AdavertBean;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.fragment.AttentionFragment;
import com.velredex.xrb.fragment.FollowListFragment;
import com.velredex.xrb.fragment.MyFollowFragment;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.VipDisplayHelper;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.google.android.material.tabs.TabLayout;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ShopHallActivity extends BaseActivity {

    /**
     * The three view fields are filled by ShopHallActivity_ViewBinding from the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.tab_main)
    TabLayout mTabLayout;
    @BindView(R.id.id_vp)
    ViewPager mViewPager;
    @BindView(R.id.iv_advert)
    ImageView ivAdvert;

    FragmentManager fragmentManager;
    /**
     * Built once, on the first tap of the right-hand action, and reused after that, so its text
     * reflects the VIP level read at that time.
     */
    private AlertDialog topDialog;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles by page position. setupTabs adds its fragments in the same order and hands both lists
     * to the adapter, so the two lists must stay aligned.
     */
    private List<String> tabTitles = Arrays.asList("热门店铺","我的关注", "我的粉丝");

    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("店铺大厅");
        setRightText("置顶店铺", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetTopDialog();
            }
        });
        setupTabs();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_hall;
    }

    private void loadAdvert() {
        HttpManager.get("Focus/Banner").execute(AdavertBean.class).subscribe(new MyProgressSubscriber<AdavertBean>(activity) {
            @Override
            public void onSuccess(final AdavertBean advert) {
                ImageLoader2.glide(activity, advert.getImg(), ivAdvert);
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(activity)
                                .putString("title", advert.getTitle())
                                .putString("url", advert.getLink())
                                .to(WebViewActivity.class).launch();
                    }
                });
            }
        });
    }


    private void setupTabs() {
        // Page to open first, defaulting to 0 when the caller passes no "index" extra.
        int index = getIntent().getIntExtra("index", 0);


        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(2)));


        List<Fragment> list = new ArrayList<>();
        list.add(AttentionFragment.newInstance(1));
        list.add(MyFollowFragment.newInstance(1));
        list.add(FollowListFragment.newInstance(2));

        TabPagerAdapter2 pagerAdapter = new TabPagerAdapter2(getSupportFragmentManager(), tabTitles,list);
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tab strip from the adapter, so the labels shown come
        // from the adapter's page titles and not only from the tabs added above.
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps one page on each side alive; with three pages, selecting the middle one keeps all
        // three fragments in memory.
        mViewPager.setOffscreenPageLimit(1);

        // Set after the adapter is attached so that the chosen page is the one displayed.
        mViewPager.setCurrentItem(index);
    }


    private void requestSetTop() {
        // DeviceParams is used as a JSONObject, and its string form becomes the JSON request body.
        JSONObject params = new com.velredex.xrb.base.DeviceParams(activity);
        PostRequest r = (PostRequest)HttpManager
                .post("User/SetTop")
                .upJson(params.toString());
        r.execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {
            @Override
            public void onSuccess(String value) {
                // data should be an Integer: 1 means pinned, and any other value (a non-Integer
                // counts as 0) comes with a message to show.
                BaseResult result = JSON.parseObject(value, BaseResult.class);
                int status = result.getData() instanceof Integer ? (int) result.getData() : 0;
                // Example: data 1 shows the success toast, while data 0 or a JSON string such as
                // "1" goes to the message branch.
                if(1 == status) {
                    showToast("置顶成功!");
                }else{
                    String msg = result.getMessage();
                    // The message must be non-null here, since contains is called on it. Only a
                    // message holding the low-balance phrase opens the recharge prompt; any other
                    // message is shown as a toast.
                    if(msg.contains("余额不足")){
                        showInsufficientBalanceDialog();
                    }else{
                        showToast(result.getMessage());
                    }
                }
            }

        });
    }

    /**
     * Confirming opens MyAssetsActivity; the confirm button's label is changed after show has been
     * called.
     */
    private void showInsufficientBalanceDialog() {
        CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(activity);
        commonConfirmDialog.show("温馨提醒", "余额不足，请及时充值！");
        commonConfirmDialog.positiveButton.setText("充值");
        commonConfirmDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                Router.newIntent(activity).to(MyAssetsActivity.class).launch();
            }
        });
    }

    private void showSetTopDialog() {
        // The view, listeners and text are set up only on the first call; later calls just show
        // the cached dialog.
        if(null == topDialog) {
            View contentTaskView = View
                    .inflate(activity, R.layout.dialog_task_manage, null);
            TextView negativeButton = contentTaskView.findViewById(R.id.negativeButton);
            TextView positiveButton = contentTaskView.findViewById(R.id.positiveButton);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topDialog.dismiss();
                }
            });
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the request starts, and the reply is handled inside
                    // requestSetTop.
                    topDialog.dismiss();
                    requestSetTop();
                }
            });
            TextView dialogTitle = contentTaskView.findViewById(R.id.dialogTitle);
            TextView auditTips = contentTaskView.findViewById(R.id.auditTips);
            EditText auditReason = contentTaskView.findViewById(R.id.auditReason);
            // The layout's reason input is hidden; only the title, the tip text and the two
            // buttons are used here.
            auditReason.setVisibility(View.GONE);

            dialogTitle.setText("商家推荐");
            StringBuffer sb = new StringBuffer();
            // VIP level 0 selects the full-price text, and any other level selects the member
            // branch.
            int vip = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(activity).getVIP();
            if(vip == 0){
                // Non-members see the full price, and the &nbsp; run pushes the link text to the
                // right.
                sb.append("推荐价格：10元/次 &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#45b8db'>开通会员></font>");
                sb.append("<br>(月VIP6折，季度VIP5折，年VIP4折)");
            }else {
                String vipStr = VipDisplayHelper.getInstance().getVipStr(vip);
                // 1 = monthly, 2 = quarterly, 3 = yearly membership
                String vipPrice = "6";
                if(vip == 1) {
                    vipPrice = "6";
                }else if(vip == 2){
                    vipPrice = "5";
                }else if(vip == 3){
                    vipPrice = "4";
                }
                sb.append("你好，" + vipStr +"您的置顶价格：" + vipPrice + "元/次");
                sb.append("<br>(月VIP6折，季度VIP5折，年VIP4折)").append(" <font color='#45b8db'>升级VIP></font>");
            }
            sb.append("<br><br>置顶店铺，显示在首页的【推荐店铺】和子页【店铺大厅->热门店铺】中。引起用户关注，从而获得得粉丝"
                    + " 。粉丝越多，发布的任务瀑光率越高。");
            // Parsed as HTML so the <br>, &nbsp; and coloured font tags render.
            auditTips.setText(Html.fromHtml(sb.toString()));
            // The whole tip text is one click target, so a tap anywhere on it, not just on the
            // coloured link, opens VipActivity.
            auditTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(activity).to(VipActivity.class).launch();
                }
            });
            // Not cancelable, so back presses and outside taps don't close it; only the two
            // buttons do.
            topDialog = new AlertDialog.Builder(activity)
                    .setView(contentTaskView)
                    .setCancelable(false)
                    .create();
            // The fullscreen flag is set on the dialog window, and the transparent background lets
            // the inflated layout supply the visible frame.
            topDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            topDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        topDialog.show();
    }

}
