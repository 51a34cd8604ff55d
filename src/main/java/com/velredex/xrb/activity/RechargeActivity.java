/*
 * Runs the top-up screen: it loads the user's balance and limits, lets the user pick a preset
 * amount or type one, and choose Alipay (payType 1) or WeChat (payType 2). On confirm it checks
 * real-name status and the amount limits, then asks the server for an encrypted payment payload.
 * The Alipay payload is decrypted and handed to PayHelper; the WeChat payload is decrypted into a
 * URL opened in WxPayWebActivity. Success from any route, whether the PayHelper callback, a
 * "success" broadcast or RESULT_OK for request 1001, ends with a toast, RESULT_OK and finish. The
 * callback and broadcast routes both pass through the shared handler.
 */
package com.velredex.xrb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Codec;
import cn.droidlover.xdroidmvp.router.Router;

import com.allen.library.shape.ShapeRelativeLayout;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.MyAssetsBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.pay.PayHelper;
import com.velredex.xrb.wxapi.WxPayHelper;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值中心
 */
public class RechargeActivity extends BaseActivity {
    @BindView(R.id.blance)
    TextView blance;//余额

    @BindView(R.id.money)
    EditText moneyTv;
    @BindView(R.id.money1)
    RadioButton money1;
    @BindView(R.id.money2)
    RadioButton money2;
    @BindView(R.id.money3)
    RadioButton money3;
    @BindView(R.id.money4)
    RadioButton money4;
    @BindView(R.id.rg_money)
    RadioGroup rgMoney;

    @BindView(R.id.tvalipay)
    TextView tvalipay;
    @BindView(R.id.alipay_select)
    ImageView alipaySelect;
    @BindView(R.id.ll_pay1)
    ShapeRelativeLayout llPay1;
    @BindView(R.id.wxpay_select)
    ImageView wxpaySelect;

    @BindView(R.id.ll_pay2)
    ShapeRelativeLayout llPay2;


    @BindView(R.id.btnConfirm)
    SuperTextView btnConfirm;

