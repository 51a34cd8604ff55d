/*
 * Tracks the URL the WebView is loading and relays page start, finish and error events to an
 * optional listener, logging each one. The listener may veto http(s) navigations, and every other
 * scheme is blocked.
 */
package com.velredex.xrb.utils;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.droidlover.xdroidmvp.log.XLog;

public class WebPageClient extends WebViewClient {
  public static final String BLANK_URL = "about:blank";
  private WebPageListener pageListener;
  /**
   * Starts as about:blank unless a URL is given to the constructor; onPageStarted, allowed
   * navigations and setCurrentUrl overwrite it.
   */
  private String currentUrl = BLANK_URL;

  public WebPageClient() {
  }

  public WebPageClient(String url) {
    currentUrl = url;
  }

  public String getCurrentUrl() {
    return currentUrl;
  }

  @Override
  public void onLoadResource(WebView view, String url) {
    XLog.d("webview:onLoadResource");
    super.onLoadResource(view, url);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    XLog.d("webview:onPageFinished");
    if (pageListener != null) {
      pageListener.onPageFinished(view, url);
    }
    super.onPageFinished(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    XLog.d("webview:onPageStarted");
    // Updated before the listener runs, so getCurrentUrl inside its callback already returns the
    // new page.
    currentUrl = url;
    if (pageListener != null) {
      pageListener.onPageStarted(view, url, favicon);
    }
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    XLog.d("webview:onReceivedError");
    if (pageListener != null) {
      pageListener.onReceivedErro(view, errorCode, description, failingUrl);
    }
    super.onReceivedError(view, errorCode, description, failingUrl);
  }

  public void setCurrentUrl(String url) {
    currentUrl = url;
  }

  public void setListener(WebPageListener listen) {
    pageListener = listen;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    XLog.d("当前web url：" + url);
    if (url.startsWith("http://") || url.startsWith("https://")) {
      if (pageListener != null) {
        // A true answer cancels the load and keeps the previous currentUrl.
        if (pageListener.shouldOverrideUrlLoading(view, url)) {
          return true;
        }
      }
    } else {
      // Non-http(s) schemes are swallowed and never loaded by the WebView
      return true;
    }
    currentUrl = url;
    return super.shouldOverrideUrlLoading(view, url);
  }
}
