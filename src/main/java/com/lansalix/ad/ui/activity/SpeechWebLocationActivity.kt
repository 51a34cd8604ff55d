/*
 * Shows an ad landing page in a WebView and connects that page to native code in both directions.
 * launch packs the URL, log ID, ad detail and web config into Intent extras, and onCreate reads
 * them back, sets up the WebView, exposes JsInterface as "android" and loads the page. The page
 * calls JsInterface to update the header config, reload, start downloads, install APKs or close
 * the screen. Native code answers by evaluating page functions such as download_result and
 * androidBack. Download and install progress arrives through EventBus in onEvent and is passed on
 * to the page and to AdMonitor, while refreshWebTitleLayout redraws the header from webConfig,
 * title and showRootLayout whenever those change.
 */
package com.lansalix.ad.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.webkit.JavascriptInterface
import android.webkit.WebSettings

import com.google.gson.Gson
import com.lansalix.ad.R
import com.lansalix.ad.bean.AdInstallBean
import com.lansalix.ad.bean.AgainReadConfigBean
import com.lansalix.ad.bean.WebConfigBean
import com.lansalix.ad.bean.WebDownloadInfoBean
import com.lansalix.ad.bean.eventbus.Speech_EventBusEntity
import com.lansalix.ad.bean.request.AppDownloadSuccessInfo
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.entrance.IVoiceResultListener
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.receiver.MyInstalledReceiver
import com.lansalix.ad.replacelib.support.ActivityStack
import com.lansalix.ad.replacelib.support.AdClickHandler
import com.lansalix.ad.replacelib.support.WebOrigin
import com.lansalix.ad.replacelib.support.AdDownloadListener2
import com.lansalix.ad.replacelib.support.AdMonitor
import com.lansalix.ad.replacelib.support.AgainReadDialog
import com.lansalix.ad.replacelib.support.AnimationEndListener
import com.lansalix.ad.replacelib.support.ApkInstaller
import com.lansalix.ad.replacelib.support.BaseMvpActivity
import com.lansalix.ad.replacelib.support.BasePresenter
import com.lansalix.ad.replacelib.support.BaseView
import com.lansalix.ad.replacelib.support.ClickDebounceListener
import com.lansalix.ad.replacelib.support.DownloadHelpBean
import com.lansalix.ad.replacelib.support.GsonUtils
import com.lansalix.ad.replacelib.support.InstallResultRunnable
import com.lansalix.ad.replacelib.support.LocationWebChromeClient
import com.lansalix.ad.replacelib.support.LocationWebViewClient
import com.lansalix.ad.replacelib.support.SpeechUtils

import java.io.File

import kotlinx.android.synthetic.main.xzvoice_activity_web_location.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own BaseView and uses a plain BasePresenter, so all the screen logic lives
 * in this class.
 */
class SpeechWebLocationActivity : BaseMvpActivity<BaseView, BasePresenter<BaseView>>(), BaseView {

    /**
     * webview的当前地址
     */
    private var url: String? = null
    /**
     * 广告日志ID
     */
    private var logId:String? = null
    /**
     * 详情界面数据
     */
    private var singleAdDetail: SingleAdDetailBean? = null
    /**
     * 是否显示标题文字
     */
    internal var showTitleText: Boolean = false
    /**
     * 网页广告配置数据
     */
    private var webConfig: WebConfigBean? = null

