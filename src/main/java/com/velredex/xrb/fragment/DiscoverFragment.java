/*
 * Shows a three-column grid of menu entries loaded from "App/More", and routes each tap by the
 * entry's text label. initData creates the single menuItems list and the adapter that shares it,
 * then calls getDataFromServer, whose callback refills that same list in place and notifies the
 * adapter. A tap either opens an in-app screen, hands off to a third-party offer wall, or starts
 * the voice-ad flow. That flow runs a status check, then loads an ad, then posts to
 * "HXAd/VoiceRed" with a persistent random device identity.
 */
package com.velredex.xrb.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.MainActivity;
import com.velredex.xrb.R;
import com.velredex.xrb.activity.BrowseTaskActivity;
import com.velredex.xrb.activity.EverdayActivity;
import com.velredex.xrb.activity.PackageActivity;
import com.velredex.xrb.activity.RankingActivity;
import com.velredex.xrb.activity.SigninActivity;
import com.velredex.xrb.activity.WaimaiHbActivity;
import com.velredex.xrb.activity.WebViewActivity;
import com.velredex.xrb.adapter.DiscoverAdapter;
import com.velredex.xrb.base.BaseAppActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.HomeBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ToolUtils;
import com.duoyou.task.openapi.DyAdApi;
import com.google.gson.reflect.TypeToken;
import com.lansalix.ad.entrance.IVoiceCheckStatusListener;
import com.lansalix.ad.entrance.IVoiceResultListener;
import com.lansalix.ad.entrance.JSpeechVoice;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverFragment extends BaseAppActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * One list instance shared with the adapter. It is cleared and refilled, never replaced, so
     * the adapter always sees current data. It is null until initData runs.
     */
    private List<HomeBean.IFaceBean> menuItems;

    private DiscoverAdapter adapter;

    /**
     * Set by DiscoverFragment_ViewBinding; null before binding and after unbind.
     */
    @BindView(R.id.recyclerview)
    PRecyclerView recyclerview;


    /**
     * The ad loads only after checkAdSpeechStatus reports success, and the server reward is
     * requested only from voiceSuccess. A failed check just logs a message and shows nothing to
     * the user.
     */
    private void startVoiceReward() {
        IVoiceCheckStatusListener listener = new IVoiceCheckStatusListener() {
            @Override
            public void checkStatusFail() {
                cn.droidlover.xdroidmvp.log.XLog.d("校验失败");
            }

            @Override
            public void checkStatusSuccess() {
                cn.droidlover.xdroidmvp.log.XLog.d("校验成功");
                // This inner listener reuses the outer variable name but is a different type,
                // IVoiceResultListener.
                IVoiceResultListener listener = new IVoiceResultListener() {
                    @Override
                    public void voiceSuccess(int i) {
                        // The int argument is ignored; the reward request carries only device
                        // parameters and the identity.
                        requestVoiceReward();
                    }

                    // Errors, media events and close do nothing, so no reward is requested for
                    // them.
                    @Override
                    public void voiceError(int i, @org.jetbrains.annotations.NotNull String s) {

                    }

                    @Override
                    public void openMediaVoice() {

                    }

                    @Override
                    public void closeMediaVoice() {

                    }

                    @Override
                    public void voiceClose() {

                    }
                };
                // Uses the same user id, "rewardStr" and two zero arguments as the status check
                // below.
                JSpeechVoice.loadRewardVoiceAd(
                        context,getUID(), "rewardStr", 0, 0,
                         listener
                );
            }

        };

        // Only the success callback continues the flow.
        JSpeechVoice.checkAdSpeechStatus(
                context,getUID(), "rewardStr", 0, 0,
                listener);
    }

    /**
     * The request body is DeviceParams plus "DeviceNo", taken from getIdentity, sent as JSON.
     */
    private void requestVoiceReward(){
        String identity = getIdentity();
        cn.droidlover.xdroidmvp.log.XLog.d("UUID:"+identity);
        JSONObject params = new DeviceParams(context);
        // If put fails, the trace is printed and the request is still sent without DeviceNo.
        try {
            params.put("DeviceNo", identity);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest request = HttpManager.post("HXAd/VoiceRed")
                .upJson(params.toString());

        // The response is read as an Integer. Only the value 1 is logged as success; any other
        // value is accepted silently.
        request.execute(Integer.class)
                .subscribe(new MyProgressSubscriber<Integer>(context) {
                    @Override
                    public void onSuccess(Integer jsonObject) {
                        if (1 == jsonObject){
                            cn.droidlover.xdroidmvp.log.XLog.d("调用成功");
                        }

                    }
                });
    }

    /**
     * 拉起小程序
     */
    private void launchMiniProgram(){
        // A new IWXAPI is created on every call, and the boolean returned by sendReq is not
        // checked.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ID"; // 小程序原始id
        req.path = "/pages/coupons/index";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
    @Override
    public int getLayoutId() {
        // This layout must contain R.id.recyclerview, because the view binding requires it.
        return  R.layout.activity_attention;
    }

    @Override
    protected void getDataFromServer() {
        // MyProgressSubscriber shows this dialog while the request runs. Each getDialog call
        // builds a new spinner.
        IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("网络加载中...");
                return progressDialog;
            }
        };

        // The TypeToken keeps the generic element type, so each item is parsed into an IFaceBean.
        HttpManager.get("App/More").<List<HomeBean.IFaceBean>>execute(new TypeToken<List<HomeBean.IFaceBean>>() {
        }.getType())
                .subscribe(new MyProgressSubscriber<List<HomeBean.IFaceBean>>(context,progressDialog) {
                    @Override
                    public void onSuccess(List<HomeBean.IFaceBean> juhe) {

                        // Clearing first makes a reload replace the menu. A null body leaves the
                        // grid empty instead of showing old items.
                        menuItems.clear();
                        if (juhe!=null){
                            menuItems.addAll(juhe);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Returns a random UUID stored under "identity" in the default preferences. The first call
     * creates and saves it, and later calls return the same string until app data is cleared.
     * apply writes in the background, but the value is returned at once either way.
     */
    public String getIdentity() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String identityToken = preferences.getString("identity", null);
        if (identityToken == null) {
            identityToken = UUID.randomUUID().toString();
            preferences.edit().putString("identity", identityToken).apply();
        }
        return identityToken;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Order matters here: the list and the adapter must exist before getDataFromServer, whose
        // callback clears menuItems and notifies the adapter.
        menuItems=new ArrayList<>();

        adapter=new DiscoverAdapter(R.layout.item_discover_menu,menuItems);
        // Three cells per row.
        recyclerview.setLayoutManager(new GridLayoutManager(context,3));
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);

        cn.droidlover.xdroidmvp.view.recyclerview.WideDividerItemDecoration itemDecoration=new cn.droidlover.xdroidmvp.view.recyclerview.WideDividerItemDecoration(context,0,5);
        recyclerview.addItemDecoration(itemDecoration);

        adapter.setOnItemClickListener(this);

        // Loads the menu as soon as the grid is set up.
        getDataFromServer();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatch is by display text, so a label that matches no case does nothing. position
        // indexes menuItems directly, which lines up because the adapter shares that list.
        String s = menuItems.get(position).getIFTxt();

        // Used only by the "热门活动" case, which appends "uid=" with no separator. The link must
        // therefore already end in "?" or "&": for example "a?" with uid 42 becomes "a?uid=42".
        String link = menuItems.get(position).getLink();

        // The cached OAID, or "" if none is stored. It is read on every tap, even for cases that
        // don't use it.
        String mMediaoaid =cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("OAID", "");
        cn.droidlover.xdroidmvp.log.XLog.d("TT","OAID:"+mMediaoaid);
        switch (s){
            case "排行榜":
                cn.droidlover.xdroidmvp.router.Router.newIntent(context).to(RankingActivity.class).launch();
                break;
            case "每周福利":
                cn.droidlover.xdroidmvp.router.Router.newIntent(context).to(EverdayActivity.class).launch();
                break;
            case "外卖红包":
                cn.droidlover.xdroidmvp.router.Router.newIntent(context).to(WaimaiHbActivity.class).launch();
                break;
            case "多游试玩":
                DyAdApi.getDyAdApi().setTitleBarColor(R.color.theme_color);
                DyAdApi.getDyAdApi().setTitle("多游试玩");
                DyAdApi.getDyAdApi().jumpAdList(context,getUID(),0);

                // The voice SDK's OAID is refreshed here, after the ad list has been opened.
                JSpeechVoice.refreshOaid(mMediaoaid);
                break;
            case "语音红包":
                // The OAID is refreshed first, ahead of the status check.
                JSpeechVoice.refreshOaid(mMediaoaid);
                startVoiceReward();
                break;
            case "浏览赚钱":
                cn.droidlover.xdroidmvp.router.Router.newIntent(context).to(BrowseTaskActivity.class).launch();
                break;
            case "闲玩赚钱":
                try {
                    // When the OAID is empty, getIMEI is used instead. Only the local value
                    // changes; the stored OAID does not.
                    if (TextUtils.isEmpty(mMediaoaid)) {
                        mMediaoaid = ToolUtils.getIMEI(context);
                    }

                    cn.droidlover.xdroidmvp.log.XLog.d("OAID:" + mMediaoaid);
                    // The colour is an ARGB int, so an opaque 0xFFFF5722 formats as "#FFFF5722",
                    // eight digits with the alpha first.
                    String colors = String.format(
                            "#%06X",
                            getResources().getColor(R.color.theme_color));
                    XWADPageConfig config = new XWADPageConfig
                            .Builder(getUID())
                            .actionBarBgColor(colors)
                            .actionBarTitle("闲玩")
                            .pageType(0)
                            .msaOAID("" + mMediaoaid)
                            .build();
                    XWADPage.jumpToAD(config);
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "游戏试玩":
                try {
                    if (TextUtils.isEmpty(mMediaoaid)) {
                        mMediaoaid = ToolUtils.getIMEI(context);
                    }
                    cn.droidlover.xdroidmvp.log.XLog.d("OAID:" + mMediaoaid);
                    // Uses the same OAID fallback as the case above, and passes it with the user
                    // id.
                    com.pceggs.workwall.util.PceggsWallUtils.loadAd(
                            context
                            , "YOUR_PCEGGS_APP_ID",
                            "YOUR_PCEGGS_APP_KEY", getUID(),
                            mMediaoaid);
                } catch (Exception e){
                    e.printStackTrace();
                }

                break;
            // Switches MainActivity to tab 2 instead of opening a screen, so the host must be a
            // MainActivity.
            case "邀请好友":
                ((MainActivity)getActivity()).changeFragment(2);
                break;
            case "红包大厅":
                cn.droidlover.xdroidmvp.router.Router.newIntent(context).to(PackageActivity.class).launch();
                break;

            case "每日签到":
                cn.droidlover.xdroidmvp.router.Router.newIntent(context).to(SigninActivity.class).launch();
                break;

            case "热门活动":
                // Opens the web view with a fixed title and the link with the uid appended, as in
                // the example at the link line.
                cn.droidlover.xdroidmvp.router.Router.newIntent(context).putString("title","热门活动").putString("url",link+"uid="+getUID()).to(WebViewActivity.class).launch();

                break;


        }
    }

}
