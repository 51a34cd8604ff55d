package com.lansalix.ad.bean

import java.io.Serializable

// 安装上报
data class AdInstallBean(val logId: Int, val packageName: String)

// 权限说明
data class AppPermission(val name: String?, val desc: String?) : Serializable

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

// 页面配置（提示文案）
class PageConfig {
    @JvmField
    var data: Any? = null
}

// H5 页面配置
data class WebConfigBean(
    val closeType: Int = 0,
    val defaultTitle: String? = null,
    val title: String? = null,
    val showToolBar: Boolean = true,
    val showTitleText: Boolean = true,
    val showTitle: Boolean = true,
    val showBackView: Boolean = true,
    val titleColor: String? = null,
    val background: String? = null,
    val backColor: String? = null,
    val showRefreshView: Boolean = false,
    val countDown: Int = 0,
    val showCountDown: Boolean = false,
    val againRead: AgainReadConfigBean = AgainReadConfigBean()
) : Serializable
