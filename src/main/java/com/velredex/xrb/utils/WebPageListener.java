/*
 * Mirrors WebView client events: page start, page finish and load errors, plus a boolean hook
 * deciding whether to override a URL load.
 */
package com.velredex.xrb.utils;

import android.graphics.Bitmap;
import android.webkit.WebView;

// webview 页面监听事件
public interface WebPageListener {

    public void onPageStarted(WebView view, String url, Bitmap favicon);

    public void onPageFinished(WebView view, String url);

    public void onReceivedErro(WebView view, int errorCode, String description, String failingUrl);

    public boolean shouldOverrideUrlLoading(WebView view, String url);

}
