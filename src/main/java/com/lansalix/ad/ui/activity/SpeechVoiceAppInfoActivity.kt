package com.lansalix.ad.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.lansalix.ad.R
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.replacelib.support.ActivityStack
import com.lansalix.ad.replacelib.support.AdInfoCountdownTimer
import com.lansalix.ad.replacelib.support.BaseMvpActivity
import com.lansalix.ad.replacelib.support.BasePresenter
import com.lansalix.ad.replacelib.support.BaseView

/**
 * 广告应用信息：权限、隐私、下载，倒计时后可关闭
 */
class SpeechVoiceAppInfoActivity : BaseMvpActivity<BaseView, BasePresenter<BaseView>>() {

    var adResponse: SingleAdDetailBean? = null
    val adId get() = adResponse?.data?.adId ?: ""
    var canClose = false
    var countDownTimer: CountDownTimer? = null
    val isQuitConfirm get() = !canClose
    val animatorHelper = lazy(HandStateFactory)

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
        val close = findViewById<View>(R.id.iv_close)
        close.setOnClickListener(ConfirmQuitClickListener(close, 800, this))
        val progress = findViewById<View>(R.id.pb_download)
        progress.setOnClickListener(HandAnimClickListener(progress, 800, this))
        countDownTimer = AdInfoCountdownTimer(this, 3000L, 1000L).start()
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)

    // 最底层的 SDK 页面
    fun isRootPage() = ActivityStack.containerActivityList.firstOrNull() === this

    fun finishHandGuide() {
        findViewById<View>(R.id.iv_hand_anim).visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
