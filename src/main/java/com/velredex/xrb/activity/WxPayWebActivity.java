package com.velredex.xrb.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseWebActivity;
import com.velredex.xrb.utils.WebPageClient;

/**
 * 微信H5支付：loads the pay URL from Pay/Wx ("url" extra) and hands weixin:// links to WeChat.
 * WeChat pay can't run here, so no payment completes: leaving the page returns RESULT_CANCELED.
 */
public class WxPayWebActivity extends BaseWebActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("微信支付");
        webViewClient = new WebPageClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    showToast("请先安装微信");
                }
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
        loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
