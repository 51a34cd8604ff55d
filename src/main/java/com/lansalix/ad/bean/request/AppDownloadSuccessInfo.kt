package com.lansalix.ad.bean.request

data class AppDownloadSuccessInfo(
    val pageId: Int, val adId: Int, val logId: Int, val titleId: Int, val sloganId: Int, val packageName: String
)
