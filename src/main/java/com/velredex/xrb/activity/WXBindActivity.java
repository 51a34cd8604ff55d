/*
 * Starts a WeChat authorization through the Umeng social API and, depending on the "isForget"
 * extra, either logs in with the returned id or binds the WeChat account. onViewClicked starts the
 * authorization, and authListener receives the user data map and picks loginWithWeChat or
 * bindWeChat. Both methods post JSON built on the device parameters. On success they write login
 * state to SharedPref, set RESULT_OK and finish. onActivityResult forwards results to UMShareAPI
 * so it can complete the authorization and call authListener.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Codec;

import com.alibaba.fastjson.JSON;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.LoginBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouyou.http.exception.ApiException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXBindActivity extends BaseActivity {


    @BindView(R.id.actionName)
    TextView actionName;
    @BindView(R.id.weChatLogin)
    ImageView weChatLogin;
    @BindView(R.id.weChatLayout)
    LinearLayout weChatLayout;

    /**
     * Read from the intent; sent as the second argument of the bind request and saved as the auth
     * token when binding succeeds.
     */
    private String token;
    /**
     * True only when the "isForget" extra equals 1; makes the auth callback log in instead of
     * binding.
     */
    private boolean isForget;
    /**
     * Only changes the bind success toast: 0 shows a welcome-back message, any other value a bound
     * message.
     */
    private int bindType;




    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }


        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // data holds the user fields returned by the authorization; both paths read its "uid"
            // entry.
            if (isForget) {

                loginWithWeChat(data);

            } else {

                bindWeChat(data);
            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            // Authorization errors only show a toast, and the screen stays open for another try.
            showToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * Sends the authorization's "uid" as OpenID to the WeChat login endpoint. A JSONException
     * while filling the body is only printed, and the request still goes out.
     */
    private void loginWithWeChat(final Map<String, String> data) {
        JSONObject body = new DeviceParams(activity);
        try {
            body.put("OpenID", data.get("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("User/WxLogin")
                .upJson(body.toString())
                .execute(LoginBean.class)
                .subscribe(new MyProgressSubscriber<LoginBean>(activity) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showToast("调用微信中...");
                    }


                    @Override
                    public void onSuccess(LoginBean bean) {
                        // A null bean counts as a failed login; the toast is shown and the screen
                        // stays open.
                        if (bean == null) {
                            showToast("账号或者密码错误!");
                        } else { // stored as the password login stores it
                            SharedPref sp = SharedPref.getInstance(activity);
                            sp.setUid(bean.getNewU().getUID());
                            sp.setAuthtoken(bean.getNewU().getAuthToken());
                            // Uid and token are written before the logged-in flag, and RESULT_OK
                            // is set before finish so the caller receives it.
                            sp.saveIsLogin(true);
                            showToast("登录成功");
                            setResult(RESULT_OK);
                            finish();
                        }

                    }


                });

    }


    /*
     * 绑定微信
     * */
    private void bindWeChat(final Map<String, String> data) {
        // The body starts from the device parameters and adds the ids, a signature, nickname,
        // gender and avatar link from the authorization map.
        JSONObject body = new DeviceParams(activity);
        try {
            body.put("OpenID", data.get("uid"));
            body.put("UnionID", data.get("openid"));

            // The signature is an MD5 digest of the unionid and openid values, comma-joined with a
            // fixed suffix; changing the order or separator changes the digest. This local exists
            // only inside the try block.
            String token =
                    Codec.MD5.getMessageDigest((data.get("unionid") + "," + data.get("openid") + ",SIGN_SALT_PLACEHOLDER").getBytes());

            body.put("Token", token);
            body.put("NickName", data.get("name"));
            body.put("Sex", data.get("gender"));
            body.put("HeadimgUrl", data.get("iconurl"));




        } catch (JSONException e) {
            e.printStackTrace();
        }

        // token here is the field read from the intent, not the digest computed above.
        HttpManager.post("User/WxBind", token)
                .upJson(body.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showToast("调用微信中...");
                    }

                    @Override
                    public void onSuccess(String model) {

                        BaseResult baseResult = JSON.parseObject(model, BaseResult.class);

                        // Success means only a data value equal to the integer 1.
                        // Integer.valueOf(1).equals treats a null data as failure, which shows the
                        // server's message.
                        if (Integer.valueOf(1).equals(baseResult.getData())) {
                            //  绑定成功 保存token
                            SharedPref.getInstance(activity).setAuthtoken(token);

                            SharedPref.getInstance(activity).saveIsLogin(true);

                            showToast(bindType == 0 ? "欢迎回来!" : "绑定成功");
                            setResult(RESULT_OK);

                            finish();
                        } else {
                            showToast(baseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        token = getIntent().getStringExtra("token");
        bindType = getIntent().getIntExtra("isBind", 0);  // 0 登陆调用  1 绑定调用
        // Only the value 1 selects login; a missing extra means bind.
        isForget = getIntent().getIntExtra("isForget", 0) == 1;

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_wxbind;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }


    @OnClick(R.id.weChatLogin)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weChatLogin:

                // Starts the authorization; its result arrives later through authListener.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);


                break;
        }
    }
}
