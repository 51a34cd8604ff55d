package com.lansalix.ad.bean.response

class MatchContentResultBean {
    var code = 0
    var data: Data? = null

    class Data(var isVoiceCorrect: Int?, var successTime: String?)
}
