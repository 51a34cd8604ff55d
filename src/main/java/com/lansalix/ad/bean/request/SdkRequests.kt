package com.lansalix.ad.bean.request

import java.io.Serializable

// 朗读内容校验
data class AdVaildCheckInfo2(
    val logId: Int, val titleId: String, val sloganId: String, val pageId: String, val adId: String,
    val content: String, val platform: Int, val responseType: Int
)

data class AppDownloadSuccessInfo(
    val pageId: Int, val adId: Int, val logId: Int, val titleId: Int, val sloganId: Int, val packageName: String
)

// 落地页参数
class BaseAdInfo : Serializable {
    var fromPage = 0
    var delaySeconds = 0
    var downloadFromDetail = 0
    var logId = 0
    var titleId = 0
    var sloganId = 0
    var pageId = 0
    var adId = 0
    var iconUrl: String? = null
}

data class CheckStatusInfo(
    val appId: Int, val oaid: String, val imei: String, val appSecret: String, val mediaUserId: String,
    val userAge: Int, val reward: String, val sex: Int
)

data class HelpReadParameter(val logId: String?)

data class LoginInfo(
    val imei: String, val oaid: String, val appId: Int, val appSecret: String, val mediaUserId: String,
    val userAge: Int, val sex: Int, val reward: String, val hasStorage: Int, val hasPhoneState: Int,
    val hasRecording: Int, val deviceCode: String, val androidId: String
)

// 行为事件上报
data class ReportInfo(
    val trackId: String, val event: String, val platform: String, val sdkVersion: String, val adId: String,
    val sloganId: String, val createTime: String, val ext: String
) {
    fun toJson(): String = com.lansalix.ad.replacelib.support.JsonUtils.toJson(this)
}

data class UnreadExit(val adId: String?, val type: String)

data class UploadErrorData(
    val adId: Int, val appId: Int, val platform: Int, val errorType: Int, val mediaUserId: String, val message: String
)

data class UploadLogIdBean(val logId: Int)

data class UploadVoiceFileInfo(val logId: String?, val fileType: Int)
