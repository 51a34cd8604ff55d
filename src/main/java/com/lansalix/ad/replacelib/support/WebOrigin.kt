package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.net.Uri
import android.webkit.WebView
import java.util.concurrent.FutureTask

// 网页桥的来源校验：token 和下载只给本页面打开时那个来源（协议、主机、端口）的网页
object WebOrigin {

    // The bridge is called on its own thread; the web view's address is read on the UI thread.
    fun isOpenedOrigin(activity: Activity, webView: WebView, openedUrl: String?): Boolean {
        val check = FutureTask { origin(webView.url) == origin(openedUrl) }
        activity.runOnUiThread(check)
        return check.get()
    }

    private fun origin(url: String?): String = Uri.parse(url ?: "").let { "${it.scheme}://${it.host}:${it.port}" }
}
