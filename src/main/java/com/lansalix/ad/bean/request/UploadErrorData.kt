package com.lansalix.ad.bean.request

data class UploadErrorData(
    val adId: Int, val appId: Int, val platform: Int, val errorType: Int, val mediaUserId: String, val message: String
)
