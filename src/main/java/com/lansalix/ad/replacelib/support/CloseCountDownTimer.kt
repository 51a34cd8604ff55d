package com.lansalix.ad.replacelib.support

import android.os.CountDownTimer

// 落地页返回键解锁
class CloseCountDownTimer(val activity: com.lansalix.ad.ui.activity.SpeechWebActivity, total: Long, interval: Long) :
    CountDownTimer(total, interval) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        activity.canBack = true
    }
}
