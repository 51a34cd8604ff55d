package com.lansalix.ad.bean

// 页面配置（提示文案）
class PageConfig {
    @JvmField
    var data: Any? = null
}
