/*
 * Click handler that drops repeat clicks within a minimum interval. An accepted click calls
 * ActivityStack.finishAll and, when an ad detail is current, reports a quit-click event.
 */
package com.lansalix.ad.replacelib.support

import android.view.View
import android.widget.Checkable
import com.lansalix.ad.bean.request.ReportInfo
import com.lansalix.ad.entrance.SpeechVoice

//防重复点击
class DebouncedClickListener(
    private val targetView: View,
    private val minIntervalMillis: Long
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        val lastTime = SpeechUtils.getLastClickTime(targetView)
        val interval = nowTime - lastTime
        // The interval is measured on targetView, not on v. With minIntervalMillis 500, a click
        // 300 ms after the last one is ignored unless the view is Checkable, which always passes.
        if (interval > minIntervalMillis || targetView is Checkable) {
            SpeechUtils.setLastClickTime(targetView, nowTime)
            ActivityStack.finishAll()
            SpeechVoice.mCurrentAdDetailBean?.data?.let { data ->
                val trackId:String = SpeechUtils.getPreference("speech_track_id", "") as String
                val adId = data.adId
                val sloganId = data.sloganId
                // Unix seconds as text, e.g. 12345678 ms gives "12345".
                val createtime = ((System.currentTimeMillis() / 1000).toString())
                val reportBody = ReportInfo(trackId, "moread_quit_click", "1", "3.0.0.0", adId, sloganId, createtime, "")
                SpeechUtils.postRequest(ReportConfig.REPORT_EVENT_URL, JsonUtils.toJson(reportBody), ReportCallback())
            }
        }
    }
}
