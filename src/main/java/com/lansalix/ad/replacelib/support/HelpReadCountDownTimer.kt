package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.os.CountDownTimer
import com.lansalix.ad.bean.response.SingleAdDetailBean

// 辅助朗读：稍后显示加载弹窗
class HelpReadCountDownTimer(
    val activity: Activity, val detail: SingleAdDetailBean, param: Float, total: Long, interval: Long
) : CountDownTimer(total, interval) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (!activity.isFinishing) HelpReadLoadingDialog(activity, detail).show()
        HelpReadLoadingDialog.timer = null
    }
}
