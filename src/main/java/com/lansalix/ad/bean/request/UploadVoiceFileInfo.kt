package com.lansalix.ad.bean.request

data class UploadVoiceFileInfo(val logId: String?, val fileType: Int)
