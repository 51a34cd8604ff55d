package com.lansalix.ad.bean.response

import java.io.Serializable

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
