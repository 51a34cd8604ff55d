/*
 * Handles the close button of the reading screen. A debounced click first lets the activity
 * prepare to close. It posts a "reading_close_click" report when current ad details exist, and
 * always posts an exit report. It then leaves the screen, choosing in order: back home if
 * isBackToHome, otherwise the more-ads screen if isMoreAdEnabled, otherwise it finishes every
 * activity in ActivityStack.
 */
package com.lansalix.ad.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.lansalix.ad.bean.request.ReportInfo
import com.lansalix.ad.bean.request.UnreadExit
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.replacelib.support.ActivityStack
import com.lansalix.ad.replacelib.support.CloseExitCallback
import com.lansalix.ad.replacelib.support.JsonUtils
import com.lansalix.ad.replacelib.support.ReportCallback
import com.lansalix.ad.replacelib.support.ReportConfig
import com.lansalix.ad.replacelib.support.SpeechUtils
import com.lansalix.ad.replacelib.support.SpeechUtils.lastClickTime
import com.lansalix.ad.ui.custom.CountDownCloseImg

/**
 * 关闭监听
 */
class CloseClickListener(
        val clickedView: View,
        private val minInterval: Long,
        private val activity: SpeechVoiceActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - clickedView.lastClickTime > minInterval || clickedView is Checkable) {
            clickedView.lastClickTime = currentTime
            // The listened view must be a CountDownCloseImg, or this cast throws.
            val countDownCloseImg = clickedView as CountDownCloseImg
            // This is called before any report or navigation, so the activity's own closing work
            // happens first.
            activity.prepareClose()
            val currentAdDetailBean = SpeechVoice.mCurrentAdDetailBean
            if (currentAdDetailBean != null) {
                val data = currentAdDetailBean.data
                if (data != null) {
                    val track_id: String = SpeechUtils.getPreference("speech_track_id", "") as String
                    val adId = data.adId
                    val sloganId = data.sloganId
                    val time = (System.currentTimeMillis() / 1000).toString() // 10位
                    val reportInfo = ReportInfo(track_id, "reading_close_click",
                            "1", "3.0.0.0",
                            adId, sloganId, time, "")
                    SpeechUtils.postRequest(ReportConfig.rp, JsonUtils.toJson(reportInfo), ReportCallback())
                }
            }
            val adResponse = activity.adResponse
            val data = adResponse?.data
            // adId is null here when adResponse or its data is missing, and the exit report is
            // still sent.
            val unreadExit = UnreadExit(data?.adId, "close")
            SpeechUtils.postRequest(ReportConfig.rexit, JsonUtils.toJson(unreadExit), CloseExitCallback())

            // isBackToHome takes priority over isMoreAdEnabled when both are true.
            if (activity.isBackToHome) {
                activity.goBackToHome()
            } else if (activity.isMoreAdEnabled) { // 跳转更多推荐
                // finish is called first, yet the activity is still used as the Context for the
                // Intent below.
                activity.finish()
                val data = activity.adResponse?.data
                val interstitialMoreAd = data?.moreAd
                // showExit is false when adResponse, data or moreAd is null.
                val showExit = interstitialMoreAd?.showExit ?: false

                val logId = activity.logId
                val adId = activity.adId
                val intent = Intent(activity, SpeechMoreAdActivity::class.java).apply {
                    putExtra("log_id", logId)
                    putExtra("ad_id", adId)
                    putExtra("show_exit", showExit)
                }
                activity.startActivity(intent)
            } else {
                // When neither the home nor the more-ads route applies, the whole activity stack
                // is closed.
                ActivityStack.finishAll()
            }
        }
    }

}
