/*
 * Shows an ad landing page in a WebView and links the page to native code. onCreate reads the url,
 * extra_url, showNavLayout and baseAdInfo intent extras, sets up the WebView, loads the page and
 * starts a close timer. Page scripts then call JsInterface, exposed as window.android, to read ad
 * data, the token and download progress, and to start downloads through nativeDownload. Download
 * progress arrives over EventBus in onEvent and is kept in downloadProgress until the page asks
 * for it. Leaving is gated by icon_back.isEnabled and canBack; when fromPage is 2, leaving
 * finishes the whole ActivityStack instead of only this screen.
 */
package com.lansalix.ad.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.widget.Checkable
import android.widget.ImageView
import com.lansalix.ad.R
import com.lansalix.ad.bean.eventbus.Speech_EventBusEntity
import com.lansalix.ad.bean.request.BaseAdInfo
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.replacelib.support.ActionParams
import com.lansalix.ad.replacelib.support.ActivityStack
import com.lansalix.ad.replacelib.support.AdClickHandler
import com.lansalix.ad.replacelib.support.WebOrigin
import com.lansalix.ad.replacelib.support.AdDownloadListener
import com.lansalix.ad.replacelib.support.AdWebViewClient
import com.lansalix.ad.replacelib.support.BaseMvpActivity
import com.lansalix.ad.replacelib.support.BasePresenter
import com.lansalix.ad.replacelib.support.BaseView
import com.lansalix.ad.replacelib.support.CloseCountDownTimer
import com.lansalix.ad.replacelib.support.GsonUtils
import com.lansalix.ad.replacelib.support.JsCallRunnable
import com.lansalix.ad.replacelib.support.SpeechUtils
import com.lansalix.ad.ui.custom.CountDownCloseImg
import com.lansalix.ad.ui.custom.LollipopFixedWebView
import java.io.File
import kotlinx.android.synthetic.main.xzvoice_activity_web.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpeechWebActivity: BaseMvpActivity<BaseView, BasePresenter<BaseView>>(), BaseView {

    /**
     * Filled from the "extra_url" extra and handed back unchanged to the page by getRedirectUrl.
     */
    var extraPageUrl: String? = null
    /**
     * Null when the extra is missing or is not a BaseAdInfo, and every read here uses safe calls
     * on it.
     */
    var baseInfo: BaseAdInfo? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * Starts false. While false, Back on the first history entry is swallowed and closeCurrentUI
     * does nothing.
     */
    var canBack = false
    /**
     * Written by onEvent and read by the page through getDownloadProgress.
     */
    var downloadProgress = 0
    val javascriptPrefix = "javascript:"

    companion object {
        /**
         * Forwards to the private instance method on the activity that is passed in, so callers
         * holding only an activity reference can start a download.
         */
        fun nativeDownload(activity: SpeechWebActivity, appName: String?, appPackageName: String?, downloadUrl: String?) =
            activity.nativeDownload(activity, appName, appPackageName, downloadUrl)
    }

    /**
     * Looks the view up on every call through findViewById. Nothing is cached here.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    @SuppressLint("SetJavaScriptEnabled", "ResourceAsColor", "ClickableViewAccessibility", "AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Requests dark status-bar icons and lets the layout extend behind the status bar.
            // Both flags need API 23, hence the check.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // Must come before any event can reach onEvent. It is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        icon_back.setIcon(R.drawable.xz_voice_icon_arrow_left_2, "#000000")

        icon_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // fromPage 2 closes every activity in ActivityStack rather than just this one.
                if(baseInfo?.fromPage == 2){
                    ActivityStack.finishAll()
                }else{
                    finish()
                }
            }
        })

        status_bar_title.text = "拆语音红包领" + SpeechVoice.mSpeechReward
        val refreshView = iv_refresh as ImageView

        refreshView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignores taps within 800 ms of the last accepted one, unless the view is
                // Checkable. For example, taps at 1000 ms and 1500 ms run only the first refresh.
                // The timestamp is stored only when a tap is accepted.
                if(currentTimeMillis - SpeechUtils.getLastClickTime(refreshView) <= 800
                        && refreshView !is Checkable){
                }else{
                    SpeechUtils.setLastClickTime(refreshView, currentTimeMillis)
                    SpeechUtils.log("调用点击返回")
                    // Posting to web_view runs the "refresh" call on the UI thread after pending
                    // view work.
                    web_view.post(JsCallRunnable(this@SpeechWebActivity, "refresh", ""))
                }
            }
        })
        web_view.webViewClient = AdWebViewClient(this)
        web_view.requestFocusFromTouch()
        val webSettings = web_view.settings
        webSettings.javaScriptEnabled = true
        // "android" is the name page scripts use to reach JsInterface.
        web_view.addJavascriptInterface(JsInterface(), "android")
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.setMediaPlaybackRequiresUserGesture(false)
        //Set font zoom levels
        webSettings.textZoom = 100
        //whether or not to support zooming, default is true
        webSettings.setSupportZoom(true)
        //use in conjunction with setSupportZoom(), set to true to display zoom buttons, default is false
        webSettings.builtInZoomControls = true
        //When the page contains viewport metatag to switch, whether or not to use the viewport, default is false
        webSettings.useWideViewPort = true
        //set the page layout
        //NARROW_COLUMNS：自适应页面大小布局
        //NORMAL：默认样式
        //SINGLE_COLUMN：适应屏幕，但是页面所有宽度基本都居中显示
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //whether the loaded page to be displayed at the screen when zooming, default false zoom display
        webSettings.setLoadWithOverviewMode(true)
        //Set if DOM storage, the default is false
        webSettings.domStorageEnabled = true

        //Set Application Caches
        webSettings.setAppCacheMaxSize((8 * 1024 * 1024).toLong())
        //Sets the cache path
        webSettings.setAppCachePath(applicationContext.cacheDir.absolutePath)
        //allow file access
        webSettings.allowFileAccess = true
        //Enable the loading function in the WebView applications cache
        webSettings.setAppCacheEnabled(true)
        //Enable JavaScript pop-up window support: support js window.open, default false
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        //block HTTP scripts on HTTPS pages; HTTP images and media still load
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) { //5.1  Android L
            // Compatibility mode lets some insecure content load on secure pages.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        web_view.setDownloadListener(AdDownloadListener(this))
        // realUrl is null when the extra is missing.
        val realUrl = intent.getStringExtra("url")
        val showNavLayout = intent.getBooleanExtra("showNavLayout", true)
        extraPageUrl = intent.getStringExtra("extra_url")
        baseInfo = intent.getSerializableExtra("baseAdInfo") as? BaseAdInfo
        SpeechUtils.checkDebugFlag("webActivity source >> " + baseInfo?.fromPage)
        // With the nav bar hidden, Back is enabled at once. Otherwise the icon starts a countdown
        // of delaySeconds, and onKeyDown ignores Back while the icon is disabled.
        if(!showNavLayout){
            top_title_layout.visibility = View.GONE
            icon_back.isEnabled = true
        }else{
            if(baseInfo != null){
                icon_back.startCountDown(baseInfo!!.delaySeconds)
            }
        }
        SpeechUtils.checkDebugFlag("realUrl = " + realUrl)
        // An empty header map, so no extra request headers are sent.
        val map = HashMap<String, String>()

        web_view.loadUrl(realUrl, map)

        // Three seconds in total, ticking every second. The timer is kept so onDestroy can cancel
        // it.
        countDownTimer = CloseCountDownTimer(this, 3000L, 1000L).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if(countDownTimer != null){
            // Cancelling stops the timer from firing after the activity is gone.
            countDownTimer?.cancel()
        }
        countDownTimer = null
    }

    //按返回键操作并且不离开webview
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Order matters here. A disabled back icon swallows the key first, then WebView history is
        // unwound, then canBack decides whether the screen may close.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(!icon_back.isEnabled){
                return true
            }
            if(web_view.canGoBack()){
                web_view.goBack()
                return true
            }else{
                if(!canBack){
                    return true
                }
                if(baseInfo?.fromPage == 2){
                    ActivityStack.finishAll()
                }else{
                    finish()
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun createView(): BaseView {
        return this
    }

    override fun getLayoutId(): Int {
       return R.layout.xzvoice_activity_web
    }

    /**
     * POSTING runs the handler on the thread that posted the event, so downloadProgress may be
     * written off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(event: Speech_EventBusEntity) {
        when(event.msg){
            "upload_progress" -> {
                // The progress value is read from the event data under the key "progress".
                downloadProgress = event.data.getInt("progress")
                SpeechUtils.checkDebugFlag("  mDownloadProgress >> " + downloadProgress)
            }
            "download_finish" -> {
                SpeechUtils.checkDebugFlag("  mDownloadProgress >> " + downloadProgress)
                // A finish event forces 100, whatever progress was last reported.
                downloadProgress = 100
            }
        }
    }

    /**
     * Builds ActionParams from the ad ids in baseInfo, when present, plus the app fields passed
     * in. It sets type 0 and actionType 3, then hands everything to AdClickHandler.handleClick.
     */
    private fun nativeDownload(activity: SpeechWebActivity,
                               appName: String?,
                               appPackageName: String?,
                               downloadUrl: String?) {
        val actionInfo = ActionParams()
        val baseAdInfo = activity.baseInfo
        if (baseAdInfo != null) {
            actionInfo.logId = baseAdInfo.logId
            actionInfo.titleId = baseAdInfo.titleId
            actionInfo.sloganId = baseAdInfo.sloganId
            actionInfo.pageId = baseAdInfo.pageId
            actionInfo.adId = baseAdInfo.adId
            actionInfo.iconUrl = baseAdInfo.iconUrl
        }
        actionInfo.type = 0
        actionInfo.appName = appName
        actionInfo.appPackageName = appPackageName
        actionInfo.downloadUrl = downloadUrl
        actionInfo.actionType = 3
        AdClickHandler.handleClick(activity, actionInfo, true)
    }

    /**
     * 提供js接口
     */
    inner class JsInterface {

        /**
         * 检测apk文件是否存在
         */
        @JavascriptInterface
        fun checkApkFileExist(appName: String): Boolean {
            // The path is the download directory plus the app name plus ".apk". For example,
            // appName "Foo" becomes <downloadDir>/Foo.apk.
            val apkFile = File(SpeechVoice.getDownloadPath() + File.separator + appName + ".apk")
            return apkFile.exists()
        }

        @JavascriptInterface
        fun getPageId(): String? {
            // toString on a null value returns the text "null", so the page gets "null" rather
            // than a JS null when baseInfo or pageId is missing.
            return baseInfo?.pageId.toString()
        }

        @JavascriptInterface
        fun getRedirectUrl(): String? {
            return extraPageUrl
        }

        @JavascriptInterface
        fun getPageDatas(): String {
            // Serializes the whole baseInfo to JSON for the page.
            return GsonUtils.gsonToString(baseInfo)
        }

        @JavascriptInterface
        fun getSourcePage(): Int {
            // The mapping is: null info gives 3, fromPage 6 gives 2, fromPage 2 with
            // downloadFromDetail other than 1 gives 1, and anything else gives 3. For example,
            // fromPage 2 with downloadFromDetail 1 gives 3.
            if(baseInfo == null){
                return 3
            }
            var result = if(baseInfo?.fromPage == 6){
                2
            }else if(baseInfo != null && baseInfo?.fromPage == 2 && baseInfo?.downloadFromDetail != 1){
                1
            }else {
                3
            }

            println("webActivity result >> $result")
            return result
        }

        @JavascriptInterface
        fun startDownloadTask(appName: String, appPackageName: String, downloadUrl: String, logId: String) {
            // The download starts only when WebOrigin accepts the current page against the
            // originally requested url. Otherwise the call is silently ignored.
            if (!WebOrigin.isOpenedOrigin(this@SpeechWebActivity, web_view, intent.getStringExtra("url"))) return
            nativeDownload(this@SpeechWebActivity, appName, appPackageName, downloadUrl)
        }

        @JavascriptInterface
        fun setRefreshIconVisible(b: String) {
            // JavascriptInterface methods run on a WebView background thread, so the view change
            // is moved to the UI thread.
            runOnUiThread(Runnable {
                // Only the exact string "1" shows the icon. Any other value hides it.
                val visibility = if(b == "1") View.VISIBLE else View.GONE
                (iv_refresh as ImageView?)?.visibility = visibility
            })
        }

        @JavascriptInterface
        fun closeCurrentUI() {
            // Does nothing while canBack is false. Otherwise it exits the same way the back icon
            // does.
            if(canBack){
                if(baseInfo?.fromPage == 2){
                    ActivityStack.finishAll()
                }else{
                    finish()
                }
            }
        }

        @JavascriptInterface
        fun getToken(): String {
            // Returns an empty string unless WebOrigin accepts the current page against the
            // original url.
            if (!WebOrigin.isOpenedOrigin(this@SpeechWebActivity, web_view, intent.getStringExtra("url"))) return ""
            return SpeechUtils.getPreference("speech_token", "") as String
        }

        @JavascriptInterface
        fun getRewardContent(): String {
            return SpeechVoice.mSpeechReward
        }

        @JavascriptInterface
        fun getSpeechSuccessTime(): String {
            // Returns an empty string when the preference has never been stored.
            return SpeechUtils.getPreference("speech_success_time", "") as String
        }

        @JavascriptInterface
        fun getDownloadProgress(): Int {
            // Returns the last value stored by onEvent, or 0 if no event has arrived yet.
            return downloadProgress
        }
    }
}
