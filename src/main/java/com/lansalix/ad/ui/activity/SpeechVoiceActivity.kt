package com.lansalix.ad.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansalix.ad.R
import com.google.gson.JsonObject
import com.lansalix.ad.bean.PageConfig
import com.lansalix.ad.bean.WebConfigBean
import com.lansalix.ad.bean.request.UploadLogIdBean
import com.lansalix.ad.bean.response.MatchContentResultBean
import com.lansalix.ad.bean.response.RetryInstallResponseBean
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.replacelib.support.ActivityDataCallback
import com.lansalix.ad.replacelib.support.ActivityStack
import com.lansalix.ad.replacelib.support.AdVerifier
import com.lansalix.ad.replacelib.support.AnimationStateListener
import com.lansalix.ad.replacelib.support.AnimatorHelper
import com.lansalix.ad.replacelib.support.BaseMvpActivity
import com.lansalix.ad.replacelib.support.BasePresenter
import com.lansalix.ad.replacelib.support.BaseView
import com.lansalix.ad.replacelib.support.DataCallback
import com.lansalix.ad.replacelib.support.GsonUtils
import com.lansalix.ad.replacelib.support.HelpReadDialog
import com.lansalix.ad.replacelib.support.JsonUtils
import com.lansalix.ad.replacelib.support.PlaybackCompletionListener
import com.lansalix.ad.replacelib.support.PosterAdapter
import com.lansalix.ad.replacelib.support.ReadHelper
import com.lansalix.ad.replacelib.support.ReadStateListener
import com.lansalix.ad.replacelib.support.RecognitionMessageCallback
import com.lansalix.ad.replacelib.support.RecognitionReporter
import com.lansalix.ad.replacelib.support.RecognizeListener
import com.lansalix.ad.replacelib.support.ReportConfig
import com.lansalix.ad.replacelib.support.RetryInstallCallback
import com.lansalix.ad.replacelib.support.SpeechUtils
import com.lansalix.ad.replacelib.support.VoiceActivityListener
import com.lansalix.ad.replacelib.support.VoiceAnimationController
import com.lansalix.ad.replacelib.support.VoiceSuccessCallback
import com.lansalix.ad.replacelib.support.VolumeChangeReceiver
import com.lansalix.ad.ui.custom.CountDownCloseImg
import com.lansalix.ad.ui.custom.CustomVoiceImage
import com.lansalix.ad.ui.custom.XfermodeTextView

/**
 * 朗读页：听完广告，按住话筒读出广告语，服务端校验通过即获得奖励
 * mode：1 辅助朗读，2 更多广告/首次进入，3 再读一次
 */