    /**
     * Null until the first successful info response; confirm needs it for the minimum and the
     * per-channel maximum and refetches instead of paying while it is null.
     */
    private MyAssetsBean assets;
    private PayHelper aliPayHelper;
    private WxPayHelper wxPayHelper;
    /**
     * Only onClick changes this, so Alipay stays selected until the user taps the second pay row.
     */
    private int payType = 1; //1 支付宝  2微信

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        // A preset choice is written into the input box, so confirm always reads the amount from
        // moneyTv whether it was typed or picked.
        rgMoney.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // If checkedId matches no preset, for example -1 when the group is cleared, the
                // box is emptied.
                String content = "";
                switch (checkedId) {
                    case R.id.money1:
                        content = "30";
                        break;
                    case R.id.money2:
                        content = "50";
                        break;
                    case R.id.money3:
                        content = "100";
                        break;
                    case R.id.money4:
                        content = "200";
                        break;

                }
                moneyTv.setText(content);
                // Puts the cursor after the new text; for "100" it lands at position 3.
                moneyTv.setSelection(content.length());

            }
        });
    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        // Only success is handled in this callback; assets and the balance label change only when
        // a response arrives.
        HttpManager.get("User/MInfo")
                .execute(MyAssetsBean.class)
                .subscribe(new MyProgressSubscriber<MyAssetsBean>(activity) {
                    @Override
                    public void onSuccess(MyAssetsBean bean) {
                        assets = bean;
                        blance.setText("余额：" + assets.getCMoney() + "元");
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("充值中心");
        setRightText("充值记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(activity).to(MyCreditActivity.class).launch();
            }
        });

        getDataFromServer();

        payResultReceiver = new PayResultReceiver();
        IntentFilter payResultFilter = new IntentFilter();
        payResultFilter.addAction("fail");
        payResultFilter.addAction("success");
        // The receiver takes only the "fail" and "success" actions, and RECEIVER_NOT_EXPORTED
        // keeps other apps from sending them; it stays registered until onDestroy.
        registerReceiver(payResultReceiver, payResultFilter, Context.RECEIVER_NOT_EXPORTED);

        aliPayHelper = new PayHelper(activity, new PayHelper.PayCallback() {
            @Override
            public void onPayFail(String errStr) {
                showToast(errStr);
            }

            @Override
            public void onPaySuccess() {
                // Success goes through the handler so it shares one path with the broadcast route;
                // the handler was created with the activity, so the message runs on that thread's
                // looper.
                handler.sendEmptyMessage(288);
            }
        });
        wxPayHelper = new WxPayHelper(activity);
    }

    @OnClick({R.id.ll_pay1, R.id.ll_pay2, R.id.btnConfirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pay1:
                payType = 1;
                alipaySelect.setImageResource(R.drawable.ic_withdraw_select);
                wxpaySelect.setImageResource(R.drawable.ic_withdraw_unselect);
                break;
            case R.id.ll_pay2:
                payType = 2;
                wxpaySelect.setImageResource(R.drawable.ic_withdraw_select);
                alipaySelect.setImageResource(R.drawable.ic_withdraw_unselect);
                break;
            case R.id.btnConfirm:
                // Real-name status is checked before anything else: any value but 2, including the
                // default 0 when nothing was stored, shows the dialog and stops.
                int verifyStatus = SharedPref.getInstance(activity).getInt("VerifyStatus", 0);
                if (verifyStatus != 2) {
                    showRealNameDialog();
                    return;
                }
                String money = moneyTv.getText().toString();
                // With no loaded assets the tap only starts a fetch and returns; the user must tap
                // again once the data has arrived.
                if (assets == null) {
                    getDataFromServer();
                    return;
                }
                int moneyLimit = assets.getMinCMoney(); //最小充值金额
                // Example: with a minimum of 10 and a WeChat limit of 3000, input "50" with
                // payType 2 passes both checks and calls payWxpay(50), while "5" stops at the
                // minimum toast.
                if (!TextUtils.isEmpty(money)) {
                    int inputMoney = Integer.parseInt(money);
                    if (inputMoney < moneyLimit) {
                        showToast("充值金额不能少于" + moneyLimit + "元");
                        return;
                    }
                    //微信充值时判断单笔最大限额
                    if (payType == 2) {
                        // Only the chosen channel's maximum is checked, so an amount over the
                        // WeChat limit can still go through Alipay.
                        int maxMoney = assets.getMaxWebChat();
                        if (inputMoney > maxMoney) {
                            showToast("充值金额不能超过微信" + maxMoney + "元限额");
                            return;
                        }
                    }
                    //支付宝充值时判断单笔最大限额
                    if (payType == 1) {
                        int maxMoney = assets.getMaxAlipay();
                        if (inputMoney > maxMoney) {
                            showToast("充值金额不能超过支付宝" + maxMoney + "元限额");
                            return;
                        }
                    }
                    // Any payType other than 1 goes to WeChat, though only 1 and 2 are ever set.
                    if (payType == 1) {
                        payAlipay(inputMoney);//支付宝充值
                    } else {
                        payWxpay(inputMoney);//微信充值
                    }
                } else {
                    showToast("请输入充值金额");
                    return;
                }
                break;
        }
    }

    private void payAlipay(final int inputMoney) {
        JSONObject object = new JSONObject();
        try {
            // The catch only logs, and the request is sent either way.
            object.put("money", inputMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("Pay/ReqAli")
                .upJson(object.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        // The body is parsed into BaseResult and its data field is used as the
                        // encrypted payload.
                        BaseResult<String> baseResult = new Gson().fromJson(s, BaseResult.class);
                        // An empty data field ends here with no message, unlike payWxpay, which
                        // shows the server message.
                        if (!TextUtils.isEmpty(baseResult.getData())) {
                            try {
                                // A DES key is built from a fixed string and used to decrypt the
                                // payload; the decrypted text is what PayHelper.pay receives.
                                String key = new String(Codec.DES.getKey("YOUR_DES_KEY"));
                                String decRule = Codec.DES.decryptDES(baseResult.getData(), key);
                                aliPayHelper.pay(decRule);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void payWxpay(int inputMoney) {
        // The WeChat request body starts from a DeviceParams object instead of an empty
        // JSONObject, with money added to it.
        JSONObject object = new DeviceParams(activity);
        try {
            object.put("money", inputMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("Pay/Wx")
                .upJson(object.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        BaseResult<String> baseResult = new Gson().fromJson(s, BaseResult.class);
                        if (baseResult.getData() != null && !TextUtils.isEmpty(baseResult.getData())) {
                            try {
                                String key = new String(Codec.DES.getKey("YOUR_DES_KEY"));
                                String decRule = Codec.DES.decryptDES(baseResult.getData(), key);
                                // Request code 1001 matches the check in onActivityResult, which
                                // is how the web page's result gets back to this screen.
                                Router.newIntent(activity)
                                        .requestCode(1001)
                                        .putString("url", decRule)
                                        .to(WxPayWebActivity.class)
                                        .launch();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast(baseResult.getMessage());
                        }
                    }
                });
    }

    private PayResultReceiver payResultReceiver;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the WeChat page counts; any other result leaves this screen open for
        // another try.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            showToast("充值成功!");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the receiver exists only once initData has run.
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
    }

    private class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "fail":
                    String msg = "支付失败";
                    // The "data" extra, when present, replaces the default failure text.
                    if (intent.hasExtra("data")) {
                        msg = intent.getStringExtra("data");
                    }
                    // The failure text travels in msg.obj, which case 16 of the handler shows as a
                    // toast.
                    handler.sendMessage(handler.obtainMessage(16, msg));
                    break;
                case "success":
                    handler.sendEmptyMessage(288);
                    break;
            }
        }
    }

    /**
     * Both payment routes end here: what 16 shows msg.obj as a toast, and what 288 reports
     * success, sets RESULT_OK and closes the screen. Returning false also lets Handler run its own
     * handleMessage afterwards.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 16:
                    showToast(msg.obj.toString());
                    break;
                case 288:
                    showToast("充值成功!");
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
            return false;
        }
    });
}
