package com.velredex.xrb.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the SMS code for register/login and counts the code button down for 60 s.
 */
public class VerifyCodeHelper {
    private static VerifyCodeHelper instance;

    public static VerifyCodeHelper getInstence() {
        if (instance == null) {
            instance = new VerifyCodeHelper();
        }
        return instance;
    }

    /**
     * type is "register" or "login". Data 1 means the code was sent; otherwise the server message
     * is shown and the button stays enabled.
     */
    public void postCode(Activity activity, String mobile, String type, final TextView codeButton) {
        JSONObject info = new DeviceParams(activity);
        try {
            info.put("Mobile", mobile);
            info.put("Type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        codeButton.setEnabled(false);
        HttpManager.post("Mobile/Code").upJson(info.toString()).execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String response) {
                        BaseResult result = JSON.parseObject(response, BaseResult.class);
                        if ("1".equals(String.valueOf(result.getData()))) {
                            ToastUtils.showToast("验证码发送成功");
                            startCountdown(codeButton);
                        } else {
                            codeButton.setEnabled(true);
                            ToastUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        codeButton.setEnabled(true);
                    }
                });
    }

    private void startCountdown(final TextView codeButton) {
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeButton.setText((millisUntilFinished + 999) / 1000 + "S");
            }

            @Override
            public void onFinish() {
                codeButton.setText("获取验证码");
                codeButton.setEnabled(true);
            }
        }.start();
    }
}
