package com.lansalix.ad.bean

import java.io.Serializable

// 再读一次弹窗配置（H5 传入）
data class AgainReadConfigBean(
    val adId: String? = null,
    val pageMode: Int = 0,
    val text: Text? = null,
    val showExit: Boolean = false,
    val showPop: Boolean = false,
    val logId: String? = null
) : Serializable {
    data class Text(val tips: String?, val buttonText: String?, val exitText: String?) : Serializable
}
