/*
 * Logs a user in with a phone number and an SMS code. initData fills the number from the launching
 * intent's "phone" extra and wires two buttons: one asks VerifyCodeHelper to send a "login" code,
 * the other calls login. login builds a JSON body on DeviceParams, adding an MD5 of the cached
 * password and an MD5 signature, and posts it to "User/Login". On a non-null LoginBean it writes
 * the uid, auth token and login flag to SharedPref, then closes the screen.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Codec;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.LoginBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.VerifyCodeHelper;
import com.velredex.xrb.view.AutoClearEditText;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;

public class SmsActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    AutoClearEditText mobile;
    @BindView(R.id.et_code)
    AutoClearEditText etCode;

    @Override
    public void initData(Bundle savedInstanceState) {
        setHideToolBar();
        String phone = getIntent().getStringExtra("phone");
        mobile.setText(phone);
        // The same get_code view is handed to postCode together with the typed number; when the
        // number field is empty the click does nothing.
        TextView getCodeView=findViewById(R.id.get_code);
        findViewById(R.id.get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = mobile.getText().toString();
                if (!TextUtils.isEmpty(number)) {
                    VerifyCodeHelper.getInstence().postCode(activity, number, "login", getCodeView);
                }
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code=etCode.getText().toString();
                // Only the code is checked for emptiness; an empty code shows a toast and sends
                // nothing, while the mobile field is passed on as it stands.
                if (!TextUtils.isEmpty(code)){
                    login(mobile.getText().toString(), code);
                }else {
                    showToast("请输入短信验证码");
                }
            }
        });

    }



    /**
     * The request runs asynchronously through the subscriber, and any exception thrown while
     * building or sending it is printed and swallowed, so the caller never gets a result back.
     */
    public void login(String mobile,String code) {

        try {
            DeviceParams dp = new DeviceParams(activity);
            try {

                String cachePwd = SharedPref.getInstance(activity).getPwd();
                dp.put("Mobile", mobile);
                // The password sent is an MD5 digest of the one already cached in SharedPref, not
                // of anything typed on this screen.
                dp.put("Pwd", Codec.MD5.getMessageDigest(cachePwd.getBytes()));
                dp.put("code", code);
                // timestamp and nonce are read back from dp rather than generated here, so the
                // signature covers the same values the body carries; a JSONException skips the
                // remaining puts, but the request below still goes out with whatever was added.
                String timestap = dp.getString("timestamp");
                String nonce = dp.getString("nonce");
                //签名串：手机号、随机数、时间戳和应用密钥（随机数和时间戳取 DeviceParams 发送的值）
                String signString = "mobile={" + mobile + "}&nonce={" + nonce + "}&timestamp={" + timestap + "}&appsecret={YOUR_APP_SECRET}";
                dp.put("sign", Codec.MD5.getMessageDigest(signString.getBytes()));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpManager.post("User/Login").upJson(dp.toString())
                    .execute(LoginBean.class)
                    .subscribe(new MyProgressSubscriber<LoginBean>(activity) {

                        @Override
                        public void onSuccess(LoginBean bean) {
                            // A null bean and onError both show the same failure toast and leave
                            // the screen open for another try.
                            if (bean == null) {
                                showToast("短信验证码验证失败!");
                            } else { // stored as the password login stores it (the password is cached already)
                                SharedPref sp = SharedPref.getInstance(activity);
                                sp.setUid(bean.getNewU().getUID());
                                sp.setAuthtoken(bean.getNewU().getAuthToken());
                                sp.saveIsLogin(true);
                                showToast("登录成功");
                                finish();
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            showToast("短信验证码验证失败!");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_sms;
    }
}
