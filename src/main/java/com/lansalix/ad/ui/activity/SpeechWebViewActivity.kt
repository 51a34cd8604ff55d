/*
 * Full-screen WebView activity that loads a URL passed in by launch and shows the privacy policy
 * title. launch puts "url" and "isWebOpen" extras on the intent, and onCreate reads them back.
 * isWebOpen decides whether the download button tv_progress is shown. onCreate registers the
 * activity on the default EventBus, and onDestroy unregisters it. The close and download buttons
 * both end up in finish, which plays the slide-out animation.
 */
package com.lansalix.ad.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings

import com.lansalix.ad.R
import com.lansalix.ad.replacelib.support.ActivityWebChromeClient
import com.lansalix.ad.replacelib.support.ActivityWebViewClient
import com.lansalix.ad.replacelib.support.BaseMvpActivity
import com.lansalix.ad.replacelib.support.BasePresenter
import com.lansalix.ad.replacelib.support.BaseView

import kotlinx.android.synthetic.main.activity_speech_web_view.*

import org.greenrobot.eventbus.EventBus

import kotlin.math.pow

/**
 * 广告相关的webview页面
 */
class SpeechWebViewActivity : BaseMvpActivity<BaseView, BasePresenter<BaseView>>(),
    BaseView {


    companion object {
        /**
         * The context must be an Activity: the cast after startActivity throws ClassCastException
         * for any other context. The new screen slides in from the right, and the old screen has
         * no exit animation.
         */
        fun launch(context: Context, url: String, isWebOpen: Boolean) {
            val intent = Intent(context, SpeechWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isWebOpen", isWebOpen)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.xz_voice_activity_slide_in_right,0)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 26 is left out of the portrait lock, so on that level the orientation follows the
        // manifest or the system.
        if (Build.VERSION.SDK_INT != 26) {
            //android 8.0以外固定竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        //是否为网页
        if (intent.getBooleanExtra("isWebOpen", false)) {
            // Pages opened as plain web content hide the download button. Every other launch shows
            // it.
            tv_progress.visibility = View.GONE
        } else {
            tv_progress.visibility = View.VISIBLE
        }
        // Any Throwable from register is swallowed, so a failed registration does not stop the
        // page from loading.
        try {
            EventBus.getDefault().register(this@SpeechWebViewActivity)
        } catch (e: Throwable) {

        }

        icon_back.a(R.drawable.xz_voice_web_close, "#333333")
        // Both buttons use an 800 ms debounce window, so a double tap does not trigger close or
        // download twice.
        icon_back.setOnClickListener(com.lansalix.ad.replacelib.support.CloseClickListener(icon_back, 800, this))
        tv_progress.setOnClickListener(DownloadClickListener(tv_progress, 800, this))
        status_bar_title.text = "隐私政策"
        icon_back.a(0)
        // The client objects receive this activity, so page navigation and progress events can act
        // on it.
        web_view.setWebViewClient(ActivityWebViewClient(this@SpeechWebViewActivity))
        web_view.setWebChromeClient(ActivityWebChromeClient(this@SpeechWebViewActivity))
        web_view.requestFocusFromTouch()
        // Of the two media-gesture settings below, the later false value is the one in effect,
        // because it is applied last.
        val settings: WebSettings = web_view.getSettings()
        // 允许使用js
        settings.setJavaScriptEnabled(true)
        // 支持插件
        settings.pluginState = WebSettings.PluginState.ON
        // 设置是否需要手势才能播放媒体
        settings.mediaPlaybackRequiresUserGesture = true
        // 字体大小
        settings.textZoom = 100
        // 支持缩放
        settings.setSupportZoom(true)
        // 启用内置缩放装置
        settings.setBuiltInZoomControls(true)

        //设置自适应屏幕
        settings.setUseWideViewPort(true) //将图片调整到适合WebView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN) //支持内容重新布局
        settings.setLoadWithOverviewMode(true)
        settings.setDomStorageEnabled(true)
        // 8 * 2^20 = 8,388,608 bytes, an 8 MiB app-cache limit.
        settings.setAppCacheMaxSize((8 * 2.0.pow(20)).toLong())
        val appCachePath: String = applicationContext.cacheDir.absolutePath
        // The app cache lives in the application's private cache directory.
        settings.setAppCachePath(appCachePath)
        settings.setAllowFileAccess(true)
        settings.setAppCacheEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true) //设置js可以直接打开窗口，如window.open()，默认为false
        settings.setMediaPlaybackRequiresUserGesture(false)
        // The check is strictly greater than LOLLIPOP (21), so mixed-content compatibility mode is
        // set only on API 22 and up. In that mode an HTTPS page may still load some HTTP
        // resources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
        // Reads the URL placed by launch. Nothing else sets this extra.
        val url = intent.getStringExtra("url")
        web_view.loadUrl(url)

    }


    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()


    /**
     * The activity itself acts as the MVP view, since it implements BaseView.
     */
    override fun createView(): BaseView = this


    override fun getLayoutId(): Int = R.layout.activity_speech_web_view


    /**
     * The slide-out transition is applied after super.finish, so it runs on every programmatic
     * close, including the one from DownloadClickListener.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.xz_voice_activity_slide_in_right,R.anim.xz_voice_activity_slide_out_right)
    }


    /**
     * Matches the register call in onCreate, so the bus does not keep a reference to the destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this@SpeechWebViewActivity)
        } catch (e: Throwable) {

        }
    }


}
