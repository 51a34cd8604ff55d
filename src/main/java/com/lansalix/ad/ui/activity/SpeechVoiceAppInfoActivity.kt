package com.lansalix.ad.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.lansalix.ad.R
import com.lansalix.ad.bean.AdInstallBean
import com.lansalix.ad.bean.eventbus.Speech_EventBusEntity
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.replacelib.support.ActivityStack
import com.lansalix.ad.replacelib.support.AdClickHandler
import com.lansalix.ad.replacelib.support.AdInfoCountdownTimer
import com.lansalix.ad.replacelib.support.AdMonitor
import com.lansalix.ad.replacelib.support.ApkInstaller
import com.lansalix.ad.replacelib.support.DownloadHelpBean
import com.lansalix.ad.replacelib.support.SpeechUtils.lastClickTime
import com.lansalix.ad.replacelib.support.BaseMvpActivity
import com.lansalix.ad.replacelib.support.BasePresenter
import com.lansalix.ad.replacelib.support.BaseView
import com.lansalix.ad.utils.download.Speech_MyDownloadService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 广告应用信息：权限、隐私、下载，倒计时后可关闭
 */
class SpeechVoiceAppInfoActivity : BaseMvpActivity<BaseView, BasePresenter<BaseView>>() {

    var adResponse: SingleAdDetailBean? = null
    val adId get() = adResponse?.data?.adId ?: ""
    var canClose = false
    var countDownTimer: CountDownTimer? = null
    // 下载中退出时先显示确认栏
    val isQuitConfirm get() = findViewById<View>(R.id.ll_quit_confirm).visibility == View.VISIBLE
    val animatorHelper = lazy(HandStateFactory)
    private val percentFormat by lazy(PercentFormatFactory)

    // 手势引导：指向下载按钮来回移动
    private val handGuideAnim by lazy {
        ObjectAnimator.ofFloat(findViewById(R.id.iv_hand_anim), "translationX", 0f, -60f).apply {
            duration = 300
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }

    // 下载状态：0 未下载，1 下载中，2 已暂停，3 已下载
    private var downloadState = 0
    private val appName get() = adResponse?.data?.adName ?: ""

    override fun getLayoutId(): Int = R.layout.xzvoice_activity_app_info

    override fun createView(): BaseView = this

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adResponse = intent.getSerializableExtra("data") as SingleAdDetailBean?
        findViewById<TextView>(R.id.tv_app_name).text = adResponse?.data?.adName ?: ""
        val auth = findViewById<View>(R.id.tv_app_auth)
        auth.setOnClickListener(AuthClickListener(auth, 800, this))
        val privacy = findViewById<View>(R.id.tv_app_privacy)
        privacy.setOnClickListener(PrivacyClickListener(privacy, 800, this))
        findViewById<View>(R.id.iv_close).setOnClickListener { quit() }
        val confirm = findViewById<View>(R.id.iv_quit)
        confirm.setOnClickListener(ConfirmQuitClickListener(confirm, 800, this))
        findViewById<View>(R.id.tv_quit_cancel).setOnClickListener {
            findViewById<View>(R.id.ll_quit_confirm).visibility = View.GONE
        }
        val progress = findViewById<View>(R.id.pb_download)
        val handGuide = HandAnimClickListener(progress, 800, this)
        progress.setOnClickListener {
            val last = it.lastClickTime
            handGuide.onClick(it)
            // 800ms 内的重复点击忽略
            if (it.lastClickTime != last) onDownloadClick()
        }
        handGuideAnim.start()
        runCatching { EventBus.getDefault().register(this) }
        countDownTimer = AdInfoCountdownTimer(this, 3000L, 1000L).start()
    }

    // 下载按钮：下载 / 暂停 / 继续 / 安装
    private fun onDownloadClick() {
        val data = adResponse?.data ?: return
        when (downloadState) {
            1 -> {
                startService(Intent(this, Speech_MyDownloadService::class.java).setAction("ACTION_PAUSE"))
                showProgress(2, findViewById<ProgressBar>(R.id.pb_download).progress)
            }
            3 -> if (ApkInstaller.install(this, appName, data.logId.toIntOrNull() ?: 0)) reportInstallStart()
            else -> {
                AdClickHandler.handleClick(this, DownloadHelpBean().apply {
                    appName = this@SpeechVoiceAppInfoActivity.appName
                    appPackageName = data.packageName
                    downloadUrl = data.downloadUrl
                    iconUrl = data.iconUrl
                    logId = data.logId.toIntOrNull() ?: 0
                }, false)
                showProgress(1, findViewById<ProgressBar>(R.id.pb_download).progress)
            }
        }
    }

    private fun showProgress(state: Int, progress: Int) {
        downloadState = state
        findViewById<ProgressBar>(R.id.pb_download).progress = progress
        val percent = percentFormat.format(progress) + "%"
        findViewById<TextView>(R.id.tv_download).text = when (state) {
            1 -> "下载中 $percent"
            2 -> "继续下载 $percent"
            else -> "立即安装"
        }
    }

    private fun reportInstallStart() {
        val data = adResponse?.data ?: return
        AdMonitor.reportInstallFinished(AdInstallBean(data.logId.toIntOrNull() ?: 0, data.packageName ?: ""))
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(entity: Speech_EventBusEntity) {
        val name = entity.data.getString("filename")
        when (entity.msg) {
            // 权限页、隐私页的下载按钮
            "start_download_app" -> if (downloadState == 0 || downloadState == 2) onDownloadClick()
            "upload_progress" -> if (name == appName && downloadState == 1) showProgress(1, entity.data.getInt("progress"))
            // 下载完成：服务已拉起安装，上报下载结束和开始安装
            "download_finish" -> if (name == appName) {
                showProgress(3, 100)
                val data = adResponse?.data ?: return
                AdMonitor.reportInstallComplete(AdInstallBean(data.logId.toIntOrNull() ?: 0, data.packageName ?: ""))
                reportInstallStart()
            }
        }
    }

    // 关闭：下载中先确认
    private fun quit() {
        if (downloadState == 1 || downloadState == 2) {
            findViewById<View>(R.id.ll_quit_confirm).visibility = View.VISIBLE
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        if (canClose) quit()
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)

    // 最底层的 SDK 页面
    fun isRootPage() = ActivityStack.containerActivityList.firstOrNull() === this

    fun finishHandGuide() {
        handGuideAnim.cancel()
        findViewById<View>(R.id.iv_hand_anim).visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        handGuideAnim.cancel()
        runCatching { EventBus.getDefault().unregister(this) }
        super.onDestroy()
    }
}
