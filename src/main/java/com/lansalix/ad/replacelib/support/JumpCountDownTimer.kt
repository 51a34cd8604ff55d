/*
 * A countdown for RetryInstallDialog that rewrites the dialog's jump-time label on each tick. When
 * time runs out while the dialog is still showing, it starts the APK install and dismisses the
 * dialog.
 */
package com.lansalix.ad.replacelib.support

import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView
import com.lansalix.ad.R
import com.lansalix.ad.bean.response.RetryInstallResponseBean

class JumpCountDownTimer(
    private val bean: RetryInstallResponseBean,
    millisInFuture: Long,
    countDownInterval: Long,
    private val dialog: RetryInstallDialog
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        // If the dialog was already closed by another path, the install is skipped.
        if (dialog.isShowing) {
            ApkInstaller.instance.installDownloadedApk(
                dialog.mContext,
                bean.data.sponsorName,
                bean.data.logId
            )
            dialog.dismiss()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        dialog.findViewById<TextView>(R.id.dialog_jump_time_tv)?.apply {
            // Adding 1 rounds the remaining time up, so 2400 ms left gives 2 + 1 = 3 and the label
            // reads 3S.
            val timeInSecond = (millisUntilFinished / 1000) + 1
            text = TextHighlighter.highlight(
                text = "${timeInSecond}S后自动跳转到安装界面",
                highlight = "${timeInSecond}S",
                color = Color.parseColor("#5952F2")
            )
        }
    }
}
