/*
 * Keeps SpeechWebLocationActivity's loading overlay, progress bar, title bar and microphone
 * prompts in step with the page. Progress and title callbacks share the activity's loadingPending
 * flag, and whichever arrives first consumes it. So the cl_loading overlay is shown only when a
 * title arrives before the page reaches 100 percent, and it is hidden once the page does.
 */
package com.lansalix.ad.replacelib.support

import android.app.AlertDialog
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lansalix.ad.R
import com.lansalix.ad.ui.activity.SpeechWebLocationActivity

/**
 * @Description 加载地址链接方式WebView的ChromeClient
 */
class LocationWebChromeClient(
    val activity: SpeechWebLocationActivity
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // 页面加载完成后 loadingPending=false，loading 控件会被消掉
        if (newProgress == 100) {
            activity.loadingPending = false
            // loadingPending is cleared before this check, so even on a finishing activity a later
            // title can no longer show the overlay.
            if (activity.isFinishing) return
            if (activity.findViewById<ConstraintLayout>(R.id.cl_loading).visibility == View.VISIBLE) {
                activity.findViewById<ConstraintLayout>(R.id.cl_loading).visibility = View.INVISIBLE
            }
        } else {
            // Only values below 100 reach the progress bar; the final 100 hides the overlay
            // instead.
            activity.findViewById<ProgressBar>(R.id.loading_progress).progress = newProgress
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // The title bar is filled from the page only when the activity has no preset title and
        // title text is enabled. An empty page title falls back to defaultTitle.
        if (TextUtils.isEmpty(activity.pageTitle) && activity.showTitleText) {
            activity.findViewById<FrameLayout>(R.id.top_title_layout).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.status_bar_title).text =
                if (TextUtils.isEmpty(title)) activity.defaultTitle else title
            // 显示loading
            if (activity.loadingPending) {
                activity.loadingPending = false
                activity.findViewById<ConstraintLayout>(R.id.cl_loading).visibility = View.VISIBLE
            }
        }
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        // Confirming and returning true stops the WebView from showing its own alert; the page
        // carries on as if OK was pressed.
        result?.confirm()
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only audio capture gets a prompt, and OK grants only that resource; both Cancel and
            // dismissing the dialog deny the request.
            request?.resources?.forEach { res ->
                if (res == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                    // 询问用户是否允许该页面使用麦克风
                    AlertDialog.Builder(activity)
                        .setMessage("${request.origin} 请求使用麦克风")
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            request.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
                        }
                        .setNegativeButton(android.R.string.cancel) { _, _ -> request.deny() }
                        .setOnCancelListener { request.deny() }
                        .show()
                }
            }
        }
    }
}
