/*
 * Starts an iFlytek dictation session. It initialises SpeechUtility with the app id and creates a
 * recognizer whose init listener reports through the handler. It then sets cloud, Mandarin and
 * JSON parameters and starts listening, with a RecognizerResultListener collecting results into
 * the given map. Each call creates a new recognizer.
 */
package com.lansalix.ad.replacelib.support

import android.content.Context
import android.os.Handler
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechUtility
import com.lansalix.ad.entrance.SpeechVoice
import java.util.HashMap

/**
 * @Description 语音听写启动器：配置 iFlytek 听写器的全套参数（cloud / json / bos / eos 静音超时）。
 */
class RecognizerHelper {
    companion object {
        val instance get() = this

        fun start(context: Context, handler: Handler, results: HashMap<String, String>) =
            startRecognition(context, handler, results)

        fun startRecognition(
            context: Context,
            handler: Handler,
            mIatResults: HashMap<String, String>
        ) {
            SpeechUtility.createUtility(
                SpeechVoice.application,
                "appid=YOUR_IFLYTEK_APPID"
            )
            SpeechRecognizer.createRecognizer(
                context, RecognizerInitListener(handler, context),
            ).apply {
                setParameter("cloud_grammar", null)
                setParameter("subject", null)
                setParameter("result_type", "json")
                setParameter("engine_type", "cloud")
                setParameter("language", "zh_cn")
                setParameter("accent", "mandarin")
                // Begin and end silence timeouts in milliseconds: listening times out if speech
                // has not started within 4000, and stops once 500 of silence follows speech.
                setParameter("vad_bos", "4000")
                setParameter("vad_eos", "500")
                setParameter("asr_ptt", "0")
                startListening(RecognizerResultListener(mIatResults, handler))
            }
        }
    }
}
