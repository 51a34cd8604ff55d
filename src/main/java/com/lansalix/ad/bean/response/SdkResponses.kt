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

class HelpReadBean : Serializable {
    var sloganAudio = ""
    var sloganPlayNum = 1
    var sloganAudioDuration = 0L
    var advertiseAudio: String? = null
    var endAudio: String? = null
    var lowVolumeStayTime: Int? = null
    var showExit = false
    var text: Text? = null

    class Text(
        var confirmHeader: String?, var confirmTitle: String?, var confirmContent: String?,
        var buttonText: String?, var exitText: String?
    ) : Serializable
}

// 更多广告列表
class HomeRedPackageBean {
    var code = 0
    var data: List<DataBean>? = null

    class DataBean {
        var logId: Int? = null
        var adId = ""
        var adName: String? = null
        var iconUrl: String? = null
        var reward: String? = null
    }
}

class LoginResult {
    var code = 0
    var data: Data? = null

    class Data(var token: String?, var trackId: String?)
}

class MatchContentResultBean {
    var code = 0
    var data: Data? = null

    class Data(var isVoiceCorrect: Int?, var successTime: String?)
}

class RetryInstallResponseBean : Serializable {
    var code = 0
    var data = Data()

    class Data : Serializable {
        var adId = 0
        var packageName = ""
        var pageId = 0
        var logId = 0
        var titleId = 0
        var sloganId = 0
        var sponsorName = ""
        var sponsorLogo = ""
        var advertDetail = ""
        var waitTime = 0
        var showType = 0
    }
}

class UploadSpeechResult {
    var code = 0
    var data: Data? = null

    class Data(var status: Int)
}

class ChannelResValidBean {
    var code = 0
}
