/*
 * Reacts to the microphone button's recording events for the SpeechVoiceActivity. Starting a
 * recording stops and pauses playback, starts speech recognition on the platform chosen by
 * SpeechVoice.mVoicePlatForm, notifies the verifier listener and grows the content area with a
 * scale animation. Parse start plays the reverse animation and stops recording. A denied
 * permission reports a "voice_auth_click" event and requests RECORD_AUDIO. State lives on the
 * activity and its animator helper, which onRecordStart and onParseStart both rebuild.
 */
package com.lansalix.ad.replacelib.support

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Environment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.lansalix.ad.R
import com.lansalix.ad.bean.request.ReportInfo
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.ui.activity.SpeechVoiceActivity
import com.lansalix.ad.ui.custom.CustomVoiceImage
import java.util.Date
import java.util.HashMap
import org.json.JSONObject

///////////////////////////////////////////////////////////////////////////
// 语音识别回调接口
///////////////////////////////////////////////////////////////////////////

/**
 * 语音记录事件监听器类
 * 主要处理语音录制相关的各种事件：
 * 1. 录音开始
 * 2. 录音结束
 * 3. 权限被拒绝
 * 4. 录音取消
 * 5. 录音重置
 * 6. 解析开始
 *
 * @param activity 语音广告Activity实例，用于访问相关UI和数据
 */
