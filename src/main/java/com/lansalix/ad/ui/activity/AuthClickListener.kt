/*
 * Reports an app-permission click and then opens the permission screen for the current ad. A
 * debounced click builds an ext JSON string holding the activity's adId. If SpeechVoice holds
 * current ad details with data, it posts an "appauth_click" ReportInfo. It then starts
 * SpeechVoiceAppPermissionActivity through its launcher with the activity's adResponse.
 */
package com.lansalix.ad.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.google.gson.JsonObject
import com.lansalix.ad.bean.request.ReportInfo
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.replacelib.support.JsonUtils
import com.lansalix.ad.replacelib.support.ReportCallback
import com.lansalix.ad.replacelib.support.ReportConfig
import com.lansalix.ad.replacelib.support.SpeechUtils
import com.lansalix.ad.replacelib.support.SpeechUtils.lastClickTime

/**
 * 应用权限
 */
class AuthClickListener(
        private val clickedView: View,
        private val minInterval: Long,
        private val activity: SpeechVoiceAppInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Clicks are debounced per view: with minInterval 500 and a previous click at 1000 ms, a
        // click at 1400 ms is dropped because 400 is not above 500. Checkable views skip this
        // check.
        if (currentTime - clickedView.lastClickTime > minInterval || clickedView is Checkable) {
            clickedView.lastClickTime = currentTime
            // The listened view must be a TextView, or this cast throws.
            val tvAuth = clickedView as TextView
            val jo = JsonObject().apply {
                addProperty("adId", activity.adId)
            }
            val ext = jo.toString()
            val currentAdDetailBean = SpeechVoice.mCurrentAdDetailBean
            if (currentAdDetailBean != null) {
                val data = currentAdDetailBean.data
                if (data != null) {
                    val track_id: String = SpeechUtils.getPreference("speech_track_id", "") as String
                    val adId = data.adId
                    val sloganId = data.sloganId
                    // Dividing milliseconds by 1000 gives whole seconds, so 1700000000123 becomes
                    // "1700000000".
                    val time = (System.currentTimeMillis() / 1000).toString() // 10位
                    val reportInfo = ReportInfo(track_id, "appauth_click",
                            "1", "3.0.0.0",
                            adId, sloganId, time, ext)
                    SpeechUtils.postRequest(ReportConfig.rp, JsonUtils.toJson(reportInfo), ReportCallback())
                }
            }
            // This runs even when no report was sent because ad details were missing.
            val launcher = (SpeechVoiceAppPermissionActivity.launcher)
            launcher.start(activity, activity.adResponse, false)
        }
    }
}
