package com.lansalix.ad.replacelib.support

import java.io.Serializable

// 点击广告动作参数
class ActionParams : Serializable {
    var logId = 0
    var titleId = 0
    var sloganId = 0
    var pageId = 0
    var adId = 0
    var iconUrl: String? = null
    var appName: String? = null
    var appPackageName: String? = null
    var downloadUrl: String? = null
    var type = 0
    var actionType = 0
    var sourceType = 0
    var status: Int
        get() = type
        set(value) {
            type = value
        }
}
