package com.lansalix.ad.ui.activity

import android.view.View
import android.webkit.WebView
import com.lansalix.ad.R
import com.lansalix.ad.replacelib.support.SpeechUtils.lastClickTime

// 防抖刷新（直达落地页）
class RefreshClickListener(val view: View, val interval: Long, val activity: SpeechWebActivityDirect) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > interval) {
            view.lastClickTime = now
            activity.findViewById<WebView>(R.id.web_view).reload()
        }
    }
}
