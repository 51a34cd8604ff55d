package com.lansalix.ad.bean

// 安装上报
data class AdInstallBean(val logId: Int, val packageName: String)
