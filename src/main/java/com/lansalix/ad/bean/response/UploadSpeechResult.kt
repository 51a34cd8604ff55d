package com.lansalix.ad.bean.response

class UploadSpeechResult {
    var code = 0
    var data: Data? = null

    class Data(var status: Int)
}