    /**
     * 关闭类型，0:关闭所有页面，1:关闭当前页面
     */
    private var closeType: Int = 0
    /**
     * 顶部标题
     */
    private var title: String = ""
    /**
     * Read-only view of title, which refreshWebTitleLayout sets from webConfig.title.
     */
    val pageTitle get() = title
    /**
     * 顶部的默认兜底标题
     */
    internal var defaultTitle: String = ""
    /**
     * Gate for refreshWebTitleLayout: while it is false, that method returns before touching any
     * header view.
     */
    internal var showRootLayout: Boolean = false
    /**
     * 标记是否立马显示loading加载框
     */
    internal var loadingPending = false
    @JvmField
    internal var showRootLayoutFlag: Boolean = false
    /**
     * Passed in through the launch Intent and handed back unchanged to the page by
     * getOverPageData.
     */
    private var overPageData: String = ""
    /**
     * One full turn around the view centre every 800 ms, repeating forever at constant speed; it
     * is built on first access.
     */
    internal val rotateAnimationDelegate: RotateAnimation by lazy {
        RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F,
            Animation.RELATIVE_TO_SELF, 0.5F).apply {
            interpolator = LinearInterpolator()     //不停顿
            duration = 800
            repeatCount = Animation.INFINITE
            fillAfter = true
        }
    }

    /**
     * Prefix for every script passed to evaluateJavascript.
     */
    private val jsPrefix: String = "javascript:"

    /**
     * Keyed by app name and filled by nativeDownload; onEvent looks up a download event's filename
     * here to recover the package name and logId, falling back to "" and 0 on a miss.
     */
    val appNameInfoMap: HashMap<String, DownloadHelpBean> = HashMap()

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private val installedReceiver = MyInstalledReceiver.getInstance()

    companion object {

        /**
         * webview的UI界面跳转
         */
        fun launch(
            context: Context,
            url: String,
            logoUrl: String,
            logId:String,
            transparent: Boolean,
            data: SingleAdDetailBean? = null,
            webConfig: WebConfigBean?,
            overPageData:String = "",
            showRootLayout: Boolean = false
        ) {
            // These extra keys must match the ones onCreate reads; note that "WebConfig" is
            // capitalised unlike the rest.
            val intent = Intent(context, SpeechWebLocationActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("logId", logId)
            intent.putExtra("logoUrl", logoUrl)
            // WebConfigBean and SingleAdDetailBean travel as Serializable extras, which onCreate
            // reads back with getSerializableExtra.
            intent.putExtra("WebConfig", webConfig)
            intent.putExtra("transparent", transparent)
            intent.putExtra("data", data)
            intent.putExtra("overPageData",overPageData)
            intent.putExtra("showRootLayout",showRootLayout)
            context.startActivity(intent)
        }

        /**
         * 关闭当前界面
         */
        fun closeActivity(act: SpeechWebLocationActivity) {
            // If the config has againRead.showPop set, the dialog is shown instead of closing.
            // Otherwise closeType 0 finishes every activity in ActivityStack and any other value
            // finishes only this one; for example, closeType 1 calls act.finish().
            val webConfig = act.webConfig
            //是否展示再读弹窗
            if (webConfig != null && webConfig.againRead.showPop) {
                showAgainReadPop(act, webConfig.againRead)
            } else {
                if (act.closeType == 0) {
                    ActivityStack.finishAll()
                } else {
                    act.finish()
                }
            }
        }

        /**
         * 格式化网页广告配置
         */
        fun formatWebConfig(act: SpeechWebLocationActivity, config: String) {
            // If the JSON fails to parse, runCatching swallows the error and the previous
            // webConfig, closeType and defaultTitle stay in place.
            runCatching {
                with(act) {
                    webConfig = GsonUtils.fromJson(config, WebConfigBean::class.java)
                    // A config without a value falls back to closeType 0, which means closing
                    // finishes all activities.
                    closeType = webConfig?.closeType ?: 0
                    defaultTitle = webConfig?.defaultTitle ?: ""
                    // The header is redrawn at once so the new config takes effect.
                    refreshWebTitleLayout()
                }
            }
        }

        /**
         * 启动应用下载
         */
        fun nativeDownload(
            act: SpeechWebLocationActivity,
            appName: String,
            appPackageName: String,
            downloadUrl: String,
            logId: Int
        ) {
            // Stored in appNameInfoMap before the click is handled, so later download events for
            // the same appName can find the package name and logId.
            val actionParams = DownloadHelpBean().apply {
                status = 0
                this.appName = appName
                this.appPackageName = appPackageName
                this.downloadUrl = downloadUrl
                this.logId = logId
            }
            // A second download with the same appName replaces the earlier entry.
            act.appNameInfoMap[appName] = actionParams
            AdClickHandler.instance.handleClick(act, actionParams, false)
        }

        /**
         * 显示再读弹窗
         */
        fun showAgainReadPop(
            act: SpeechWebLocationActivity,
            againReadConfigBean: AgainReadConfigBean
        ) {
            // Delegates to the instance method, which posts the dialog to the UI thread.
            act.showAgainReadPop(againReadConfigBean)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On every release except API 26 the screen is locked to portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Pushed so that ActivityStack.finishAll in closeActivity can reach it; onDestroy removes
        // it.
        ActivityStack.stack.push(this)
        // If an earlier step throws, runCatching skips the remaining registrations instead of
        // failing onCreate.
        runCatching {
            EventBus.getDefault().register(this)
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
            // ACTION_PACKAGE_ADDED carries a package: data URI, so the filter needs this scheme.
            intentFilter.addDataScheme("package")
            registerReceiver(installedReceiver, intentFilter)
        }
        // The back icon uses the same close path as the page's closeCurrentUI.
        icon_back.setOnClickListener {
            closeActivity(this)
        }
        if (intent.getBooleanExtra("transparent", false)) {
            // A transparent WebView lets the layout behind it show until the page paints.
            web_view.setBackgroundColor(Color.TRANSPARENT)
        }
        web_view.apply {
            webViewClient = LocationWebViewClient(this@SpeechWebLocationActivity)
            webChromeClient = LocationWebChromeClient(this@SpeechWebLocationActivity)
            requestFocusFromTouch()
            settings.apply {
                javaScriptEnabled = true
            }
            // Every @JavascriptInterface method of JsInterface becomes callable from page scripts
            // as window.android. These calls arrive on a WebView background thread, so the ones
            // that touch views post their work with runOnUiThread.
            addJavascriptInterface(JsInterface(), "android")
            settings.apply {
                pluginState = WebSettings.PluginState.ON
                mediaPlaybackRequiresUserGesture = true
                // A value of 100 keeps page text at its own size whatever the system font scale
                // is.
                textZoom = 100
                setSupportZoom(true)
                builtInZoomControls = true
                useWideViewPort = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                setLoadWithOverviewMode(true)
                domStorageEnabled = true
                //开启缓存机制
                setAppCacheMaxSize((8 * 1024 * 1024).toLong())
                //设置缓存路径
                setAppCachePath(applicationContext.cacheDir.absolutePath)
                setAllowFileAccess(true)
                setAppCacheEnabled(true)
                javaScriptCanOpenWindowsAutomatically = true
                // This later assignment overrides the true set above, so media may play without a
                // user gesture.
                mediaPlaybackRequiresUserGesture = false
                /*加入android 部分版本 mixed content */
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
            }
            // Downloads the page triggers are handed to AdDownloadListener2.
            setDownloadListener((AdDownloadListener2(this@SpeechWebLocationActivity)))
        }
        // Extras are read after the WebView is configured; url stays null if the extra is absent.
        url = intent.getStringExtra("url")
        logId = intent.getStringExtra("logId")
        intent.getStringExtra("logoUrl")
        singleAdDetail = intent.getSerializableExtra("data") as SingleAdDetailBean?
        webConfig = intent.getSerializableExtra("WebConfig") as WebConfigBean?
        overPageData = intent.getStringExtra("overPageData")
        showRootLayoutFlag = intent.getBooleanExtra("showRootLayout",false)

        // showRootLayout is still false here, so this call returns before touching the header; the
        // call inside the block below is the one that lays out the header when the flag is set.
        refreshWebTitleLayout()
        // Taps on the refresh button within 800 ms of each other are debounced, and the activity
        // handles the click.
        fl_refresh.setOnClickListener(ClickDebounceListener(fl_refresh, 800L, this))
        web_view.loadUrl(url)
        // When the flag is set, the root layout is shown right away; otherwise its visibility is
        // left to the layout and to the show_web_ui event.
        if (showRootLayoutFlag) {
            showRootLayout = true
            rootLayout.visibility = View.VISIBLE
            refreshWebTitleLayout()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            EventBus.getDefault().unregister(this)
            unregisterReceiver(installedReceiver)
        }
        ActivityStack.stack.remove(this)
        // Covers a destroy that did not start with finish, so the activity is still marked
        // finishing.
        if (!isFinishing) {
            finish()
        }
        // Stops any slide-in animation that show_web_ui started.
        rootLayout.clearAnimation()
    }

    /**
     * POSTING runs the handler on the poster's thread, and evaluateJavascript needs the UI thread,
     * so these events must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(entity: Speech_EventBusEntity) {
        // Messages not listed here are ignored.
        when (entity.msg) {
            "download_finish" -> {
                // A finished download reports progress "100" with done=true to the page, then
                // reports install completion. For example, filename "Foo" mapped with logId 12
                // gives AdInstallBean(12, package).
                entity.data.getString("filename")?.let { fileName ->
                    val downloadInfoBean = WebDownloadInfoBean(
                        fileName, appNameInfoMap[fileName]?.appPackageName ?: "", "100", true
                    )
                    val jsonData = GsonUtils.gsonToString(downloadInfoBean)
                    // The JSON is inlined as an object literal, e.g. download_result({...}).
                    web_view.evaluateJavascript("${jsPrefix}download_result($jsonData)", null)
                    val installStartedBean =
                            AdInstallBean(appNameInfoMap[fileName]?.logId ?: 0, downloadInfoBean.appPackageName)
                    AdMonitor.instance.reportInstallComplete(installStartedBean)
                }
            }
            "package_added" -> {
                SpeechUtils.logError("收到安装信息")
                entity.data.getString("add_package")?.let { fileName ->
                    SpeechUtils.putPreference("has_upload_package", SpeechUtils.getPreference("has_upload_package", "").toString() + "," + fileName)
                    // Posting to the WebView queue runs InstallResultRunnable on the UI thread
                    // with the callback name "install_result".
                    web_view.post(InstallResultRunnable(this@SpeechWebLocationActivity, "install_result", fileName))
                    singleAdDetail?.let {
                        // The ad detail holds these IDs as strings; they are converted to Int for
                        // the landing-install report, with titleId filling launchId and sloganId
                        // filling setupId.
                        val adPageId = it.data.pageId.toInt()
                        val consumeId = it.data.adId.toInt()
                        val logId = it.data.logId.toInt()
                        val launchId = it.data.titleId.toInt()
                        val setupId = it.data.sloganId.toInt()
                        val bean = AppDownloadSuccessInfo(adPageId, consumeId, logId, launchId, setupId,fileName)
                        AdMonitor.instance.reportLandingInstall(bean)
                    }
                }
            }
            "upload_progress" -> {
                val progress = entity.data.getInt("progress")
                entity.data.getString("filename")?.let { fileName ->
                    val gson = Gson()
                    // Progress 45 is sent as the string "45" with done=false.
                    val downloadInfoBean = WebDownloadInfoBean(
                        fileName, appNameInfoMap[fileName]?.appPackageName ?: "", progress.toString(), false
                    )
                    val jsonData = gson.toJson(downloadInfoBean)
                    SpeechUtils.logError("json数据是$jsonData")
                    web_view.evaluateJavascript("${jsPrefix}download_result($jsonData)", null)
                }
            }
            "start_download_app" -> {
                // Tells the page that a download has started; no arguments are passed.
                web_view.evaluateJavascript("${jsPrefix}androidStartDownLoad()", null)
            }
            "show_web_ui" -> {
                val intro = AnimationUtils.loadAnimation(this, R.anim.xz_voice_slide_in_right)
                intro.setAnimationListener(AnimationEndListener(this))
                // The slide-in from the right starts after a 10 ms offset, and
                // AnimationEndListener is told when it ends.
                intro.startOffset = 10
                rootLayout.startAnimation(intro)
            }
        }
    }

    /**
     * 此方法必须重写
     */
    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun createView(): BaseView {
        // The activity itself serves as the MVP view.
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.xzvoice_activity_web_location
    }

    /**
     * 刷新界面的头部标题
     */
    fun findViewCached(id: Int): View? = findViewById(id)

    /**
     * Each call starts from default colours and rebuilds the header from webConfig, so it must run
     * again after webConfig, showRootLayout or loadingPending changes.
     */
    internal fun refreshWebTitleLayout() {
        var showBackView = false
        var titleColor = "#222222"
        var backColor = "#222222"
        var backgroundColor = "#FFFFFF"

        // runCatching is inline, so each return inside it exits refreshWebTitleLayout itself and
        // skips the colour steps below.
        runCatching {
            if (!showRootLayout) {
                return
            }
            // With no config the header is hidden, and closeType is reset to 0 just before
            // returning.
            if (webConfig == null) {
                top_title_layout.visibility = View.GONE
            }
            closeType = webConfig?.closeType ?: 0
            if (webConfig == null) return
            if (webConfig?.showToolBar == true) {
                tool_bar.visibility = View.VISIBLE
            } else {
                tool_bar.visibility = View.GONE
            }
            title = webConfig?.title ?: ""

            showTitleText = webConfig?.showTitleText ?: false
            // When showTitle is not true the header is hidden, and the title, back-button and
            // colour settings are skipped.
            if (webConfig?.showTitle != true) {
                top_title_layout.visibility = View.GONE
                return
            }
            showBackView = webConfig?.showBackView ?: false
            titleColor = webConfig?.titleColor ?: "#222222"
            backgroundColor = webConfig?.background ?: "#FFFFFF"
            // The header shows when either title or webConfig.defaultTitle is non-empty; for
            // example, title "" with defaultTitle "Ad" shows "Ad".
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(webConfig?.defaultTitle)) {
                top_title_layout.visibility = View.GONE
            } else {
                top_title_layout.visibility = View.VISIBLE
                // loadingPending is set by reloadUrl and used up here once; the loading view
                // appears only if the header becomes visible.
                if (loadingPending) {
                    loadingPending = false
                    cl_loading.visibility = View.VISIBLE
                }
            }
            //标题显示
            status_bar_title.text = if (TextUtils.isEmpty(title)) webConfig?.defaultTitle else title
            val showRefreshView = webConfig?.showRefreshView ?: false
            if (showRefreshView) {
                fl_refresh.visibility = View.VISIBLE
            } else {
                fl_refresh.visibility = View.GONE
            }
        }.onFailure {
            return
        }
        // Each colour is parsed in its own runCatching, so a colour string that parseColor rejects
        // skips only that one setting.
        runCatching {
            status_bar_title.setTextColor(Color.parseColor(titleColor))
        }
        runCatching {
            top_title_layout.setBackgroundColor(Color.parseColor(backgroundColor))
        }
        runCatching {
            if (showBackView) {
                backColor = webConfig?.backColor ?: "#222222"
                // A null or empty backColor falls back to #222222.
                backColor = if (!TextUtils.isEmpty(backColor)) backColor else "#222222"
                val countDown = webConfig?.countDown ?: 0
                val showCountDown = webConfig?.showCountDown ?: false
                icon_back.visibility = View.VISIBLE
                icon_back.setCountDown(countDown, showCountDown)
                icon_back.setBackIcon(R.drawable.xz_voice_icon_arrow_left_2, backColor)
            } else {
                icon_back.visibility = View.GONE
            }
        }
    }

    /**
     * 把返回键事件交给网页的Js处理
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key never reaches super; to close, the page must define androidBack and call
        // closeCurrentUI itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            web_view.evaluateJavascript("${jsPrefix}androidBack()", null)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 再次阅读弹窗
     */
    private fun showAgainReadPop(againReadConfigBean: AgainReadConfigBean) {
        // Callers may be on the JavaScript bridge thread, so the dialog is built on the UI thread
        // and skipped if the activity is finishing.
        runOnUiThread {
            val againReadDialog = AgainReadDialog(this, againReadConfigBean)
            if (!isFinishing) againReadDialog.show()
        }
    }

    inner class JsInterface {

        /**
         * 顶部标题配置更新
         */
        @JavascriptInterface
        fun webConfig(config: String) {
            // formatWebConfig changes views, so it runs on the UI thread.
            runOnUiThread(object : Runnable {
                override fun run() {
                    val act = this@SpeechWebLocationActivity
                    formatWebConfig(act, config)
                }
            })
        }

        /**
         * 重新页面加载
         */
        @JavascriptInterface
        fun reloadUrl(url: String) {
            runOnUiThread(object : Runnable {
                override fun run() {
                    val act = this@SpeechWebLocationActivity
                    val newUrl = url
                    // The flag is set before the refresh so the loading view appears along with
                    // the header; url is updated to track the current page.
                    act.loadingPending = true
                    act.refreshWebTitleLayout()
                    act.url = newUrl
                    act.web_view.loadUrl(newUrl)
                }
            })
        }

        /**
         * 获取广告的所有参数
         */
        @JavascriptInterface
        fun getDetailData(): String {
            val act = this@SpeechWebLocationActivity
            SpeechUtils.logError("获取的值${GsonUtils.gsonToString(act.singleAdDetail)}")
            // Hands the page the whole ad detail serialised to JSON.
            return GsonUtils.gsonToString(act.singleAdDetail)
        }

        /**
         * 获取状态栏高度
         */
        @JavascriptInterface
        fun getToolBarHeight(): Int {
            val application: Context = SpeechVoice.application
            val identifier = application.resources.getIdentifier("status_bar_height", "dimen", "android")
            // Returns the status bar height in pixels from the system dimen resource, or 0 when
            // that resource is not found.
            return if (identifier > 0) application.resources.getDimensionPixelSize(identifier) else 0
        }

        @JavascriptInterface
        fun getOverPageData(): String {
            return overPageData
        }

        /**
         * 安装应用
         */
        @JavascriptInterface
        fun installApk(appName: String, appPackageName: String): Boolean {
            // An app with a launch intent counts as installed, so the method returns false without
            // installing. Otherwise it returns ApkInstaller's result, and on success it reports
            // using the ad detail's logId ("0" if absent); for example, "37" gives
            // AdInstallBean(37, package).
            var infoInstalled = false
            val act = this@SpeechWebLocationActivity
            val packageManager: PackageManager = act.getPackageManager()
            val pkgName: String =  appPackageName
            val info = packageManager.getLaunchIntentForPackage(pkgName)
            infoInstalled = if (info == null) {
                val result = ApkInstaller.instance.install(act, appName)
                if (result) {
                    // runCatching keeps a report failure from changing the returned result.
                    runCatching {
                        val logID = act.singleAdDetail?.data?.logId ?: "0"
                        val installStartedBean = AdInstallBean(logID.toInt(), appPackageName)
                        AdMonitor.instance.reportInstallFinished(installStartedBean)
                    }
                }
                result
            } else {
                false
            }
            return infoInstalled
        }

        /**
         * 安装应用，使用网页传入的logId
         */
        @JavascriptInterface
        fun installApk(appName: String, appPackageName: String, logId: String): Boolean {
            // Same as the two-argument version, but the report uses the logId the page supplies.
            var infoInstalled = false
            val act = this@SpeechWebLocationActivity
            val packageManager: PackageManager = act.getPackageManager()
            val pkgName: String =  appPackageName
            val info = packageManager.getLaunchIntentForPackage(pkgName)
            infoInstalled = if (info == null) {
                val result = ApkInstaller.instance.install(act, appName)
                if (result) {
                    runCatching {
                        val installStartedBean = AdInstallBean(logId.toInt(), appPackageName)
                        AdMonitor.instance.reportInstallFinished(installStartedBean)
                    }
                }
                result
            } else {
                false
            }
            return infoInstalled
        }

        /**
         * 判断是否安装应用
         */
        @JavascriptInterface
        fun checkInstallApk(packageName: String): Boolean {
            val act = this@SpeechWebLocationActivity
            val packageManager: PackageManager = act.getPackageManager()
            val info = packageManager.getLaunchIntentForPackage(packageName)
            // True only when the package has a launchable activity.
            return info != null
        }

        /**
         * 检查是否已经下载应用
         */
        @JavascriptInterface
        fun checkAppDownload(appName:String):Boolean {
            // Looks for <downloadPath>/<appName>.apk; for example, "Foo" checks Foo.apk, using the
            // same app-name key as nativeDownload.
            return File(SpeechVoice.downloadPath + File.separator + appName + ".apk").exists()
        }

        /**
         * 网页关闭当前界面
         */
        @JavascriptInterface
        fun closeCurrentUI() {
            val act = this@SpeechWebLocationActivity
            // Takes the same close path as the back icon, including the again-read dialog.
            closeActivity(act)
        }

        /**
         * 奖励成功回调
         */
        @JavascriptInterface
        fun rewardSuccess(logId: String) {
            val mVoiceResultListener: IVoiceResultListener? = SpeechVoice.mVoiceResultListener
            // Does nothing when no listener is set; logId is passed on as an Int.
            mVoiceResultListener?.voiceSuccess(logId.toInt())
        }

        /**
         * 打开权限界面
         */
        @JavascriptInterface
        fun showPermissionActivity() {
            // Opens the permission screen with the current ad detail.
            SpeechVoiceAppPermissionActivity.launcher.start(this@SpeechWebLocationActivity,this@SpeechWebLocationActivity.singleAdDetail, false)
        }

        /**
         * 打开隐私介绍界面
         */
        @JavascriptInterface
        fun showPrivacyActivity() {
            // An empty string is passed when the ad has no privacy agreement.
            val privacyAgreement: String =
                this@SpeechWebLocationActivity.singleAdDetail?.data?.advertAppInfo?.privacyAgreement ?: ""
            SpeechWebViewActivity.launch(this@SpeechWebLocationActivity, privacyAgreement, false)
        }

        /**
         * 打开应用信息界面
         */
        @JavascriptInterface
        fun showAdAppInfo() {
            val act = this@SpeechWebLocationActivity
            val intent = Intent(act, SpeechVoiceAppInfoActivity::class.java)
            intent.putExtra("data", act.singleAdDetail)
            act.startActivity(intent)
        }

        /**
         * 获取token
         */
        @JavascriptInterface
        fun getToken(): String {
            // The token is returned only when WebOrigin accepts the WebView against the originally
            // launched url extra, not the current url field; otherwise the result is "".
            if (!WebOrigin.isOpenedOrigin(this@SpeechWebLocationActivity, web_view, intent.getStringExtra("url"))) return ""
            val token: String = SpeechUtils.getPreference("speech_token", "") as String
            return token
        }

        /**
         * 获取logID
         */
        @JavascriptInterface
        fun getLogId(): String {
            // Returns the logId extra, or "" when it was absent.
            val token: String = logId ?: ""
            return token
        }

        /**
         * 获取统计ID
         */
        @JavascriptInterface
        fun getTrackId(): String {
            return SpeechUtils.getPreference("speech_track_id", "") as String
        }

        /**
         * 显示再读弹窗
         */
        @JavascriptInterface
        fun showAgainRead(dialogConfig: String) {
            // Malformed JSON is swallowed and no dialog is shown.
            runCatching {
                val againReadConfigBean: AgainReadConfigBean =
                    GsonUtils.fromJson(dialogConfig, AgainReadConfigBean::class.java)
                showAgainReadPop(this@SpeechWebLocationActivity, againReadConfigBean)
            }
        }

        /**
         * 启动应用下载
         */
        @JavascriptInterface
        fun startDownloadTask(appName: String, appPackageName: String, downloadUrl: String, logId: String) {
            // Uses the same origin check as getToken; logId is parsed as an Int, e.g. "42" gives
            // 42.
            if (!WebOrigin.isOpenedOrigin(this@SpeechWebLocationActivity, web_view, intent.getStringExtra("url"))) return
            nativeDownload(this@SpeechWebLocationActivity, appName, appPackageName, downloadUrl, logId.toInt())
        }
    }
}
