package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class ActivityWebViewClient(val activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        if (url.scheme == "http" || url.scheme == "https") return false
        runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, url)) }
        return true
    }
}
