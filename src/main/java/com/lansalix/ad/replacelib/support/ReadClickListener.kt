/*
 * Handles the read-again button: after the same click throttle as the exit button, it reports a
 * read click for the current ad and requests the full ad text again. The request body holds page
 * 1, sourceType 2 and the config's logId as sourceId when present, and AgainReadCallback then
 * closes the dialog and restarts reading with the returned SingleAdDetailBean.
 */
package com.lansalix.ad.replacelib.support

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import com.google.gson.JsonObject
import com.lansalix.ad.bean.request.ReportInfo
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.entrance.SpeechVoice

/**
 * 再帮我读一下按钮点击监听类
 */
internal class ReadClickListener constructor(private val target: View, private val clickInterval: Long, private val dialog: AgainReadDialog, private val privateParams: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()
        //判断点击间隔或者是否是checkable的view（连续点击）
        if (current - SpeechUtils.getLastClickTime(target) > clickInterval || target is Checkable) {
            SpeechUtils.setLastClickTime(target, current)
            val privateParams = privateParams
            val currentAd = SpeechVoice.mCurrentAdDetailBean?.data
            if (currentAd != null) {
                val readagain_read_bean = ReportInfo(
                        SpeechUtils.getPreference("speech_track_id", "") as String,
                        "readagain_read_click",
                        "1",
                        "3.0.0.0",
                        currentAd.adId,
                        currentAd.sloganId,
                        (System.currentTimeMillis() / 1000).toString(),
                        privateParams)
                SpeechUtils.postRequest(ReportConfig.REPORT_URL, readagain_read_bean.toJson(), ReportCallback())
            }

            var sourceId: String = dialog.config.logId ?: ""
            // adId stays empty, so the adId check below always skips it and only sourceId can be
            // sent.
            var adId: String = ""
            //点击再次读新接口，重新获取一次全文
            val readagainUrl = ReportConfig.READAGAIN_PAPER_DETAIL

            val json = JsonObject()
            json.addProperty("page", 1)
            json.addProperty("sourceType", 2)
            // A null or empty logId leaves sourceId out, giving a body of just page 1 and
            // sourceType 2.
            if (!TextUtils.isEmpty(sourceId)) json.addProperty("sourceId", sourceId)
            if (!TextUtils.isEmpty(adId)) json.addProperty("adId", adId)


            val content = json.toString()

            // The reply is parsed as SingleAdDetailBean; a failure reaches
            // AgainReadCallback.getDataFail, which does nothing, so the dialog stays open.
            SpeechUtils.postRequestTyped(readagainUrl,
                    content, AgainReadCallback(dialog), SingleAdDetailBean::class.java)
        }
    }
}
