/*
 * Hosts a WebView page. initData finds the webView and progressBar views in the subclass layout,
 * applies the settings, then attaches a download listener, a WebProgressChromeClient bound to the
 * progress bar and a WebPageClient. Content arrives afterwards through loadUrl or loadData, so
 * initData must run before either is called. The onPause, onResume and onDestroy overrides pass
 * the host's lifecycle on to the WebView and tear it down at the end.
 */
package com.velredex.xrb.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.droidlover.xdroidmvp.log.XLog;

import com.velredex.xrb.R;
import com.velredex.xrb.utils.WebPageClient;
import com.velredex.xrb.utils.WebProgressChromeClient;

public abstract class BaseWebActivity extends BaseActivity {
    public WebView webView;
    protected ProgressBar progressBar;
    protected WebPageClient webViewClient;
    protected WebProgressChromeClient webChromeClient;

    @SuppressLint("NewApi")
    private void configureSettings(WebSettings settings) {
        // JavaScript, DOM storage and database storage are switched on so that script-driven pages
        // can run and keep local data.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // Wide viewport plus overview mode lets pages without their own viewport tag lay out wide
        // and then zoom out to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        configureSettings(webView.getSettings());

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                handleDownload(url);
            }
        });

        webChromeClient = new WebProgressChromeClient(progressBar);
        webView.setWebChromeClient(webChromeClient);

        webViewClient = new WebPageClient();
        webView.setWebViewClient(webViewClient);
    }

    private void handleDownload(String url) {
    }

    public void loadData(String data) {
        // The fragment is wrapped in a page that fixes the scale at 0.8 with user scaling off and
        // stretches images to 98% of the width.
        String html = "<html>" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=0.8, minimum-scale=0.8, maximum-scale=0.8, user-scalable=no\"/>" +
                "<style type=\"text/css\">" +
                "img{width:98%}\n" +
                "body{background-color:#ffffff;font-weight:normal;color:#404040;line-height:20px;margin:10px;padding:0px;}\n" +
                "</style>" +
                "<body>" + data + "</body>" +
                "</html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void loadUrl(String url) {
        XLog.d("加载链接：" + url);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy(), and the field is then nulled so
        // the view hierarchy it held can be released.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeAllViews();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
    }

}
