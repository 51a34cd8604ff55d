/*
 * Registration screen: it collects a phone number, an SMS code, a password and its confirmation,
 * checks them locally, and posts them as JSON to "User/Regist". initData sets the title, a
 * right-side action, the input types and the styled agreement line. onClick handles the three
 * bound views: it can register, request an SMS code through VerifyCodeHelper, or open the
 * agreement in WebViewActivity. register builds the body on top of DeviceParams and reads that
 * object's "nonce" and "timestamp" back for the signature. The screen closes when the server's
 * data field equals 1.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Codec;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.SpanUtils;
import com.velredex.xrb.utils.VerifyCodeHelper;
import com.velredex.xrb.view.AutoClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotated fields are injected by ButterKnife from the R.id values given in each annotation.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    AutoClearEditText mEtMobile;
    @BindView(R.id.et_pwd)
    AutoClearEditText mEtPwd;
    @BindView(R.id.et_rpwd)
    AutoClearEditText mEtRpwd;
    @BindView(R.id.btn_register)
    TextView mBtnRegister;
    @BindView(R.id.et_code)
    AutoClearEditText etCode;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("注册");

        // The "登录" (log in) action only finishes this screen and does not start a new one.
        setRightText("登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEtMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        mEtPwd.setType(AutoClearEditText.TYPE.PASSWORD);
        mEtRpwd.setType(AutoClearEditText.TYPE.PASSWORD);

        // Builds the agreement line from a bullet scaled to 0.8, a black lead-in and the agreement
        // title in dark red.
        SpannableStringBuilder builder = SpanUtils.getBuilder("●").setProportion(0.8f).append("注册代表阅读并同意").setForegroundColor(getResources().getColor(R.color.black))
                .append("《闲人帮用户协议》").setForegroundColor(getResources().getColor(R.color.holo_red_dark))
                .create();
        tvRule.setText(builder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    @OnClick({R.id.btn_register, R.id.get_code, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                String mobile, pwd, rpwd, code;
                mobile = mEtMobile.getText().toString();
                pwd = mEtPwd.getText().toString();
                rpwd = mEtRpwd.getText().toString();
                code = etCode.getText().toString();

                // Checks run in a fixed order and stop at the first failure, so exactly one toast
                // appears: empty mobile, empty code, length not 11, empty password, then a
                // confirmation that is empty or different. Example: a 10-character "1381234567"
                // with a code passes the first two checks and gets the wrong-number toast. Only
                // length is checked, not digits.
                if (!TextUtils.isEmpty(mobile)) {
                    if (!TextUtils.isEmpty(code)) {
                        if (mobile.length() == 11) {
                            if (!TextUtils.isEmpty(pwd)) {
                                // The confirmation must be an exact, case-sensitive match.
                                if (!TextUtils.isEmpty(rpwd) && pwd.equals(rpwd)) {
                                    register(mobile,pwd,code);
                                }else {
                                    showToast("请输入正确的确认密码");
                                }
                            }else {
                                showToast("请输入密码");
                            }
                        }else {
                            showToast("请输入正确的手机号!");
                        }
                    }else {
                        showToast("请输入短信验证码");
                    }
                }else {
                    showToast("请输入手机号");
                }
                break;
            case R.id.get_code:
                String phone;
                phone = mEtMobile.getText().toString();
                // Only emptiness is checked here, so a number of any length is passed to
                // VerifyCodeHelper with the "register" purpose and the getCode view.
                if (!TextUtils.isEmpty(phone)) {
                    VerifyCodeHelper.getInstence().postCode(activity, phone, "register", getCode);
                } else {
                    showToast("请输入正确的手机号!");
                }
                break;
            case R.id.tv_rule:
                // Opens the agreement page in WebViewActivity, passing its title and url as
                // extras.
                Router.newIntent(activity)
                        .putString("title", "用户协议")
                        .putString("url", "http://www.agreement.example/user-agreement.html")
                        .to(WebViewActivity.class)
                        .launch();
                break;
        }
    }

    public void register(String mobile,String Pwd,String code) {
        try {
            // The DeviceParams object is itself the request body, so its fields are sent along
            // with the registration fields added below.
            JSONObject object = new DeviceParams(activity);
            try {
                object.put("Mobile", mobile);
                // The password is sent as an MD5 digest of its bytes in the platform default
                // charset.
                object.put("Pwd", Codec.MD5.getMessageDigest(Pwd.getBytes()));
                object.put("code", code);

                // Request signature over mobile, the nonce and timestamp that DeviceParams sends, and app secret
                String timestamp=object.getString("timestamp");
                // Braces stay in the signed text: for mobile 13812345678, nonce "ab" and timestamp
                // "100", it begins "mobile={13812345678}&nonce={ab}&timestamp={100}".
                String url="mobile={"+mobile+"}&nonce={"+object.getString("nonce")+"}&timestamp={"+timestamp+"}&appsecret={YOUR_APP_SECRET}";
                object.put("sign", Codec.MD5.getMessageDigest(url.getBytes()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpManager.post("User/Regist")
                    .upJson(object.toString())
                    .execute(String.class)
                    .subscribe(new MyProgressSubscriber<String>(activity) {
                        @Override
                        public void onSuccess(String data) {
                            BaseResult result = JSON.parseObject(data, BaseResult.class);
                            // A null data value counts as failure, and any failure shows the
                            // server's message instead of closing.
                            if (Integer.valueOf(1).equals(result.getData())) {
                                showToast("注册成功");
                                finish();
                            } else {
                                showToast(result.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
