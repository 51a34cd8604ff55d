package com.lansalix.ad.bean.response

class ChannelResValidBean {
    var code = 0
}
