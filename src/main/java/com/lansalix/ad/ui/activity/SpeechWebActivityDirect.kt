/*
 * Shows an ad landing page in a full-screen WebView and lets that page drive native actions
 * through a JavaScript bridge named "android". onCreate reads the page URL and a BaseAdInfo from
 * the intent, sets up the WebView and back controls, loads the page, and then picks a top tip
 * banner from the ad's source type. Download progress arrives through EventBus events into
 * mDownloadProgress, and the page polls it through the bridge. Closing works the same way from the
 * back icon, the back key and the bridge: when fromPage is 2 the whole ActivityStack is finished,
 * otherwise only this activity.
 */
package com.lansalix.ad.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import com.lansalix.ad.R
import com.lansalix.ad.bean.eventbus.Speech_EventBusEntity
import com.lansalix.ad.bean.request.BaseAdInfo
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.replacelib.support.ActionParams
import com.lansalix.ad.replacelib.support.ActivityStack
import com.lansalix.ad.replacelib.support.AdClickHandler
import com.lansalix.ad.replacelib.support.WebOrigin
import com.lansalix.ad.replacelib.support.AdWebViewClient2
import com.lansalix.ad.replacelib.support.BaseMvpActivity
import com.lansalix.ad.replacelib.support.BasePresenter
import com.lansalix.ad.replacelib.support.BaseView
import com.lansalix.ad.replacelib.support.DownloadStartListener
import com.lansalix.ad.replacelib.support.GsonUtils
import com.lansalix.ad.replacelib.support.SpeechUtils
import com.lansalix.ad.replacelib.support.TextHighlighter
import com.lansalix.ad.replacelib.support.WebScrollListener
import kotlinx.android.synthetic.main.xzvoice_activity_web_direct.*
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpeechWebActivityDirect : BaseMvpActivity<BaseView, BasePresenter<BaseView>>(), BaseView {

    companion object {
        // 与 JS 的 startDownloadTask 相同，没有 logId
        fun nativeDownload(activity: SpeechWebActivityDirect, appName: String, appPackageName: String?, downloadUrl: String) {
            // Builds the same ActionParams as JsInterface.startDownloadTask, copying the ad fields
            // from mBaseInfo when it is present. Unlike that method, it leaves actionType at its
            // default and calls handleAction through AdClickHandler rather than
            // AdClickHandler.instance.
            val params = ActionParams()
            activity.mBaseInfo?.let {
                params.logId = it.logId
                params.titleId = it.titleId
                params.sloganId = it.sloganId
                params.pageId = it.pageId
                params.adId = it.adId
                params.iconUrl = it.iconUrl
            }
            params.appName = appName
            params.appPackageName = appPackageName
            params.downloadUrl = downloadUrl
            params.sourceType = 3
            AdClickHandler.handleAction(activity, params, true)
        }
    }

    /**
     * Comes from the "url" extra. It is the page that gets loaded, the origin that WebOrigin
     * checks the bridge calls against, and the value getRedirectUrl returns.
     */
    private var mExtraPageUrl: String? = null

    /**
     * Stays null when the "baseAdInfo" extra is missing or is not a BaseAdInfo, because the cast
     * is safe. With a null value the source type falls back to 3 and the ad fields in download
     * params stay unset.
     */
    private var mBaseInfo: BaseAdInfo? = null

    private var mHasHideTopLayout = false
    /**
     * Public access to the flag that setTopTipLayout resets to false each time it runs.
     */
    var hasHideTopLayout
        get() = mHasHideTopLayout
        set(value) {
            mHasHideTopLayout = value
        }

    /**
     * Written by onEvent on whatever thread posts the event and read by getDownloadProgress on the
     * WebView's bridge thread.
     */
    private var mDownloadProgress = 0

    override fun getLayoutId(): Int {
        return R.layout.xzvoice_activity_web_direct
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun createView(): BaseView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        }
        EventBus.getDefault().register(this)

        icon_back.setBgAlpha(R.drawable.xz_voice_icon_arrow_left_2, "#000000")
        icon_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (mBaseInfo != null && mBaseInfo!!.fromPage == 2) {
                    ActivityStack.finishActivities()
                } else {
                    finish()
                }
            }

        })
        // Passes the 800 ms value and this activity to RefreshClickListener.
        iv_refresh.setOnClickListener(RefreshClickListener(iv_refresh, 800L, this))
        status_bar_title.text = "拆语音红包领${SpeechVoice.mSpeechReward}"
        val webView = web_view
        webView.setWebViewClient(AdWebViewClient2(this))
        web_view.requestFocusFromTouch()

        val webSettings = webView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        // The bridge is registered before loadUrl, so the page can find window.android as soon as
        // it loads.
        this.web_view.addJavascriptInterface(JsInterface(), "android")
        webSettings.setPluginState(WebSettings.PluginState.ON)
        webSettings.setMediaPlaybackRequiresUserGesture(false)
        webSettings.setTextZoom(100)
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setDomStorageEnabled(true)
        // The limit works out to 8 × 1024 × 1024 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize((8 * 1024 * 1024).toLong())
        val appCacheDir = applicationContext.getCacheDir().getAbsolutePath()

        webSettings.setAppCachePath(appCacheDir)
        webSettings.setAllowFileAccess(true)
        webSettings.setAppCacheEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        // Mixed-content mode is set only above API 21, so it applies from API 22 onward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
        web_view.setDownloadListener(DownloadStartListener(this))
        val isShowNavLayout = intent.getBooleanExtra("showNavLayout", true)

        mExtraPageUrl = intent.getStringExtra("url")
        mBaseInfo = intent.getSerializableExtra("baseAdInfo") as? BaseAdInfo

        SpeechUtils.checkDebugFlag("webActivity source >> $mBaseInfo")

        // When the nav bar is shown, the back icon's countdown comes from delaySeconds. When the
        // nav bar is hidden, the icon is enabled explicitly, because onKeyDown swallows the back
        // key while it is disabled.
        if (isShowNavLayout) {
            if (mBaseInfo != null) {
                val time = mBaseInfo!!.delaySeconds
                icon_back.refreshCountDownTime(time)
            }
        } else {
            top_title_layout.visibility = View.GONE
            icon_back.isEnabled = true
        }
        SpeechUtils.checkDebugFlag("realUrl = $mExtraPageUrl")
        web_view.loadUrl(mExtraPageUrl)
        // This call must come after mBaseInfo is read, because getSourceType depends on it.
        setTopTipLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /*EventBus*/
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(entity: Speech_EventBusEntity) {
        // "upload_progress" copies the "progress" int from entity.data. "download_finish" logs the
        // previous value and then forces it to 100. Any other message is ignored.
        when (entity.msg) {
            "upload_progress" -> {
                mDownloadProgress = entity.data.getInt("progress")
                SpeechUtils.checkDebugFlag("  mDownloadProgress >> $mDownloadProgress")
            }
            "download_finish" -> {
                SpeechUtils.checkDebugFlag("  mDownloadProgress >> $mDownloadProgress")
                mDownloadProgress = 100
            }
        }
    }

    /**
     * 设置标题提示
     */
    private fun setTopTipLayout() {
        mHasHideTopLayout = false
        // Types 1 and 2 show the tip, with the reward text highlighted in #FFE556 at size 16, and
        // attach a WebScrollListener. Type 2 also puts the stored "speech_success_time" into its
        // string. Type 3 hides the tip and attaches no scroll listener.
        when (getSourceType()) {
            1 -> {
                ll_top_tip_layout.visibility = View.VISIBLE
                tv_title_one.text = TextHighlighter.highlightWithSize(getString(R.string.success_tip_text, SpeechVoice.mSpeechReward), SpeechVoice.mSpeechReward, Color.parseColor("#FFE556"), 16)
                web_view.setOnScrollChangeListener(WebScrollListener(this))
            }
            2 -> {
                ll_top_tip_layout.visibility = View.VISIBLE
                tv_title_one.text = TextHighlighter.highlightWithSize(getString(R.string.success_tip_text_ago, SpeechUtils.getPreference("speech_success_time", "") as String, SpeechVoice.mSpeechReward), SpeechVoice.mSpeechReward, Color.parseColor("#FFE556"), 16)
                web_view.setOnScrollChangeListener(WebScrollListener(this))
            }
            3 -> {
                ll_top_tip_layout.visibility = View.GONE
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is handled in this order: it is consumed while icon_back is disabled, it
        // steps back through the WebView history if there is any, and otherwise it closes the
        // screen. After closing, the call still falls through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!icon_back.isEnabled) {
                return true
            }
            if (web_view.canGoBack()) {
                web_view.goBack()
                return true
            }

            if (mBaseInfo != null && mBaseInfo!!.fromPage == 2) {
                ActivityStack.finishActivities()
            } else {
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun getSourceType(): Int {
        var result = 3
        // For example, a fromPage of 2 with downloadFromDetail of 1 matches neither branch, so the
        // method returns 3, as it does when mBaseInfo is null.
        if (mBaseInfo == null) {
            return result
        }
        if (mBaseInfo!!.fromPage == 6) {
            result = 2
        } else if (mBaseInfo != null && mBaseInfo!!.fromPage == 2 && mBaseInfo!!.downloadFromDetail != 1) {
            result = 1
        }
        println("webActivity result >> $result")
        return result //2: fromPage 为 6，1: fromPage 为 2 且非详情页下载，3: 其他
    }

    //js 交互接口
    inner class JsInterface {
        @JavascriptInterface
        fun getToken(): String {
            // If the origin check fails, the page gets an empty string instead of the stored
            // "speech_token".
            if (!WebOrigin.isOpenedOrigin(this@SpeechWebActivityDirect, web_view, mExtraPageUrl)) return ""
            return SpeechUtils.getPreference("speech_token", "") as String
        }

        @JavascriptInterface
        fun startDownloadTask(appName: String, appPackageName: String, downloadUrl: String, logId: String) {
            if (!WebOrigin.isOpenedOrigin(this@SpeechWebActivityDirect, web_view, mExtraPageUrl)) return
            // The ad fields are copied from mBaseInfo, not from the page's arguments. actionType
            // is set to 0 and sourceType to 3 before the params are handed to
            // AdClickHandler.instance.
            val params = ActionParams()
            if (mBaseInfo != null) {
                params.logId = mBaseInfo!!.logId
                params.titleId = mBaseInfo!!.titleId
                params.sloganId = mBaseInfo!!.sloganId
                params.pageId = mBaseInfo!!.pageId
                params.adId = mBaseInfo!!.adId
                params.iconUrl = mBaseInfo!!.iconUrl
            }
            params.actionType = 0
            params.appName = appName
            params.appPackageName = appPackageName
            params.downloadUrl = downloadUrl
            params.sourceType = 3
            AdClickHandler.instance.handleAction(this@SpeechWebActivityDirect, params, true)
        }

        @JavascriptInterface
        fun getDownloadProgress(): Int {
            return mDownloadProgress
        }

        @JavascriptInterface
        fun checkApkFileExist(appName: String): Boolean {
            // The path is built as downloadPath + separator + appName + ".apk", so "Demo" is
            // looked up as <downloadPath>/Demo.apk.
            return File(SpeechVoice.downloadPath + File.separator + appName + ".apk").exists()
        }

        @JavascriptInterface
        fun getRewardContent(): String = SpeechVoice.mSpeechReward

        @JavascriptInterface
        fun getSourcePage(): Int = getSourceType()

        @JavascriptInterface
        fun getPageId(): String? = mBaseInfo?.pageId.toString()

        @JavascriptInterface
        fun getSpeechSuccessTime(): String = SpeechUtils.getPreference("speech_success_time", "") as String

        @JavascriptInterface
        fun closeCurrentUI() {
            // This uses the same close rule as the back icon and the back key.
            if (mBaseInfo != null && mBaseInfo!!.fromPage == 2) {
                ActivityStack.finishActivities()
            } else {
                finish()
            }
        }

        @JavascriptInterface
        fun getRedirectUrl(): String? {
            return mExtraPageUrl
        }

        @JavascriptInterface
        fun getPageDatas(): String {
            // Returns the whole BaseAdInfo from the intent, serialized to JSON by GsonUtils.
            return GsonUtils.gsonToString(mBaseInfo)
        }
    }
}
