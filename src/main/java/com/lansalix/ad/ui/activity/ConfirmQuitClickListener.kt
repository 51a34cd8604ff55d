/*
 * Confirms leaving the app-info screen. A debounced click does nothing unless the activity is in
 * quit-confirm state. In that state it posts a "confirm_quit_click" report carrying the adId as
 * ext JSON, when current ad details exist. It then closes either the whole activity stack or only
 * this activity.
 */
package com.lansalix.ad.ui.activity

import android.view.View
import android.widget.Checkable
import com.google.gson.JsonObject
import com.lansalix.ad.bean.request.ReportInfo
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.replacelib.support.ActivityStack
import com.lansalix.ad.replacelib.support.JsonUtils
import com.lansalix.ad.replacelib.support.ReportCallback
import com.lansalix.ad.replacelib.support.ReportConfig
import com.lansalix.ad.replacelib.support.SpeechUtils
import com.lansalix.ad.replacelib.support.SpeechUtils.lastClickTime

/**
 * 确认退出app
 */
class ConfirmQuitClickListener(
        private val clickedView: View,
        private val minInterval: Long,
        private val activity: SpeechVoiceAppInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // The click time is stored before the isQuitConfirm check, so a click outside confirm
        // state still starts a new debounce interval.
        if (currentTime - clickedView.lastClickTime > minInterval || clickedView is Checkable) {
            clickedView.lastClickTime = currentTime
            if (activity.isQuitConfirm) {
                val jo = JsonObject().apply {
                    addProperty("adId", activity.adId)
                }
                // ext is a JSON object string with a single adId property.
                val ext = jo.toString()
                val currentAdDetailBean = SpeechVoice.mCurrentAdDetailBean
                if (currentAdDetailBean != null) {
                    val data = currentAdDetailBean.data
                    if (data != null) {
                        val track_id: String = SpeechUtils.getPreference("speech_track_id", "") as String
                        val adId = data.adId
                        val sloganId = data.sloganId
                        val time = (System.currentTimeMillis() / 1000).toString() // 10位
                        val reportInfo = ReportInfo(track_id, "confirm_quit_click",
                                "1", "3.0.0.0",
                                adId, sloganId, time, ext)
                        SpeechUtils.postRequest(ReportConfig.rp, JsonUtils.toJson(reportInfo), ReportCallback())
                    }
                }
                // A root page closes every activity in ActivityStack, while any other page
                // finishes only itself.
                if (activity.isRootPage()) {
                    ActivityStack.finishAll()
                } else {
                    activity.finish()
                }
            }
        }
    }
}
