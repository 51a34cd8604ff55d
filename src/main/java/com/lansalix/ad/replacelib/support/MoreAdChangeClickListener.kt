/*
 * Throttles clicks on a change-ad control, accepting one only when more than intervalMillis have
 * passed since the last accepted click on the stored view, or when that view is Checkable. An
 * accepted click records its time and asks SpeechMoreAdActivity to swap the ad. If SpeechVoice
 * holds current ad data, it then posts a JSON click report built from the stored track id and that
 * ad's ids.
 */
package com.lansalix.ad.replacelib.support

import android.view.View
import android.widget.Checkable
import com.lansalix.ad.bean.request.ReportInfo
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.ui.activity.SpeechMoreAdActivity

internal class MoreAdChangeClickListener(
    private val view: View,
    private val intervalMillis: Long,
    private val activity: SpeechMoreAdActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = SpeechUtils.getLastClickTime(this.view)
        // The timestamp is read from the view passed to the constructor, not the clicked view
        // argument; with intervalMillis 800, a click 500 ms after the last accepted one is dropped
        // and one at 900 ms passes.
        if (currentTimeMillis - lastClickTime > intervalMillis || this.view is Checkable) {
            SpeechUtils.setLastClickTime(this.view, currentTimeMillis)
            SpeechMoreAdActivity.changeAd(activity)

            //上报点击
            val currentAdDetailBean = SpeechVoice.mCurrentAdDetailBean
            val singleAdDetailBean = currentAdDetailBean?.data
            // When there is no current ad or it has no data, the ad still changes but no report is
            // sent.
            singleAdDetailBean?.let {
                val uuid = SpeechUtils.getPreference("speech_track_id", "") as String
                val adId = it.adId
                val sloganId = it.sloganId
                val reportInfo = ReportInfo(
                    uuid,
                    "moread_change_click", "1", "3.0.0.0", adId,
                    sloganId, (System.currentTimeMillis() / 1000).toString(), "")
                val json: String = JsonUtils.toJson(reportInfo)
                SpeechUtils.postRequest(
                    ReportConfig.REPORT_URL,
                    json, ReportCallback()
                )
            }
        }
    }
}