class SpeechVoiceActivity : BaseMvpActivity<BaseView, BasePresenter<BaseView>>(), AnimationStateListener,
    RecognizeListener {

    companion object {
        @JvmStatic
        fun start(context: Context, bean: SingleAdDetailBean, mode: Int) {
            val intent = Intent(context, SpeechVoiceActivity::class.java)
                .putExtra("data", bean)
                .putExtra("mode", mode)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        // 朗读成功：打开结果页（由结果页的 rewardSuccess 通知接入方），关闭朗读页
        @JvmStatic
        fun finishPage(activity: SpeechVoiceActivity) {
            if (activity.isFinishing) return
            SpeechUtils.postRequestTyped(ReportConfig.overPageUrl, JsonUtils.toJson(UploadLogIdBean(activity.logId)),
                object : DataCallback {
                    override fun getDataSuccess(data: Any?) =
                        activity.showOverPage((data as? JsonObject)?.getAsJsonObject("data"))

                    override fun getDataFail(msg: String?, errorCode: Int) = activity.showOverPage(null)
                }, JsonObject::class.java)
        }

        @JvmStatic
        fun refreshViewDefault(activity: SpeechVoiceActivity, isDefault: Boolean, code: Int) = activity.refreshView(isDefault)
    }

    @JvmField
    var adResponse: SingleAdDetailBean? = null

    // 朗读成功后播放的音频
    @JvmField
    var audioUrl: String = ""

    @JvmField
    var responseText: String? = null

    @JvmField
    var pageConfig: PageConfig? = null

    var retryInstallBean: RetryInstallResponseBean? = null
    var logId = 0
    var adId = ""
    val currentAdId get() = adId
    private var mode = 2
    val isBackToHome get() = adResponse?.data?.moreAd == null
    val isMoreAdEnabled get() = adResponse?.data?.moreAd != null
    var isAdPlaying = false
    var isRecognizing = false
    var isAutoPlaying = false
    var lastRecordTime = 0L
    var voiceAnimationController: VoiceAnimationController? = null
    val readStateListener by lazy(TimerTaskManagerFactory)
    private val verifier by lazy(ResultStateFactory)
    private val animHelper by lazy(StateHolderFactory)
    private val mediaPlayer by lazy(MediaPlayerFactory)
    private val readHelper by lazy(ReportStateFactory)

    // 静音时提示调大音量，调大后从头播放广告音频
    private val volumeReceiver by lazy {
        VolumeChangeReceiver(this) {
            if (isAdPlaying) runCatching { mediaPlayer.seekTo(0) }
        }
    }
    private var currentTip = "tip_waiting"
    private var failCount = 0

    override fun getLayoutId(): Int = R.layout.xzvoice_activity_speech_voice

    override fun createView(): BaseView = this

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ad = intent.getSerializableExtra("data") as SingleAdDetailBean?
        if (ad == null) {
            finish()
            return
        }
        // 同时只留一个朗读页
        ActivityStack.activities.filter { it is SpeechVoiceActivity && it !== this }.forEach { (it as Activity).finish() }
        SpeechVoice.dismissLoading()
        SpeechVoice.mCurrentAdDetailBean = ad
        adResponse = ad
        mode = intent.getIntExtra("mode", 2)
        logId = ad.data.logId.toIntOrNull() ?: 0
        adId = ad.data.adId
        audioUrl = ad.data.successAudio ?: ""

        val back = findViewById<CountDownCloseImg>(R.id.icon_back)
        back.setIcon(R.drawable.xz_voice_web_close, "#333333")
        back.setOnClickListener(CloseClickListener(back, 800, this))
        val record = findViewById<CustomVoiceImage>(R.id.detail_record_btn)
        record.isEnabled = false
        record.setRecordListener(VoiceActivityListener(this))
        verifier.listener = this
        verifier.adDetail = ad
        verifier.getRecognizer().apply {
            resultCallback = RecognitionReporter(verifier)
            bind(this@SpeechVoiceActivity, RecognitionMessageCallback(this, this@SpeechVoiceActivity))
        }
        voiceAnimationController = VoiceAnimationController(
            !isLandscape(), false, animHelper, findViewById(R.id.cl_ad_info), findViewById(R.id.iv_bg),
            findViewById(R.id.iv_ad_banner), findViewById(R.id.cd_ad_poster), findViewById(R.id.cl_content), record,
            findViewById(R.id.ll_read_layout), findViewById(R.id.tv_ad_tip), findViewById(R.id.iv_ad_poster_mask), this
        )
        showAdDetail(ad)
        registerReceiver(volumeReceiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
        // 提示文案配置；上次下载未安装的应用
        SpeechUtils.postRequestTyped(
            ReportConfig.pageConfigUrl, JsonUtils.toJson(mapOf("adId" to adId)), ActivityDataCallback(this), PageConfig::class.java
        )
        SpeechUtils.postRequestTyped(
            ReportConfig.installAgainUrl, JsonUtils.toJson(UploadLogIdBean(logId)), RetryInstallCallback(this),
            RetryInstallResponseBean::class.java
        )
        if (mode == 1 && ad.data.helpRead != null) playHelpRead(ad) else onAdReady()
    }

    // 辅助朗读：标语音频 N 遍 → 广告音频 → 结束音
    private fun playHelpRead(ad: SingleAdDetailBean) {
        isAdPlaying = true
        readHelper.adDetail = ad
        readHelper.listener = object : ReadStateListener {
            override fun onSloganStart() = showTip("tip_reading")

            override fun onSloganDuration(duration: Long) = onCountdown(duration / 1000)

            override fun onEndAudioStart() = readStateListener.stop()

            override fun onEndAudioComplete(detail: SingleAdDetailBean) =
                PlaybackCompletionListener(detail, this@SpeechVoiceActivity).onCompletion(null)
        }
        ReadHelper.playSloganAudio(readHelper)
    }

    override fun showLoading() {
        findViewById<View>(R.id.tv_voice_introduce).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.tv_voice_introduce).visibility = View.INVISIBLE
    }

    override fun onCountdown(timeSeconds: Long) {
        findViewById<TextView>(R.id.tv_count_down).text = "${timeSeconds}s"
    }

    override fun showAdDetail(detail: SingleAdDetailBean) {
        val data = detail.data
        findViewById<TextView>(R.id.tv_ad_name).text = data.adName ?: ""
        findViewById<XfermodeTextView>(R.id.tv_slogan).text = data.slogan ?: ""
        findViewById<RecyclerView>(R.id.rv_ad_poster).apply {
            layoutManager = LinearLayoutManager(this@SpeechVoiceActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = PosterAdapter(this@SpeechVoiceActivity, data.posters ?: emptyList())
        }
        data.iconUrl?.let { SpeechUtils.loadImage(this, it, findViewById(R.id.iv_ad_banner)) }
        // 下载类广告：应用信息（权限、隐私、下载）
        findViewById<View>(R.id.tv_app_info).apply {
            visibility = if (data.packageName.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                startActivity(Intent(this@SpeechVoiceActivity, SpeechVoiceAppInfoActivity::class.java).putExtra("data", detail))
            }
        }
    }

    // 播放广告音频，播完（或无音频）后进入朗读
    override fun onAdReady() {
        val ad = adResponse ?: return
        val completion = PlaybackCompletionListener(ad, this)
        val url = ad.data.adAudio ?: ""
        if (url.isBlank()) {
            completion.onCompletion(null)
            return
        }
        isAdPlaying = true
        showLoading()
        SpeechVoice.mVoiceResultListener?.closeMediaVoice()
        try {
            mediaPlayer.setDataSource(url)
            mediaPlayer.setOnCompletionListener(completion)
            mediaPlayer.setOnPreparedListener {
                it.start()
                if (volumeReceiver.getCurrentVolume() == 0) {
                    volumeReceiver.pendingRestore = false
                    findViewById<TextView>(R.id.tv_ad_tip).text = getString(R.string.xz_voice_tip_volume)
                }
                readStateListener.start(it.duration / 1000) { left -> onCountdown(left.toLong()) }
            }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            SpeechUtils.logError("广告音频播放失败 $url")
            completion.onCompletion(null)
        }
    }

    override fun onAdClosed() {
        stopPlayback()
    }

    override fun onReadAnimationEnd() {
        SpeechVoice.mVoiceResultListener?.openMediaVoice()
        showTip("tip_waiting")
    }

    // 提示文案：服务端配置优先
    fun showTip(key: String) {
        currentTip = key
        val config = (pageConfig?.data as? Map<*, *>)?.get(key) as? String
        findViewById<TextView>(R.id.tv_ad_tip).text = config ?: when (key) {
            "tip_no_voice" -> getString(R.string.xz_voice_tip_no_voice)
            "tip_reading" -> getString(R.string.xz_voice_tip_reading)
            "tip_success" -> getString(R.string.success_tip_text, adResponse?.data?.reward ?: SpeechVoice.mSpeechReward)
            else -> getString(R.string.xz_voice_tip_waiting)
        }
    }

    fun trackEvent(key: String) = showTip(key)

    fun updatePage(page: Int) = showTip(currentTip)

    fun findViewCached(id: Int): View? = findViewById(id)

    fun isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun getAdVerifier(): AdVerifier = verifier

    fun getAnimatorHelper(): AnimatorHelper = animHelper

    fun stopPlayback() {
        readStateListener.stop()
        runCatching { if (mediaPlayer.isPlaying) mediaPlayer.stop() }
    }

    fun prepareClose() {
        stopPlayback()
        SpeechVoice.mVoiceResultListener?.voiceClose()
    }

    // 结果页；取不到时直接通知接入方
    fun showOverPage(page: JsonObject?) {
        if (isFinishing) return
        val url = page?.get("url")?.asString
        if (url == null) {
            SpeechVoice.mVoiceResultListener?.voiceSuccess(logId)
        } else {
            val config = runCatching { GsonUtils.fromJson(page.get("webConfig").toString(), WebConfigBean::class.java) }.getOrNull()
            SpeechWebLocationActivity.launch(this, url, adResponse?.data?.iconUrl ?: "", logId.toString(), false,
                adResponse, config, page.toString(), true)
        }
        refreshView(false)
    }

    fun goBackToHome() {
        ActivityStack.finishAll()
    }

    // 朗读结束后的页面：关闭朗读页
    fun refreshView(isDefault: Boolean) {
        finish()
    }

    // 6001 识别中；9001 读错；其它为识别或网络错误，可以再读
    fun showError(code: Int) {
        val tip = findViewById<TextView>(R.id.tv_ad_tip)
        if (code == 6001) {
            tip.text = getString(R.string.xz_voice_tip_parsing)
            return
        }
        tip.text = getString(if (code == 9001) R.string.xz_voice_tip_wrong else R.string.xz_voice_tip_error)
        SpeechVoice.mVoiceResultListener?.voiceError(code, tip.text.toString())
        findViewById<CustomVoiceImage>(R.id.detail_record_btn).apply {
            recording = false
            parseImage?.visibility = View.INVISIBLE
            isEnabled = true
        }
    }

    override fun start() {
        isRecognizing = true
        showTip("tip_reading")
    }

    override fun onStopRecording() {
        isRecognizing = false
    }

    // 读对了：记下成功时间，填色，然后结束
    override fun onSuccess(resultBean: MatchContentResultBean?) {
        resultBean?.data?.successTime?.let { SpeechUtils.putPreference("speech_success_time", it) }
        findViewById<CustomVoiceImage>(R.id.detail_record_btn).isEnabled = false
        findViewById<XfermodeTextView>(R.id.tv_slogan).startFill(VoiceSuccessCallback(this))
    }

    override fun onError(code: Int) {
        showError(code)
    }

    // 连续读错两次，提供辅助朗读
    override fun onFailed(code: Int) {
        failCount++
        if (failCount >= 2 && adResponse?.data?.helpRead != null && !isFinishing) {
            failCount = 0
            HelpReadDialog(this, adResponse).show()
        }
    }

    override fun onDestroy() {
        runCatching { unregisterReceiver(volumeReceiver) }
        stopPlayback()
        runCatching { mediaPlayer.release() }
        verifier.getRecognizer().release()
        super.onDestroy()
    }
}
