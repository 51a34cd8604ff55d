package com.lansalix.ad.replacelib.support

import com.lansalix.ad.bean.AdInstallBean
import com.lansalix.ad.bean.request.AppDownloadSuccessInfo

// 下载/安装上报
object AdMonitor {
    val instance get() = this

    fun track(info: AppDownloadSuccessInfo) =
        SpeechUtils.postRequest(ReportConfig.notifyDownloadSuccessUrl, JsonUtils.toJson(info), null)

    fun reportLandingInstall(info: AppDownloadSuccessInfo) = track(info)

    fun reportInstallComplete(bean: AdInstallBean) =
        SpeechUtils.postRequest(ReportConfig.notifyDownloadEndUrl, JsonUtils.toJson(bean), null)

    fun reportInstallFinished(bean: AdInstallBean) =
        SpeechUtils.postRequest(ReportConfig.notifyInstallStartUrl, JsonUtils.toJson(bean), null)
}
