package com.lansalix.ad.bean.response

class LoginResult {
    var code = 0
    var data: Data? = null

    class Data(var token: String?, var trackId: String?)
}
