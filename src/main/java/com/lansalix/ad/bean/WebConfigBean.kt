package com.lansalix.ad.bean

import java.io.Serializable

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
