/*
 * Counts down on the app info screen and, when time runs out, shows the close button and lets the
 * activity close; onTick does nothing, so only the total duration matters.
 */
package com.lansalix.ad.replacelib.support

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import com.lansalix.ad.R
import com.lansalix.ad.ui.activity.SpeechVoiceAppInfoActivity

class AdInfoCountdownTimer(
    private val activity: SpeechVoiceAppInfoActivity,
    millisInFuture: Long,
    countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        (activity.findCachedViewById(R.id.iv_close) as ImageView).visibility = View.VISIBLE
        activity.canClose = true
        // Drops the activity's reference to this timer once it has finished.
        activity.countDownTimer = null
    }
}
