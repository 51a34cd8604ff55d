package com.lansalix.ad.bean.request

// 行为事件上报
data class ReportInfo(
    val trackId: String, val event: String, val platform: String, val sdkVersion: String, val adId: String,
    val sloganId: String, val createTime: String, val ext: String
) {
    fun toJson(): String = com.lansalix.ad.replacelib.support.JsonUtils.toJson(this)
}
