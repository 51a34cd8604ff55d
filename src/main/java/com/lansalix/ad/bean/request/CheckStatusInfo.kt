package com.lansalix.ad.bean.request

data class CheckStatusInfo(
    val appId: Int, val oaid: String, val imei: String, val appSecret: String, val mediaUserId: String,
    val userAge: Int, val reward: String, val sex: Int
)
