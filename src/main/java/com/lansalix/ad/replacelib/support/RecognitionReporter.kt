/*
 * Acts on recognition outcomes for an AdVerifier. Failures are posted to ReportConfig.errorUrl and
 * then passed to the owner's listener. Successes upload the recorded tempVoice.pcm with the ad's
 * log id, then ask the owner to validate the ad against the recognized text.
 */
package com.lansalix.ad.replacelib.support

import android.os.Environment
import com.lansalix.ad.bean.request.UploadErrorData
import com.lansalix.ad.bean.request.UploadVoiceFileInfo
import com.lansalix.ad.bean.response.ChannelResValidBean
import com.lansalix.ad.entrance.SpeechVoice
import java.io.File

/**
 * @Description 语音识别的结果回调:
 *   - reportError: 识别出错 → 上报 error 信息
 *   - handleResult: 识别成功 → 上传录音文件 + 校验广告
 */
class RecognitionReporter(
    val owner: AdVerifier
) : ResultCallback {

    /**
     * 识别出错 → 请求 error 上报接口，并回调到外部监听器
     */
    override fun reportError(code: Int, message: String) {
        // A missing ad detail, data or id becomes "0", which toInt turns into ad id 0.
        val adId = owner.adDetail?.data?.adId ?: "0"
        SpeechUtils.postRequestTyped(
            ReportConfig.errorUrl,
            JsonUtils.toJson(
                UploadErrorData(
                    adId.toInt(), SpeechVoice.mAppId, 0, 0,
                    SpeechVoice.mMediaUserId, message
                )
            ),
            ReportCallback(),
            cls = ChannelResValidBean::class.java
        )
        owner.listener?.onError(code)
    }

    /**
     * 识别成功 → 上传识别录音，并调用 AdVerifier.validateAd
     */
    override fun handleResult(parseResultText: String) {
        // runCatching swallows any exception while building or sending the upload, so the
        // validation below still runs.
        runCatching {
            val url = ReportConfig.uploadUrl
            val json = JsonUtils.toJson(
                UploadVoiceFileInfo(
                    owner.adDetail?.data?.logId, 1
                )
            )
            // Falls back to a fixed path under external storage when the app's Documents directory
            // is null or does not exist.
            val rootPath = SpeechVoice.application
                .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                ?.takeIf { it.exists() }
                ?.absolutePath
                ?: "${Environment.getExternalStorageDirectory().absolutePath}/Android/data/ywsdk"
            SpeechUtils.postFile(url, json, File("$rootPath/tempVoice.pcm"), UploadCallback())
        }

        owner.adDetail?.let { owner.validateAd(it, parseResultText, 0) }
    }
}
