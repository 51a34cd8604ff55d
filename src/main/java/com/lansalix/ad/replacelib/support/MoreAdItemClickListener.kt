/*
 * Handles a tap on an ad in SpeechMoreAdActivity's list by requesting that ad's full details. On
 * success it stores them as SpeechVoice's current ad, reports a choice-click event carrying the
 * adId, opens SpeechVoiceActivity and finishes the list screen. A failed detail request leaves the
 * screen as it is.
 */
package com.lansalix.ad.replacelib.support

import android.text.TextUtils
import com.google.gson.JsonObject
import com.lansalix.ad.bean.response.HomeRedPackageBean
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.bean.request.ReportInfo
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.ui.activity.SpeechMoreAdActivity
import com.lansalix.ad.ui.activity.SpeechVoiceActivity

//点击item 请求广告详情后跳转语音页
class MoreAdItemClickListener(val activity: SpeechMoreAdActivity):ListHelper {
    override fun onItemClick(position: Int) {
        // Any throwable raised here, such as a bad index or a failed cast of the list item, is
        // caught, and the tap then does nothing.
        try{
            val moreAd = activity.adList[position] as HomeRedPackageBean.DataBean
            val sourceId:String = moreAd.logId.toString()
            val adId:String = moreAd.adId
            //请求广告详情
            val dataCallback = object : DataCallback {
                override fun getDataSuccess(data: Any?) {
                    (data as? SingleAdDetailBean)?.let {
                        // Stored before the report below, because the report reads
                        // mCurrentAdDetailBean back.
                        SpeechVoice.mCurrentAdDetailBean = it
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("adId",it.data.adId)
                        // A JSON object holding only adId, sent as the report's extra field.
                        val reportInfoData = jsonObject.toString()
                        SpeechVoice.mCurrentAdDetailBean?.data?.let { data ->
                            val trackId:String = SpeechUtils.getPreference("speech_track_id", "") as String
                            val adId = data.adId
                            val sloganId = data.sloganId
                            val createtime = ((System.currentTimeMillis() / 1000).toString())
                            val reportBody = ReportInfo(trackId, "moread_choice_click", "1", "3.0.0.0", adId, sloganId, createtime,reportInfoData)
                            SpeechUtils.postRequest(ReportConfig.REPORT_EVENT_URL, JsonUtils.toJson(reportBody), ReportCallback())
                        }
                        // Starts the voice screen with the fetched detail and the argument 2, then
                        // closes this list.
                        SpeechVoiceActivity.start(activity,it, 2)
                        activity.finish()
                    }
                }

                override fun getDataFail(data: String?, position: Int) {
                }
            }
            val paramJsonObj = JsonObject()
            paramJsonObj.addProperty("page", 1)
            paramJsonObj.addProperty("sourceType", 3)
            // sourceId and adId are sent only when non-empty, while page and sourceType are always
            // sent.
            if (!TextUtils.isEmpty(sourceId)){
                paramJsonObj.addProperty("sourceId", sourceId)
            }
            if (!TextUtils.isEmpty(adId)){
                paramJsonObj.addProperty("adId", adId)
            }
            SpeechUtils.postRequest2Bean(
                ReportConfig.AD_DETAIL_URL,
                paramJsonObj.toString(),
                dataCallback,
                SingleAdDetailBean::class.java
            )
        }catch (th:Throwable){
        }
    }
}
