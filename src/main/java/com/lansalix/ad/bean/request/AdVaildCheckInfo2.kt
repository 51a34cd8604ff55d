package com.lansalix.ad.bean.request

// 朗读内容校验
data class AdVaildCheckInfo2(
    val logId: Int, val titleId: String, val sloganId: String, val pageId: String, val adId: String,
    val content: String, val platform: Int, val responseType: Int
)
