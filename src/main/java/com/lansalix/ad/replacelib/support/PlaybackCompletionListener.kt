/*
 * Runs when the ad's audio finishes. It switches the SpeechVoiceActivity screen out of the playing
 * state, starts the animation for the current orientation, shows the waiting tip and starts the
 * close button's countdown, then reports a "broadcast_complete" event. It reads and writes the
 * activity's fields directly through apply, so it must be built with the activity it updates and
 * the ad whose delaySecondClose drives the countdown.
 */
package com.lansalix.ad.replacelib.support

import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.lansalix.ad.R
import com.lansalix.ad.bean.request.ReportInfo
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.ui.activity.SpeechVoiceActivity
import com.lansalix.ad.ui.custom.CountDownCloseImg

/**
 * 广告播放完成监听器
 * 主要处理广告播放完成后的相关操作，包括：
 * 1. 更新UI状态
 * 2. 启动返回按钮倒计时
 * 3. 隐藏语音介绍文本
 * 4. 上报广播完成事件
 *
 * @param ad 单个广告详情对象，包含广告的具体信息
 * @param activity 语音广告Activity实例，用于访问UI组件
 */
class PlaybackCompletionListener(
        private val ad: SingleAdDetailBean,
        private val activity: SpeechVoiceActivity
) :
        MediaPlayer.OnCompletionListener {

    /**
     * 播放完成时的回调处理
     * 主要工作：
     * 1. 显示返回按钮并设置相关状态
     * 2. 停止读秒状态监听
     * 3. 处理动画效果（区分横竖屏）
     * 4. 显示提示信息
     * 5. 上报广播完成数据
     *
     * @param mediaPlayer 媒体播放器实例
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        activity.apply {
            // 显示返回按钮
            findViewById<CountDownCloseImg>(R.id.icon_back).visibility = View.VISIBLE
            // 隐藏倒计时显示
            findViewById<TextView>(R.id.tv_count_down).visibility = View.INVISIBLE
            // 更新广告播放状态
            isAdPlaying = false
            // 停止读秒状态监听
            readStateListener.stop()
            // 隐藏语音介绍文本
            findViewById<TextView>(R.id.tv_voice_introduce).visibility = View.INVISIBLE
            // 根据横竖屏状态启动不同的动画效果
            if (isLandscape()) {
                // These are null-safe calls: if the activity has no animation controller, no
                // animation runs, but the remaining steps still proceed.
                voiceAnimationController?.startFadeAnimation()
            } else {
                voiceAnimationController?.startReadAnimation()
            }

            // 隐藏返回按钮并显示等待提示
            findViewById<CountDownCloseImg>(R.id.icon_back).visibility = View.INVISIBLE
            // icon_back is set visible earlier but hidden just above; the start() call below then
            // receives ad.data.delaySecondClose.
            showTip("tip_waiting")
            // 开始返回按钮的延时倒计时
            findViewById<CountDownCloseImg>(R.id.icon_back).start(ad.data.delaySecondClose, false)

            // The message carries the activity's currentAdId, while ReportInfo below takes adId
            // from the global SpeechVoice.mCurrentAdDetailBean, so both values are sent.
            val jsonObject = JsonObject().apply {
                addProperty("adId", currentAdId)
            }
            val message = jsonObject.toString()

            // 上报广播完成事件
            val response = SpeechVoice.mCurrentAdDetailBean
            // Nothing is reported unless both the global ad bean and its data are non-null; the UI
            // changes above happen either way.
            if (response != null) {
                val adDetail = response.data
                if (adDetail != null) {
                    val trackId = SpeechUtils.getPreference("speech_track_id", "") as String
                    // The timestamp is in whole seconds: milliseconds divided by 1000 with integer
                    // division, so 1234567 ms becomes "1234".
                    SpeechUtils.postRequest(
                        ReportConfig.postUrl,
                        JsonUtils.toJson(
                            ReportInfo(
                                trackId,
                                "broadcast_complete",
                                "1",
                                "3.0.0.0",
                                adDetail.adId,
                                adDetail.sloganId,
                                (System.currentTimeMillis() / 1000).toString(),
                                message
                            )
                        ),
                        ReportCallback()
                    )
                }
            }
        }
    }
}
