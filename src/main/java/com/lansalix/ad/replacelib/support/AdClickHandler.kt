package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.content.Intent
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.utils.download.Speech_MyDownloadService
import java.io.File

// 广告点击：已安装则打开，已下载则安装，否则下载
object AdClickHandler {
    val instance get() = this

    @JvmStatic
    fun handleClick(activity: Activity, params: ActionParams, fromWeb: Boolean) {
        val pkg = params.appPackageName ?: ""
        val launch = if (pkg.isEmpty()) null else activity.packageManager.getLaunchIntentForPackage(pkg)
        if (launch != null) {
            activity.startActivity(launch)
            return
        }
        val name = params.appName ?: return
        if (File(SpeechVoice.downloadPath, "$name.apk").exists()) {
            ApkInstaller.installDownloadedApk(activity, name, params.logId)
            return
        }
        val info = DownloadFileInfo(name, params.downloadUrl ?: "", params.iconUrl, params.logId)
        activity.startService(Intent(activity, Speech_MyDownloadService::class.java).apply {
            action = "ACTION_START"
            putExtra("ywSDKFileInfo", info)
        })
    }

    @JvmStatic
    fun handleAction(activity: Activity, params: ActionParams, fromWeb: Boolean) = handleClick(activity, params, fromWeb)
}
