package com.lansalix.ad.replacelib.support

import android.content.Context
import android.os.Handler
import com.lansalix.ad.R
import com.iflytek.cloud.InitListener

// 讯飞初始化失败时发出错误消息
class RecognizerInitListener(val handler: Handler, val context: Context) : InitListener {
    override fun onInit(code: Int) {
        if (code != 0) {
            handler.sendMessage(handler.obtainMessage(code, context.getString(R.string.xz_voice_error_string) + code))
        }
    }
}
