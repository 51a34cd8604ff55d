/*
 * A WebViewClient for SpeechWebActivityDirect that shows the activity's loading layout while a
 * page loads and hides it when loading ends. Links with a network URL stay inside the WebView, and
 * any other scheme is handed to the system as a view intent. Every callback dereferences activity
 * with !!, so the client needs a non-null activity for as long as it is attached.
 */
package com.lansalix.ad.replacelib.support

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import com.lansalix.ad.R
import com.lansalix.ad.ui.activity.SpeechWebActivityDirect

class AdWebViewClient2 :
    WebViewClient {

    /**
     * This is nullable, but a null passed to the constructor throws on the first page event
     * because of the !! uses.
     */
    private var activity: SpeechWebActivityDirect? = null

    constructor(activity: SpeechWebActivityDirect?) : super() {
        this.activity = activity
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The isFinishing check keeps the callback from touching the views of an activity that is
        // being torn down.
        if (!activity!!.isFinishing) {
            val loading: RelativeLayout = activity!!.findViewById<RelativeLayout>(R.id.loading)
            loading.visibility = View.GONE
        }
    }

    /**
     * This does not call super and only toggles the loading layout.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (!activity!!.isFinishing) {
            val loading: RelativeLayout = activity!!.findViewById<RelativeLayout>(R.id.loading)
            loading.visibility = View.VISIBLE
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        view?.settings?.javaScriptEnabled = true
        // 证书错误时取消加载
        super.onReceivedSslError(view, handler, error)
    }

    /**
     * Both branches return true, so the WebView never follows a link by itself here. A network URL
     * is reloaded explicitly in the same view, and anything else, such as a tel: link, is sent out
     * as an ACTION_VIEW intent.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (URLUtil.isNetworkUrl(url)) {
            view?.loadUrl(url)
            return true
        }

        // If startActivity fails, for example because no app handles the scheme, the error is
        // printed and the link still counts as handled.
        try {
            // 非网络链接交给系统处理
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity!!.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

}
