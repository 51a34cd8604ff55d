package com.lansalix.ad.replacelib.support

import android.view.View
import android.webkit.WebView
import com.lansalix.ad.R
import com.lansalix.ad.replacelib.support.SpeechUtils.lastClickTime
import com.lansalix.ad.ui.activity.SpeechWebLocationActivity

// 防抖刷新（落地页）
class ClickDebounceListener(val view: View, val interval: Long, val activity: SpeechWebLocationActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > interval) {
            view.lastClickTime = now
            activity.findViewById<View>(R.id.iv_refresh).startAnimation(activity.rotateAnimationDelegate)
            activity.findViewById<WebView>(R.id.web_view).reload()
        }
    }
}
