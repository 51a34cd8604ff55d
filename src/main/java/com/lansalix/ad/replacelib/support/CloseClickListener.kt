package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.lansalix.ad.replacelib.support.SpeechUtils.lastClickTime

// 关闭弹窗（重新安装）或页面（隐私页）
class CloseClickListener(val view: View, val interval: Long, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > interval) {
            view.lastClickTime = now
            when (target) {
                is Dialog -> target.dismiss()
                is Activity -> target.finish()
            }
        }
    }
}
