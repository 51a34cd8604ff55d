// Stand-in for the Alipay SDK's PayTask (no registry serves it). Alipay can't run here, so every
// order answers unpaid (6001, cancelled); only a test's own setPaid(true) makes it answer paid
// (9000), and then it sends the order's notify_url the notice Alipay's server would send.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    /** for tests only: whether the next payments go through */
    public static void setPaid(boolean p) {
        paid = p;
    }

    public PayTask(Activity activity) {
    }

    /** Blocking, off the main thread: resultStatus 9000 paid, 6001 cancelled; memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        if (!paid) return result;
        try {
            Uri order = Uri.parse("?" + orderInfo);
            JSONObject biz = new JSONObject(order.getQueryParameter("biz_content"));
            String form = "trade_status=TRADE_SUCCESS&app_id=" + order.getQueryParameter("app_id")
                    + "&out_trade_no=" + Uri.encode(biz.getString("out_trade_no"))
                    + "&total_amount=" + Uri.encode(biz.getString("total_amount"));
            HttpURLConnection c = (HttpURLConnection) new URL(order.getQueryParameter("notify_url")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            c.getInputStream().close();
        } catch (Exception e) {
            result.put("resultStatus", "4000");
            result.put("memo", "支付失败");
            return result;
        }
        result.put("resultStatus", "9000");
        result.put("memo", "");
        return result;
    }
}
