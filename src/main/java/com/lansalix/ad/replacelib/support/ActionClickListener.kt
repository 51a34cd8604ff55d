/*
 * Handles a click on the retry-install dialog's install button. If the click passes a per-view
 * debounce, it reports an install-start event for the current ad, stops the dialog's countdown,
 * starts installing the downloaded APK and dismisses the dialog. The last click time is stored per
 * target view through SpeechUtils, so every listener on the same view shares one debounce window.
 */
package com.lansalix.ad.replacelib.support

import android.view.View
import android.widget.Checkable
import com.google.gson.JsonObject
import com.lansalix.ad.bean.request.ReportInfo
import com.lansalix.ad.bean.response.RetryInstallResponseBean
import com.lansalix.ad.entrance.SpeechVoice

class ActionClickListener(
    target: View,
    interval: Long,
    bean: RetryInstallResponseBean,
    dialog: RetryInstallDialog
) : View.OnClickListener {

    private val interval: Long
    private val target: View
    private val bean: RetryInstallResponseBean
    private val dialog: RetryInstallDialog

    init {
        this.target = target
        this.interval = interval
        this.bean = bean
        this.dialog = dialog
    }

    override fun onClick(v: View?) {
        val now: Long = System.currentTimeMillis()
        // A click within interval ms of the last recorded click on target is ignored, unless
        // target is Checkable. For example, with interval 800, a last click at 1000 and a new
        // click at 1500, 500 is not greater than 800, so nothing happens.
        if (now - SpeechUtils.getLastClickTime(target) > interval || target is Checkable) {
            SpeechUtils.setLastClickTime(target, now)

            // 上报安装点击
            val pkg: String = bean.data.packageName
            val json = JsonObject().apply {
                addProperty("pkage", pkg)
            }.toString()
            // The report is sent only when a current ad detail bean with data exists. The install
            // below runs either way.
            SpeechVoice.mCurrentAdDetailBean?.data?.let {
                val reportInfo = ReportInfo(
                    SpeechUtils.getPreference("speech_track_id", "") as String,
                    "install_start_monitor",
                    "1",
                    "3.0.0.0",
                    it.adId,
                    it.sloganId,
                    (System.currentTimeMillis() / 1000).toString(),
                    json
                )
                SpeechUtils.postRequest(ReportConfig.REPORT_URL, reportInfo.toJson(), ReportCallback())
            }

            // The countdown is stopped first so JumpCountDownTimer cannot start its own install
            // while this one runs.
            dialog.countDownTimer?.cancel()
            dialog.countDownTimer = null
            ApkInstaller.instance.installDownloadedApk(
                dialog.mContext,
                bean.data.sponsorName,
                bean.data.logId
            )
            dialog.dismiss()
        }
    }
}
