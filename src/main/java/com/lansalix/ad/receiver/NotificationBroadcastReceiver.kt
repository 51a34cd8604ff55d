package com.lansalix.ad.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lansalix.ad.replacelib.support.ApkInstaller

// 点击下载完成通知：安装已下载的应用
class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val filename = intent.getStringExtra("filename") ?: return
        ApkInstaller.installDownloadedApk(context, filename, intent.getIntExtra("logId", 0))
    }
}
