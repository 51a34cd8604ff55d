package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Codec;
import cn.droidlover.xdroidmvp.router.Router;

import com.coorchice.library.SuperTextView;
import com.umeng.socialize.UMShareAPI;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.LoginBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.VerifyCodeHelper;
import com.velredex.xrb.view.AutoClearEditText;
import com.zhouyou.http.exception.ApiException;

/**
 * 手机号 + 密码登录；登录成功后保存 uid、authtoken、密码和登录状态，返回上一页
 */
public class LoginActivity extends BaseActivity {
    ImageView backIv;
    ImageView logo;
    AutoClearEditText etMobile;
    AutoClearEditText etPwd;
    TextView getCode;
    LinearLayout accountLoginLayout;
    TextView regist;
    TextView forgetPassword;
    SuperTextView btnLogin;
    CheckBox icRuleCheck;
    TextView tvRule;
    ImageView imgWeixin;
    LinearLayout service;
    LinearLayout content;
    NestedScrollView scrollView;
    RelativeLayout root;
    TextView contact;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setHideToolBar();
    }

    void onViewClicked(View view) {
        String phone = etMobile.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.get_code:
                VerifyCodeHelper.getInstence().postCode(activity, phone, "login", getCode);
                break;
            case R.id.regist:
                Router.newIntent(activity).to(RegisterActivity.class).launch();
                break;
            case R.id.forget_password:
                // 短信验证码登录，SmsActivity 会带上这里输入的密码
                SharedPref.getInstance(activity).setPwd(etPwd.getText().toString());
                Router.newIntent(activity).putString("phone", phone).to(SmsActivity.class).launch();
                break;
            case R.id.btn_login:
                login(phone, etPwd.getText().toString());
                break;
            case R.id.tv_rule:
                Router.newIntent(activity).putString("title", "闲人帮用户协议").putString("url", "http://www.host.example/xrb/xyonghuxieyi.html")
                        .to(WebViewActivity.class).launch();
                break;
            case R.id.img_weixin:
                Router.newIntent(activity).putInt("isForget", 1).to(WXBindActivity.class).launch();
                break;
            case R.id.contact:
                Router.newIntent(activity).to(ContactActivity.class).launch();
                break;
        }
    }

    private void login(String mobile, String pwd) {
        if (!icRuleCheck.isChecked()) {
            showToast("请先阅读并同意用户协议");
            return;
        }
        if (mobile.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        DeviceParams dp = new DeviceParams(activity);
        try {
            dp.put("Mobile", mobile);
            dp.put("Pwd", Codec.MD5.getMessageDigest(pwd.getBytes()));
            String nonce = dp.getString("nonce");
            //签名串：手机号、随机数、时间戳和应用密钥（随机数和时间戳取 DeviceParams 发送的值）
            String signString = "mobile={" + mobile + "}&nonce={" + nonce + "}&timestamp={" + dp.getString("timestamp") + "}&appsecret={YOUR_APP_SECRET}";
            dp.put("sign", Codec.MD5.getMessageDigest(signString.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpManager.post("User/Login").upJson(dp.toString())
                .execute(LoginBean.class)
                .subscribe(new MyProgressSubscriber<LoginBean>(activity) {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        SharedPref sp = SharedPref.getInstance(activity);
                        sp.setUid(bean.getNewU().getUID());
                        sp.setAuthtoken(bean.getNewU().getAuthToken());
                        sp.setPwd(pwd);
                        sp.saveIsLogin(true);
                        showToast("登录成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToast(e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
