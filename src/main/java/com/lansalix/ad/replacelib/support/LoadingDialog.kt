package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.widget.TextView
import com.lansalix.ad.R

// 加载弹窗
class LoadingDialog(activity: Activity, text: String) {
    @JvmField
    var dialog: Dialog? = Dialog(activity, R.style.Speech_voice_dialog).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.xzvoice_dialog_loading)
        findViewById<TextView>(R.id.xzvoice_tv_loading).text = text
        setCancelable(false)
    }
}
