/*
 * When its countdown ends, this timer opens SpeechVoiceActivity for the dialog's ad detail,
 * passing 1, and then dismisses the dialog; ticks do nothing.
 */
package com.lansalix.ad.replacelib.support

import android.os.CountDownTimer
import com.lansalix.ad.ui.activity.SpeechVoiceActivity

class DialogCountDownTimer(
    val dialog: HelpReadLoadingDialog,
    param: Float,
    total: Long,
    interval: Long
) : CountDownTimer(total, interval) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // With no ad detail, nothing starts and the dialog stays open.
        dialog.adDetail?.let {
            SpeechVoiceActivity.start(dialog.context, it, 1)
            dialog.dismiss()
        }
    }
}
