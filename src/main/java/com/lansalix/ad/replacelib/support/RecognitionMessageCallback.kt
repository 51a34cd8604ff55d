/*
 * Turns recognizer Handler messages into calls on the holder's resultCallback. A what other than 6
 * counts as an error only when its text contains the xz_voice_error_string resource, and is
 * otherwise ignored. A what of 6 carries the recognized text.
 */
package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.os.Message
import com.lansalix.ad.R

/**
 * @Description 语音识别消息回调，通过 CallbackHolder 转发到 ResultCallback。
 *
 * 消息含错误文案时：2004 先上报原错误码；9001 / 8004 上报原错误码，其它上报 7001。
 * 识别文本包含"识别结果为" → 抽取文本交给 ResultCallback.handleResult。
 */
class RecognitionMessageCallback(
    val callback: CallbackHolder,
    val activity: Activity
) : MessageListener {

    override fun handleMessage(message: Message) {
        SpeechUtils.checkDebugFlag("返回数据  ${message.what},${message.obj}")
        if (message.what != 6) {
            if (message.obj.toString().contains(activity.getString(R.string.xz_voice_error_string))) {
                if (message.what == 2004) {
                    callback.resultCallback?.reportError(message.what, message.obj.toString())
                }
                if (message.what == 9001 || message.what == 8004) {
                    callback.resultCallback?.reportError(message.what, message.obj.toString())
                } else {
                    callback.resultCallback?.reportError(7001, message.obj.toString())
                }
            }
            return
        }
        val result = message.obj.toString()
        if (!result.contains("识别结果为")) return
        // For "识别结果为你好\n" the parsed text is "你好"; every occurrence of the prefix and of newlines
        // is removed.
        val parsed = result.replace("识别结果为", "").replace("\n", "")
        SpeechUtils.checkDebugFlag("解析结果  $parsed")
        callback.resultCallback?.handleResult(parsed)
    }
}
