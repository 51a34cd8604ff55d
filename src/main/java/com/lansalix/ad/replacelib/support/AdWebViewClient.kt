/*
 * Drives page loading in SpeechWebActivity's WebView. The loading layout is shown when a page
 * starts and hidden when it finishes, and both steps are skipped once the activity is finishing.
 * Network URLs load inside the same WebView, and any other scheme goes to the system as a VIEW
 * intent. Certificate errors cancel the load.
 */
package com.lansalix.ad.replacelib.support

import android.content.Intent
import android.graphics.Bitmap
import android.annotation.SuppressLint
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
import com.lansalix.ad.ui.activity.SpeechWebActivity

class AdWebViewClient(private val activity: SpeechWebActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The finishing check keeps the view from being touched while the activity is being torn
        // down.
        if (!activity.isFinishing) {
            (activity.findCachedViewById(R.id.loading) as RelativeLayout).visibility = View.GONE
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (!activity.isFinishing) {
            (activity.findCachedViewById(R.id.loading) as RelativeLayout).visibility = View.VISIBLE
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
        handler?.cancel() // 证书校验失败时不继续加载
        view?.settings?.javaScriptEnabled = true
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // isNetworkUrl returns false for a null or empty URL, so such a URL goes to the else
        // branch, where Uri.parse fails and the exception is caught and printed.
        if (URLUtil.isNetworkUrl(url)) {
            // The map is empty, so the page loads with no extra headers.
            val mExtraHeaders: MutableMap<String, String> = HashMap()
            view?.loadUrl(url!!, mExtraHeaders)
        } else {
            // Non-network schemes go to whatever app handles them. If no app does, startActivity
            // throws and the error is only printed.
            try {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Returning true tells the WebView that this method has handled every URL itself.
        return true
    }
}
