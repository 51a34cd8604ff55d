package com.lansalix.ad.bean.request

data class UnreadExit(val adId: String?, val type: String)
