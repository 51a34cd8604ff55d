/*
 * Sends a recognized phrase for an ad to the validation endpoint and turns the reply into
 * RecognizeListener callbacks; it also stops the ASR recognizer when recording ends. validateAd
 * stores the ad in adDetail and posts the check, and the listener hears the outcome later.
 * stopRecording notifies the listener before touching the recognizer. The lazy RecognizerWrapper
 * is made once per AdVerifier, on the first getRecognizer call.
 */
package com.lansalix.ad.replacelib.support

import com.lansalix.ad.bean.request.AdVaildCheckInfo2
import com.lansalix.ad.bean.response.MatchContentResultBean
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.entrance.SpeechVoice

class AdVerifier {
    @JvmField
    var adDetail: SingleAdDetailBean? = null
    @JvmField
    var listener: RecognizeListener? = null
    private val recognizerWrapper: RecognizerWrapper by lazy {  RecognizerWrapper() }

    /**
     * 验证识别的内容是否正确和上报
     *
     * @param data         广告参数结构
     * @param recognized   识别的内容
     * @param responseType 用户操作类型
     */
    fun validateAd(data: SingleAdDetailBean, recognized: String, responseType: Int) {
        // 校验
        adDetail = data
        // logId is converted with toInt() before sending, while the recognized text and
        // responseType go out unchanged.
        SpeechUtils.postRequestTyped(
            ReportConfig.validateUrl,
            JsonUtils.toJson(
                AdVaildCheckInfo2(
                    data.data.logId.toInt(), data.data.titleId,
                    data.data.sloganId, data.data.pageId, data.data.adId, recognized,
                    2, responseType
                )
            ),
            object : DataCallback {
                override fun getDataSuccess(data: Any?) {
                    val resultBean: MatchContentResultBean? = data as? MatchContentResultBean
                    SpeechUtils.checkDebugFlag("数据请求成功  " + resultBean?.data?.isVoiceCorrect)
                    // Only an explicit 0 counts as a wrong reading. A null reply or a null flag
                    // falls through to onSuccess, which can then receive null.
                    if (resultBean?.data?.isVoiceCorrect == 0) {
                        listener?.onError(9001)
                        listener?.onFailed(9001)
                    } else {
                        listener?.onSuccess(resultBean)
                    }
                }

                override fun getDataFail(msg: String?, errorCode: Int) {
                    // Error code 8004 is passed on unchanged and every other failure becomes 9001,
                    // so errorCode 500 is reported as 9001.
                    val code =
                        if (errorCode == 8004) 8004 else 9001
                    listener?.onError(code)
                    listener?.onFailed(code)
                    SpeechUtils.checkDebugFlag("数据请求失败  $code")
                }
            }, MatchContentResultBean::class.java
        )
    }

    /**
     * 停止录音
     */
    fun stopRecording() {
        listener?.onStopRecording()
        val recognizerWrapper = getRecognizer()
        // Only platform 1 has a stop step here; on other platforms only onStopRecording runs.
        if (SpeechVoice.mVoicePlatForm == 1) {
            val asrRecognizer = recognizerWrapper.asrRecognizer
            if (asrRecognizer != null) {
                SpeechUtils.checkDebugFlag("停止录音")
                // asr.stop is still sent after this check, whether or not the instance is active.
                if (!VoiceRecognizer.instanceActive) {
                    ActivityStack.onReleaseError()
                    SpeechUtils.logError("release() was called")
                }
                asrRecognizer.eventManager.send("asr.stop", "{}", null, 0, 0)
            }
        }
    }

    /**
     * 获取语音识别器
     */
    fun getRecognizer(): RecognizerWrapper {
        return recognizerWrapper
    }
}
