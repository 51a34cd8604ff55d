/*
 * Handles the server's answer to a retry-install request for the SpeechVoiceActivity. It stores
 * the parsed RetryInstallResponseBean on the activity, then takes one of three paths. If the
 * package can already be launched, it reports install success. If the APK is already in
 * SpeechVoice.downloadPath, it offers a retry dialog or starts installing. If there is no APK, it
 * reports the logId to the install-permission error endpoint. Request failures are ignored.
 */
package com.lansalix.ad.replacelib.support

import com.lansalix.ad.bean.request.AppDownloadSuccessInfo
import com.lansalix.ad.bean.request.UploadLogIdBean
import com.lansalix.ad.bean.response.RetryInstallResponseBean
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.ui.activity.SpeechVoiceActivity
import java.io.File

/**
 * 重新安装请求回调类
 * 主要处理重新安装请求的结果，包括：
 * 1. 成功和失败的处理
 * 2. 重新安装对话框的显示
 * 3. 安装进程的处理
 *
 * @param activity 语音广告Activity实例
 */
class RetryInstallCallback(private val activity: SpeechVoiceActivity) : DataCallback {

    /**
     * 数据请求成功的回调处理
     * 主要工作：
     * 1. 解析重新安装响应数据
     * 2. 检查应用是否已安装
     * 3. 根据不同情况执行：
     *    - 已安装：直接上报安装完成
     *    - 未安装：APK已下载时按显示类型处理，否则上报日志ID
     * 4. 处理不同的显示类型
     *
     * @param data 重新安装请求的响应数据
     */
    override fun getDataSuccess(data: Any?) {
        activity.apply {
            // Any other payload type becomes null here.
            val bean = data as? RetryInstallResponseBean
            // Assigned before the checks, so a null or non-matching response still overwrites the
            // activity's previous retryInstallBean.
            this.retryInstallBean = bean
            // An adId of 0 is treated as no ad, and nothing further happens.
            if (bean != null && bean.data.adId != 0) {
                // 获取广告应用的包名
                val packageName: String = bean.data.packageName
                // 检查应用是否已安装
                if (packageManager.getLaunchIntentForPackage(packageName) != null) {
                    // 应用已安装，直接上报安装完成
                    AdMonitor.instance.track(
                        AppDownloadSuccessInfo(
                            bean.data.pageId,
                            bean.data.adId,
                            bean.data.logId,
                            bean.data.titleId,
                            bean.data.sloganId,
                            bean.data.packageName
                        )
                    )
                } else {
                    // 构建APK文件路径
                    val apkFilePath = StringBuilder()
                        .append(SpeechVoice.downloadPath)
                        .append(File.separator)
                        .append(bean.data.sponsorName)
                        .append(".apk")
                        .toString()
                    // The path is downloadPath + separator + sponsorName + ".apk", so "/dl" and
                    // "Foo" give "/dl/Foo.apk"; the same sponsorName also goes to
                    // installDownloadedApk below.
                    if (File(apkFilePath).exists()) {
                        // APK文件已下载，根据显示类型进行不同处理
                        when (bean.data.showType) {
                            // showType 1 asks the user through RetryInstallDialog, 2 installs at
                            // once, and any other value does nothing.
                            1 -> {
                                // 显示重新安装对话框
                                RetryInstallDialog(this@RetryInstallCallback.activity, bean).show()
                            }
                            2 -> {
                                // 安装已下载的APK
                                ApkInstaller.instance.installDownloadedApk(
                                    activity,
                                    bean.data.sponsorName,
                                    bean.data.logId
                                )
                            }
                            else -> Unit
                        }
                    } else {
                        // APK文件未下载，上报日志ID
                        SpeechUtils.postRequest(
                            ReportConfig.reportLogIdInstallPermissionErrorUrl,
                            JsonUtils.toJson(UploadLogIdBean(bean.data.logId)),
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * 数据请求失败的回调处理
     * 空实现
     *
     * @param errorMsg 错误信息
     * @param errorCode 错误码
     */
    override fun getDataFail(errorMsg: String?, errorCode: Int) {
    }


}
