/*
 * Launches the system package installer for an APK already downloaded into
 * SpeechVoice.downloadPath. installDownloadedApk builds the file path from an app name and, only
 * if that file exists, hands it to installApkFile. installApkFile picks a content or file URI by
 * API level and starts an ACTION_VIEW intent with the APK MIME type.
 */
package com.lansalix.ad.replacelib.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.lansalix.ad.entrance.SpeechVoice
import java.io.File

/**
 * @Description APK 安装工具：下载目录中已有对应 .apk 时拉起系统安装器。
 */
class ApkInstaller {
    companion object {
        /**
         * Returns the companion itself, so ApkInstaller.instance.install(...) and
         * ApkInstaller.install(...) reach the same functions.
         */
        val instance get() = this

        fun install(context: Context, appName: String) = installDownloadedApk(context, appName)

        fun install(context: Context, appName: String, type: Int) = installDownloadedApk(context, appName, type)

        /**
         * 下载目录中存在 appName.apk 时拉起系统安装器并返回 true，否则返回 false
         */
        fun installDownloadedApk(context: Context, appName: String, loadTime: Int): Boolean {
            // For app name Foo this checks <downloadPath>/Foo.apk, with the name used exactly as
            // passed.
            val file = File(SpeechVoice.downloadPath + File.separator + appName + ".apk")
            return if (file.exists()) {
                // installApkFile catches its own exceptions, so true means the file was found, not
                // that the installer opened.
                installApkFile(context, file)
                true
            } else false
        }

        fun installApkFile(context: Context, file: File) {
            val intent = Intent().apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = Intent.ACTION_VIEW
            }
            try {
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Plain assignment replaces the NEW_TASK flag set above, which is why NEW_TASK
                    // is added again two lines down.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    SpeechUtils.checkDebugFlag("MyUtils packageName = ${context.packageName}")
                    FileProvider.getUriForFile(
                        context, "${context.packageName}.SpeechFileProvider", file
                    ).also { SpeechUtils.checkDebugFlag("MyUtils file path = ${file.absolutePath}") }
                } else {
                    Uri.fromFile(file)
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 下载目录中存在 appName.apk 时拉起系统安装器并返回 true，否则返回 false
         */
        fun installDownloadedApk(context: Context, appName: String): Boolean {
            val file = File(SpeechVoice.downloadPath + File.separator + appName + ".apk")
            return if (file.exists()) {
                installApkFile(context, file)
                true
            } else false
        }
    }
}