class VoiceActivityListener(private val activity: SpeechVoiceActivity) :
    CustomVoiceImage.RecordListener {

    /**
     * 录音开始时的回调处理
     * 主要工作：
     * 1. 暂停正在播放的音频
     * 2. 开始录音和语音识别
     * 3. 记录录音开始时间
     * 4. 启动麦克风动画效果
     */
    override fun onRecordStart() {
        activity.run {
            isRecognizing = false // 重置识别状态
            stopPlayback() // 停止当前播放
            // lastRecordTime holds epoch milliseconds taken when recording starts.
            lastRecordTime = Date().time // 记录录音开始时间

            val player = AudioPlayer.instance.player
            // Paused only if it is actually playing; a null player is skipped.
            if (player?.isPlaying == true) {
                player.pause() // 暂停播放器
            }
            // Set false here; onParseStart reads this flag to decide whether to show error 6001.
            isAutoPlaying = false // 重置自动播放状态

            // 获取识别器实例
            val recognizerHolder = getAdVerifier()
            val recognizer = recognizerHolder.getRecognizer()

            // Only values 1 and 2 start recognition; any other value goes straight to notifying
            // the listener.
            when (SpeechVoice.mVoicePlatForm) {
                // 平台1：通过ASR事件管理器开始识别
                1 -> {
                    // 配置语音识别参数
                    val params = HashMap<String, Any>().apply {
                        put("accept-audio-data", true) // 是否接收原始音频数据
                        val externalFilesDir =
                            SpeechVoice.application.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                        // Falls back to a fixed folder under external storage when the app's
                        // documents directory is null or absent, giving
                        // ".../Android/data/ywsdk/tempVoice.pcm".
                        val absolutePath = if (externalFilesDir != null && externalFilesDir.exists()) {
                            externalFilesDir.absolutePath
                        } else {
                            Environment.getExternalStorageDirectory().absolutePath + "/Android/data/ywsdk"
                        }
                        put(
                            "outfile", // 音频文件保存路径
                            "$absolutePath/tempVoice.pcm"
                        )
                    }
                    recognizer.asr?.apply {
                        // When the recognizer is not active, the activity stack is cleared and an
                        // error is logged, but the start command below is still sent.
                        if (!VoiceRecognizer.instanceActive) {
                            ActivityStack.clear()
                            SpeechUtils.logError("release() was called")
                        }

                        // 将参数转换为JSON字符串并发送
                        val json = JSONObject(params).toString()
                        // Logged at error level so the full parameter JSON appears in the logs.
                        SpeechUtils.logError("识别参数（反馈请带上此行日志）$json")
                        // The params map is serialized into the JSON argument of the "asr.start"
                        // command.
                        eventManager.send("asr.start", json, null, 0, 0)
                    }
                }
                // 平台2：启动识别器
                2 -> {
                    val context = recognizer.context
                    // Platform 2 needs both context and config to be non-null; otherwise
                    // recognition is not started.
                    if (context != null) {
                        val config = recognizer.config
                        if (config != null) {
                            RecognizerHelper.instance.start(context, config, HashMap())
                        }
                    }
                }
            }

            // 通知广告验证监听器开始录音
            recognizerHolder.listener?.start()

            // 启动麦克风缩放动画
            val animatorHelper = this@VoiceActivityListener.activity.getAnimatorHelper()
            val cl_content = this@VoiceActivityListener.activity.findViewById<ConstraintLayout>(R.id.cl_content)
            animatorHelper.apply {
                // Any running set is cancelled and dropped before new animators are made, so the
                // previous grow or shrink animation stops first.
                animatorSet?.run {
                    if (isRunning) {
                        cancel()
                    }
                    animatorSet = null
                }
                clearAnimators()
                // Animators are created only when the helper's fields are null after
                // clearAnimators. alphaAnim scales X and scaleAnim scales Y, both from 1 to 1.15
                // over 200 ms.
                if (null == alphaAnim) {
                    alphaAnim = ObjectAnimator.ofFloat(cl_content, "scaleX", 1f, 1.15f).setDuration(200)
                }
                if (null == scaleAnim) {
                    scaleAnim = ObjectAnimator.ofFloat(cl_content, "scaleY", 1f, 1.15f).setDuration(200)
                }
                if (null == animatorSet) {
                    animatorSet = AnimatorSet().apply {
                        // with() makes both axes animate together, so the content grows by 15%
                        // evenly.
                        play(alphaAnim).with(scaleAnim)
                    }
                    //播放动画
                    animatorSet?.start()
                }
            }
        }
    }

    /**
     * 录音权限被拒绝时的回调处理
     * 主要工作：
     * 1. 上报授权点击事件
     * 2. 请求录音权限
     */
    override fun onPermissionDenied() {
        activity.apply {
            val response = SpeechVoice.mCurrentAdDetailBean
            // The event is reported only when the global ad bean and its data exist; the
            // permission request below happens either way.
            if (response != null) {
                val adDetail = response.data
                if (adDetail != null) {
                    val trackId = SpeechUtils.getPreference("speech_track_id", "") as String
                    // 上报授权点击事件
                    SpeechUtils.postRequest(
                        ReportConfig.postUrl,
                        JsonUtils.toJson(
                            ReportInfo(
                                trackId,
                                "voice_auth_click",
                                "1",
                                "3.0.0.0",
                                adDetail.adId,
                                adDetail.sloganId,
                                (System.currentTimeMillis() / 1000).toString(),
                                ""
                            )
                        ),
                        ReportCallback()
                    )
                }
            }

            // 请求录音权限
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                1
            )
        }
    }

    /**
     * 录音结束事件回调
     * 处理录音主动结束时的相关逻辑
     */
    override fun onRecordEnd() {
        // 显示无声音提示
        showTip(activity, "tip_no_voice")
    }

    /**
     * 录音取消时的回调处理
     * 显示识别中提示
     */
    override fun onRecordCancel() {
        // Unlike onRecordStart and onParseStart, this touches no recognizer or animation state.
        showTip(activity, "tip_reading")
    }

    /**
     * 解析开始时的回调处理
     * 停止麦克风动画并停止录音，非自动播放时显示错误
     */
    override fun onParseStart() {
        activity.apply {
            val animatorHelper = this@VoiceActivityListener.activity.getAnimatorHelper()
            val cl_content = this@VoiceActivityListener.activity.findViewById<ConstraintLayout>(R.id.cl_content)
            animatorHelper.apply {
                animatorSet?.run {
                    if (isRunning) {
                        cancel()
                    }
                    animatorSet = null
                }
                clearAnimators()
                if (null == alphaAnim) {
                    // Mirrors onRecordStart: the same fields animate from 1.15 back to 1 over 200
                    // ms.
                    alphaAnim = ObjectAnimator.ofFloat(cl_content, "scaleX", 1.15f, 1f).setDuration(200)
                }
                if (null == scaleAnim) {
                    scaleAnim = ObjectAnimator.ofFloat(cl_content, "scaleY", 1.15f, 1f).setDuration(200)
                }
                if (null == animatorSet) {
                    animatorSet = AnimatorSet().apply {
                        play(alphaAnim).with(scaleAnim)
                    }
                    //播放动画
                    animatorSet?.start()
                }
            }
            // Recording stops after the shrink animation starts, whatever the auto-play state is.
            getAdVerifier().stopRecording()
            // Error 6001 is shown only when isAutoPlaying is false.
            if (isAutoPlaying) return
            showError(6001)
        }
    }

    /**
     * 录音重置时的回调处理
     */
    override fun onReset() {
        resetVoice(activity)
    }

}
