package com.lansalix.ad.bean.response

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
