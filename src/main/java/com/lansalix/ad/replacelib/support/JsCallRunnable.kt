package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.webkit.WebView
import com.lansalix.ad.R

// 调用页面 JS
class JsCallRunnable(val activity: Activity, val fn: String, val arg: String) : Runnable {
    override fun run() {
        activity.findViewById<WebView>(R.id.web_view)?.evaluateJavascript("javascript:$fn('$arg')", null)
    }
}
