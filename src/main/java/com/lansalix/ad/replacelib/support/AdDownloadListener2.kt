/*
 * Routes WebView download requests to SpeechWebLocationActivity.nativeDownload. Each request is
 * paired with the name, package and log id of the ad held in SpeechVoice.mCurrentAdDetailBean.
 */
package com.lansalix.ad.replacelib.support

import android.webkit.DownloadListener
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.ui.activity.SpeechWebLocationActivity

/**
 * @Description 网页下载监听，交给 SpeechWebLocationActivity 处理应用下载
 */
class AdDownloadListener2(
    val activity: SpeechWebLocationActivity
) : DownloadListener {

    override fun onDownloadStart(
        url: String?, userAgent: String?, contentDisposition: String?,
        mimetype: String?, contentLength: Long
    ) {
        // If any piece is missing (the current ad, its name, its package or the URL), the callback
        // returns at once and the download is dropped without notice.
        val bean = SpeechVoice.mCurrentAdDetailBean ?: return
        val adData = bean.data
        val name = adData.adName ?: return
        val pkg = adData.packageName ?: return
        val dl = url ?: return
        SpeechWebLocationActivity.nativeDownload(activity, name, pkg, dl, bean.data.logId.toInt())
    }
}
