package com.lansalix.ad.replacelib.support

import android.os.Handler
import com.lansalix.ad.R
import com.lansalix.ad.entrance.SpeechVoice
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import org.json.JSONObject

// 讯飞听写结果：按 sn 收集，最后一段发出"识别结果为"消息
class RecognizerResultListener(val results: HashMap<String, String>, val handler: Handler) : RecognizerListener {
    override fun onVolumeChanged(volume: Int, data: ByteArray?) {}
    override fun onBeginOfSpeech() {}
    override fun onEndOfSpeech() {}
    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: android.os.Bundle?) {}

    override fun onResult(result: RecognizerResult, isLast: Boolean) {
        val json = JSONObject(result.resultString)
        val words = StringBuilder()
        val ws = json.optJSONArray("ws")
        for (i in 0 until (ws?.length() ?: 0)) {
            words.append(ws!!.getJSONObject(i).getJSONArray("cw").getJSONObject(0).optString("w"))
        }
        results[json.optString("sn")] = words.toString()
        if (isLast) {
            val text = results.keys.sorted().joinToString("") { results[it] ?: "" }
            handler.sendMessage(handler.obtainMessage(6, "识别结果为$text"))
        }
    }

    override fun onError(error: SpeechError) {
        handler.sendMessage(
            handler.obtainMessage(error.errorCode, SpeechVoice.application.getString(R.string.xz_voice_error_string) + error.errorDescription)
        )
    }
}
