/*
 * Handles web view events for SpeechWebLocationActivity. When a page finishes, it stops the
 * refresh icon's animation one second later. If showRootLayoutFlag is set, it also calls the
 * page's resetTime() script. http and https links load in the same WebView. Other schemes are
 * handed to the system through an ACTION_VIEW intent. SSL errors cancel the load. Views are looked
 * up by resource id through the activity's findViewCached.
 */
package com.lansalix.ad.replacelib.support;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.lansalix.ad.R;
import com.lansalix.ad.ui.activity.SpeechWebLocationActivity;
import com.lansalix.ad.ui.custom.LollipopFixedWebView;

public final class LocationWebViewClient extends WebViewClient {
    public final SpeechWebLocationActivity activity;

    @Override
    public void onPageStarted(@org.jetbrains.annotations.Nullable WebView webView, @org.jetbrains.annotations.Nullable String str, @org.jetbrains.annotations.Nullable Bitmap bitmap) {
        this.activity.isFinishing();
    }

    @Override
    public void onPageFinished(@org.jetbrains.annotations.Nullable WebView webView, @org.jetbrains.annotations.Nullable String str) {
        super.onPageFinished(webView, str);
        // new Handler() binds to the calling thread's looper. WebViewClient callbacks arrive on
        // the UI thread, so the clear runs there 1000 ms later. The runnable keeps a reference to
        // the activity until it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) LocationWebViewClient.this.activity.findViewCached(R.id.iv_refresh)).clearAnimation();
            }
        }, 1000);
        // The flag is read at finish time, so each page load checks it again. The null result
        // callback discards whatever the script returns.
        if (this.activity.showRootLayoutFlag) {
            ((LollipopFixedWebView) this.activity.findViewCached(R.id.web_view)).evaluateJavascript("javascript:resetTime()", null);
        }
    }

    @Override
    public void onReceivedError(@org.jetbrains.annotations.Nullable WebView webView, @org.jetbrains.annotations.Nullable WebResourceRequest webResourceRequest, @org.jetbrains.annotations.Nullable WebResourceError error) {
        super.onReceivedError(webView, webResourceRequest, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(@org.jetbrains.annotations.Nullable WebView webView, @org.jetbrains.annotations.Nullable String str) {
        // Both branches return true, so the WebView never navigates on its own. Network URLs are
        // reloaded explicitly, and with a null webView the navigation is simply swallowed.
        if (URLUtil.isNetworkUrl(str)) {
            if (webView != null) {
                webView.loadUrl(str);
            }
            return true;
        }
        try {
            // For non-network schemes such as tel:, an ACTION_VIEW intent is tried. If no activity
            // handles it, or parsing throws, the trace is printed and the navigation is still
            // consumed.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public void onReceivedSslError(@org.jetbrains.annotations.Nullable WebView webView, @org.jetbrains.annotations.Nullable SslErrorHandler sslErrorHandler, @org.jetbrains.annotations.Nullable SslError sslError) {
        // Cancelling stops the load of the page that raised the certificate error.
        if (sslErrorHandler != null) {
            sslErrorHandler.cancel();
        }
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
            }
        }
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    public LocationWebViewClient(SpeechWebLocationActivity speechWebLocationActivity) {
        this.activity = speechWebLocationActivity;
    }
}
