/*
 * Turns a WebView download request into a native download for the current ad, using that ad's name
 * and package name with the requested URL.
 */
package com.lansalix.ad.replacelib.support

import android.webkit.DownloadListener
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.ui.activity.SpeechWebActivityDirect

internal class DownloadStartListener(private val webActivity: SpeechWebActivityDirect) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        val data = SpeechVoice.mCurrentAdDetailBean
        if (data != null) {
            val adDetail = data.data
            val adName = adDetail.adName
            // A null ad name, package name or URL drops the request with no download and no
            // message.
            if (adName != null && adDetail.packageName != null && url != null) {
                val packageName = data.data.packageName
                SpeechWebActivityDirect.nativeDownload(webActivity, adName, packageName, url)
            }
        }
    }
}
