/*
 * Handles the exit button of the read-again dialog. A click counts only if more than clickInterval
 * milliseconds passed since the last accepted click on the target, or if the target is Checkable.
 * An accepted click stores its time, reports a quit click when an ad is current, then dismisses
 * the dialog and finishes an activity through ActivityStack.
 */
package com.lansalix.ad.replacelib.support

import android.view.View
import android.widget.Checkable
import com.lansalix.ad.bean.request.ReportInfo
import com.lansalix.ad.entrance.SpeechVoice

internal class ExitClickListener (private val target: View, private val clickInterval: Long, private val dialog: AgainReadDialog, private val privateParams: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()
        //判断点击间隔或者是否是checkable的view（连续点击）
        if (current - SpeechUtils.getLastClickTime(target) > clickInterval || target is Checkable) {
            // With an interval of 800, a click 500 ms after the last accepted one is ignored and
            // leaves the stored time unchanged.
            SpeechUtils.setLastClickTime(target, current)
            val privateParams = privateParams
            val currentAd = SpeechVoice.mCurrentAdDetailBean?.data
            if (currentAd != null) {
                val readagain_quit_bean = ReportInfo(
                        SpeechUtils.getPreference("speech_track_id", "") as String,
                        "readagain_quit_click",
                        "1",
                        "3.0.0.0",
                        currentAd.adId,
                        currentAd.sloganId,
                        (System.currentTimeMillis() / 1000).toString(),
                        privateParams)
                SpeechUtils.postRequest(ReportConfig.REPORT_URL, readagain_quit_bean.toJson(), ReportCallback())
            }
            dialog.dismiss()
            ActivityStack.finishActivity()
        }
    }
}
