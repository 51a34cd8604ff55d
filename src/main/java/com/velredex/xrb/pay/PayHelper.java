package com.velredex.xrb.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay app payment: hands the order string from Pay/ReqAli to the Alipay SDK and sends the
 * result as the "success" / "fail" (+ "data") broadcast the recharge screen listens for. The
 * balance itself is credited by the server on Alipay's notice.
 */
public class PayHelper {

    private final Activity activity;

    public interface PayCallback {
        void onPayFail(String errStr);

        void onPaySuccess();
    }

    /** The result goes out as the broadcast, not through the callback. */
    public PayHelper(Activity activity, PayCallback callback) {
        this.activity = activity;
    }

    /**
     * orderInfo is the Alipay order string; PayTask blocks, so it runs off the main thread.
     */
    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                String status = result.get("resultStatus");
                Intent intent = new Intent("9000".equals(status) ? "success" : "fail").setPackage(activity.getPackageName());
                if (!"9000".equals(status)) {
                    intent.putExtra("data", "6001".equals(status) ? "支付已取消"
                            : TextUtils.isEmpty(result.get("memo")) ? "支付失败" : result.get("memo"));
                }
                activity.sendBroadcast(intent);
            }
        }).start();
    }
}
