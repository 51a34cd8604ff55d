package com.velredex.xrb.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Registers the app with WeChat for payment. The recharge itself goes through WeChat H5 pay
 * (WxPayWebActivity).
 */
public class WxPayHelper {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private final IWXAPI api;

    public WxPayHelper(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }
}
