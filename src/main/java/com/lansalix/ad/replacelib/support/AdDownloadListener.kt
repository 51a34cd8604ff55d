/*
 * Turns a WebView download request into a native download for the current ad. It reads the ad name
 * and package name from SpeechVoice.mCurrentAdDetailBean and passes them, with the URL, to
 * SpeechWebActivity.nativeDownload; the other callback arguments are not used.
 */
package com.lansalix.ad.replacelib.support

import android.webkit.DownloadListener
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.ui.activity.SpeechWebActivity

class AdDownloadListener(private val activity: SpeechWebActivity) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        SpeechVoice.mCurrentAdDetailBean?.let { adDetailBean ->
            val singleAdData = adDetailBean.data
            val fileName = singleAdData.adName
            val packageName = singleAdData.packageName
            // If there is no current ad bean, or its name, its package name or the URL is null,
            // the request is dropped without notice.
            if (fileName != null && packageName != null && url != null) {
                SpeechWebActivity.nativeDownload(activity, fileName, packageName, url)
            }
        }
    }
}
