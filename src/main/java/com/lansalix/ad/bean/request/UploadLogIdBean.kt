package com.lansalix.ad.bean.request

data class UploadLogIdBean(val logId: Int)
