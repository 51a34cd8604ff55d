package com.lansalix.ad.replacelib.support

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lansalix.ad.R
import com.lansalix.ad.entrance.SpeechVoice

// 识别器和它的回调
class RecognizerWrapper {
    var asrRecognizer: VoiceRecognizer? = null
    val asr get() = asrRecognizer
    var context: Context? = null
    var config: Handler? = null
    var resultCallback: ResultCallback? = null

    // 把识别结果转成消息交给 listener
    fun bind(context: Context, listener: MessageListener) {
        this.context = context
        val handler = Handler(Looper.getMainLooper()) { listener.handleMessage(it); true }
        config = handler
        if (SpeechVoice.mVoicePlatForm == 1 && asrRecognizer == null) {
            asrRecognizer = VoiceRecognizer(context, AsrEventListener(object : AsrCallback {
                override fun onFinalResult(results: Array<String>?, result: AsrResult?) {
                    handler.sendMessage(handler.obtainMessage(6, "识别结果为" + (results?.firstOrNull() ?: "")))
                }

                override fun onError(errorCode: Int, subErrorCode: Int, msg: String?, result: AsrResult?) {
                    handler.sendMessage(
                        handler.obtainMessage(subErrorCode, context.getString(R.string.xz_voice_error_string) + msg)
                    )
                }
            }))
        }
    }

    fun release() {
        asrRecognizer?.release()
        asrRecognizer = null
    }
}
