package com.lansalix.ad.replacelib.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.lansalix.ad.R
import com.lansalix.ad.bean.AdInstallBean
import com.lansalix.ad.bean.request.AppDownloadSuccessInfo
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.replacelib.support.SpeechUtils.lastClickTime
import com.lansalix.ad.ui.activity.SpeechVoiceActivity
import com.lansalix.ad.ui.activity.SpeechWebLocationActivity
import com.lansalix.ad.ui.custom.CustomVoiceImage
import com.lansalix.ad.utils.download.Speech_MyDownloadService
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import org.json.JSONObject
import java.io.File
import java.io.Serializable

typealias CloseExitCallback = NoOpDataListener
typealias UnreadExitCallback = NoOpDataListenerC
typealias UploadCallback = ReportCallback
typealias DownloadHelpBean = ActionParams
typealias InstallResultRunnable = JsCallRunnable
typealias CallbackHolder = RecognizerWrapper

// 点击广告动作参数
class ActionParams : Serializable {
    var logId = 0
    var titleId = 0
    var sloganId = 0
    var pageId = 0
    var adId = 0
    var iconUrl: String? = null
    var appName: String? = null
    var appPackageName: String? = null
    var downloadUrl: String? = null
    var type = 0
    var actionType = 0
    var sourceType = 0
    var status: Int
        get() = type
        set(value) {
            type = value
        }
}

// 下载文件信息
class DownloadFileInfo(var name: String, var url: String, var imageUrl: String?, var type: Int) : Serializable

// 加载弹窗
class LoadingDialog(activity: Activity, text: String) {
    @JvmField
    var dialog: Dialog? = Dialog(activity, R.style.Speech_voice_dialog).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.xzvoice_dialog_loading)
        findViewById<TextView>(R.id.xzvoice_tv_loading).text = text
        setCancelable(false)
    }
}

// 广告点击：已安装则打开，已下载则安装，否则下载
object AdClickHandler {
    val instance get() = this

    @JvmStatic
    fun handleClick(activity: Activity, params: ActionParams, fromWeb: Boolean) {
        val pkg = params.appPackageName ?: ""
        val launch = if (pkg.isEmpty()) null else activity.packageManager.getLaunchIntentForPackage(pkg)
        if (launch != null) {
            activity.startActivity(launch)
            return
        }
        val name = params.appName ?: return
        if (File(SpeechVoice.downloadPath, "$name.apk").exists()) {
            ApkInstaller.installDownloadedApk(activity, name, params.logId)
            return
        }
        val info = DownloadFileInfo(name, params.downloadUrl ?: "", params.iconUrl, params.logId)
        activity.startService(Intent(activity, Speech_MyDownloadService::class.java).apply {
            action = "ACTION_START"
            putExtra("ywSDKFileInfo", info)
        })
    }

    @JvmStatic
    fun handleAction(activity: Activity, params: ActionParams, fromWeb: Boolean) = handleClick(activity, params, fromWeb)
}

// 下载/安装上报
object AdMonitor {
    val instance get() = this

    fun track(info: AppDownloadSuccessInfo) =
        SpeechUtils.postRequest(ReportConfig.notifyDownloadSuccessUrl, JsonUtils.toJson(info), null)

    fun reportLandingInstall(info: AppDownloadSuccessInfo) = track(info)

    fun reportInstallComplete(bean: AdInstallBean) =
        SpeechUtils.postRequest(ReportConfig.notifyDownloadEndUrl, JsonUtils.toJson(bean), null)

    fun reportInstallFinished(bean: AdInstallBean) =
        SpeechUtils.postRequest(ReportConfig.notifyInstallStartUrl, JsonUtils.toJson(bean), null)
}

object AudioPlayerInfoListener : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int) = false
}

object AudioPlayerErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int) = true
}

// 防抖刷新（落地页）
class ClickDebounceListener(val view: View, val interval: Long, val activity: SpeechWebLocationActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > interval) {
            view.lastClickTime = now
            activity.findViewById<View>(R.id.iv_refresh).startAnimation(activity.rotateAnimationDelegate)
            activity.findViewById<WebView>(R.id.web_view).reload()
        }
    }
}

// 关闭弹窗（重新安装）或页面（隐私页）
class CloseClickListener(val view: View, val interval: Long, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - view.lastClickTime > interval) {
            view.lastClickTime = now
            when (target) {
                is Dialog -> target.dismiss()
                is Activity -> target.finish()
            }
        }
    }
}

// 落地页返回键解锁
class CloseCountDownTimer(val activity: com.lansalix.ad.ui.activity.SpeechWebActivity, total: Long, interval: Long) :
    CountDownTimer(total, interval) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        activity.canBack = true
    }
}

// 辅助朗读：稍后显示加载弹窗
class HelpReadCountDownTimer(
    val activity: Activity, val detail: SingleAdDetailBean, param: Float, total: Long, interval: Long
) : CountDownTimer(total, interval) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (!activity.isFinishing) HelpReadLoadingDialog(activity, detail).show()
        HelpReadLoadingDialog.timer = null
    }
}

class ActivityWebViewClient(val activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        if (url.scheme == "http" || url.scheme == "https") return false
        runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, url)) }
        return true
    }
}

class ActivityWebChromeClient(val activity: Activity) : WebChromeClient()

// 调用页面 JS
class JsCallRunnable(val activity: Activity, val fn: String, val arg: String) : Runnable {
    override fun run() {
        activity.findViewById<WebView>(R.id.web_view)?.evaluateJavascript("javascript:$fn('$arg')", null)
    }
}

// 辅读：标语播完后播放广告音频的结束音
class PlaybackCallback(val helper: ReadHelper) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        helper.playEndAudio()
    }
}

class RotateInAnimationListener(val helper: AnimatorHelper, val view: CustomVoiceImage) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.voiceImageLayout?.visibility = View.VISIBLE
    }
}

class RotateOutAnimationListener(val helper: AnimatorHelper, val view: CustomVoiceImage) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.voiceIntroduceLayout?.visibility = View.GONE
    }
}

class ShowAnimationEndListener(val helper: AnimatorHelper, val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}

// 讯飞初始化失败时发出错误消息
class RecognizerInitListener(val handler: Handler, val context: Context) : InitListener {
    override fun onInit(code: Int) {
        if (code != 0) {
            handler.sendMessage(handler.obtainMessage(code, context.getString(R.string.xz_voice_error_string) + code))
        }
    }
}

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

// 朗读页提示
fun showTip(activity: SpeechVoiceActivity, key: String) = activity.showTip(key)

// 话筒复位：回到等待朗读
fun resetVoice(activity: SpeechVoiceActivity) {
    activity.isRecognizing = false
    activity.findViewById<CustomVoiceImage>(R.id.detail_record_btn).isEnabled = true
    activity.showTip("tip_waiting")
}
