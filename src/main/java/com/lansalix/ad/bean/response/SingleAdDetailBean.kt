package com.lansalix.ad.bean.response

import com.lansalix.ad.bean.AppPermission
import java.io.Serializable

// 每个响应都是 {code, message, data}
class SingleAdDetailBean : Serializable {
    var code = 0
    var message: String? = null
    lateinit var data: DataBean

    class DataBean : Serializable {
        var adId = ""
        var sloganId = ""
        var logId = ""
        var titleId = ""
        var pageId = ""
        var adName: String? = null
        var packageName: String? = null
        var downloadUrl: String? = null     // 下载类广告的应用文件
        var iconUrl: String? = null
        var slogan: String? = null          // 要朗读的广告语
        var reward: String? = null
        var adAudio: String? = null         // 广告音频
        var successAudio: String? = null    // 朗读成功音频
        var posters: List<String>? = null
        var delaySecondClose = 0
        var helpRead: HelpReadBean? = null
        var text: ReadyText? = null
        var appPermissionList: List<AppPermission>? = null
        var advertAppInfo: AdvertAppInfo? = null
        var moreAd: MoreAd? = null
    }

    class ReadyText(var readyHeader: String?, var readyTitle: String?, var readyContent: String?) : Serializable
    class AdvertAppInfo(var privacyAgreement: String?) : Serializable
    class MoreAd(var showExit: Boolean) : Serializable
}
