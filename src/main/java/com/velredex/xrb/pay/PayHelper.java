package com.velredex.xrb.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Alipay app payment. The Alipay SDK can't run here, so this stand-in answers every order as not
 * paid (the user cancelled); only a test may set resultStatus to "9000" (paid).
 * Callbacks arrive on the main thread.
 */
public class PayHelper {
    /**
     * Alipay resultStatus handed back for every order: 9000 paid, 6001 cancelled.
     */
    public static String resultStatus = "6001";

    private final Activity activity;
    private final PayCallback callback;

    public interface PayCallback {
        void onPayFail(String errStr);

        void onPaySuccess();
    }

    public PayHelper(Activity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * orderInfo is the Alipay order string from Pay/ReqAli.
     */
    public void pay(String orderInfo) {
        final String status = resultStatus;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if ("9000".equals(status)) {
                    callback.onPaySuccess();
                } else if ("6001".equals(status)) {
                    callback.onPayFail("支付已取消");
                } else {
                    callback.onPayFail("支付失败");
                }
            }
        });
    }
}
