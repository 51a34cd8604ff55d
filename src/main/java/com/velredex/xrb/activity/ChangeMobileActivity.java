/*
 * Lets the user replace their phone number. The screen shows the name and old number passed in the
 * intent, then takes an ID card number, the new number and an SMS code. "Get code" checks the
 * inputs, prepares a countdown task and posts "Mobile/CodeUpd". Only when that request succeeds
 * does it schedule the task on the shared Timer, which shows the remaining seconds on the button
 * once per second. Submit checks the inputs and posts "User/UpdMo"; on success it saves the
 * returned uid and auth token to SharedPref and closes.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperButton;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.ChangeMobileBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ToastUtils;
import com.velredex.xrb.view.CommonConfirmDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMobileActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.oldmobile)
    TextView oldmobile;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getcode)
    SuperTextView getcode;
    @BindView(R.id.submit)
    SuperButton submit;
    /**
     * Name from the intent, sent as TrueName when requesting a code.
     */
    private String trueName;
    private String pendingText;
    // 定义计时器
    private Timer timer = new Timer();
    /**
     * Replaced by a new task each time a code is requested; the success callback schedules
     * whichever task is current.
     */
    private TimerTask countdownTask;
    // 当前剩余时间
    int secondsLeft = 0;

    private void sendVerificationCode(String mobile, String trueName, String IDCard) {
        // The request body starts from DeviceParams, a JSONObject, and the three fields are added
        // to it.
        JSONObject info = new DeviceParams(activity);

        try {
            info.put("Mobile", mobile);
            info.put("TrueName", trueName);
            info.put("IDCard", IDCard);

        } catch (JSONException e) {
            // If a put fails, the error is only printed and the request is still sent.
            e.printStackTrace();
        }
        HttpManager.post("Mobile/CodeUpd").upJson(info.toString()).execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {

            @Override
            public void onSuccess(String response) {
                BaseResult result = JSON.parseObject(response, BaseResult.class);
                // Passes only when getData returns the Integer 1; null or any other value falls
                // through to the dialog.
                if (Integer.valueOf(1).equals(result.getData())) {
                    ToastUtils.showToast("验证码发送成功");
                    //开始执行定时器
                    timer.schedule(countdownTask, 0, 1000);
                } else {
                    // Shows the server's message in a dialog whose confirm does nothing more.
                    CommonConfirmDialog dialog = new CommonConfirmDialog(activity);
                    dialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    });
                    dialog.show("温馨提示", result.getMessage());
                }

            }
        });
    }


    private void startCountdown(String Mobile, String trueName, String IDCard) {
        //定时器
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so view updates are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (secondsLeft <= 0) {
                            // 倒计时结束，启用“获取验证码”按钮
                            getcode.setEnabled(true);

                            getcode.setText("获取验证码");
                            getcode.setClickable(true);
                            // Stops this task from running again; the Timer itself stays alive for
                            // later requests.
                            countdownTask.cancel();
                        } else {
                            // 更新按钮文本
                            getcode.setText(secondsLeft + "S");
                            getcode.setEnabled(false);
                        }
                        // 更新剩余时间
                        --secondsLeft;
                    }
                });
            }
        };
        //发送验证码
        secondsLeft = 60;
        sendVerificationCode(Mobile, trueName, IDCard);

    }

    private void changeMobile(String mobile, String code, String idcard) {

        JSONObject info = new DeviceParams(activity);

        try {
            info.put("Mobile", mobile);
            info.put("Code", code);
            info.put("IDCard", idcard);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("User/UpdMo").upJson(info.toString()).execute(ChangeMobileBean.class).subscribe(new MyProgressSubscriber<ChangeMobileBean>(activity) {
            @Override
            public void onSuccess(ChangeMobileBean detail) {

                // Status 1 means the change succeeded and a new uid and token are returned; any
                // other status shows its description.
                if (detail.getStatus() == 1) {
                    ChangeMobileBean.NewBean newID = detail.getNewU();
                    int uid = newID.getUID();
                    String authtoken = newID.getAuthtoken();
                    SharedPref sp = SharedPref.getInstance(activity);
                    // Overwrites the saved session credentials with the ones for the new number.
                    sp.setUid(uid + "");
                    sp.setAuthtoken(authtoken);
                    showToast("修改成功");
                    finish();
                } else {
                    showToast(detail.getStatusDesc());
                }
            }

        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("更改手机号");
        trueName = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        // The name is shown only when non-empty, but the old number is set even when the extra is
        // null.
        if (!TextUtils.isEmpty(trueName)) {
            name.setText(trueName);
        }
        oldmobile.setText(phone);
    }

    @OnClick({R.id.getcode, R.id.submit})
    public void onViewClicked(View view) {
        // Read once before the switch because both branches check these fields.
        String mobileNumber = mobile.getText().toString();
        String Idcard = idcard.getText().toString();
        switch (view.getId()) {
            case R.id.getcode:  //获取验证码
                // The ID card is checked before the mobile, so when both are empty only the ID
                // card prompt appears.
                if (!TextUtils.isEmpty(Idcard)) {

                    if (!TextUtils.isEmpty(mobileNumber)) {
                        startCountdown(mobileNumber, trueName, Idcard);
                    } else {
                        showToast("请填写手机号");
                    }
                } else {
                    showToast("请填写身份证号码");
                }


                break;
            case R.id.submit:  //提交
                String verify = code.getText().toString();

                // Same order as above, with the verification code checked last.
                if (!TextUtils.isEmpty(Idcard)) {

                    if (!TextUtils.isEmpty(mobileNumber)) {

                        if (!TextUtils.isEmpty(verify)) {
                            changeMobile(mobileNumber, verify, Idcard);
                        } else {
                            showToast("请填写验证码");
                        }
                    } else {
                        showToast("请填写手机号");
                    }
                } else {
                    showToast("请填写身份证号码");
                }


                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_mobile;
    }
}
