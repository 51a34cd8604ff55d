package com.lansalix.ad.bean.request

data class LoginInfo(
    val imei: String, val oaid: String, val appId: Int, val appSecret: String, val mediaUserId: String,
    val userAge: Int, val sex: Int, val reward: String, val hasStorage: Int, val hasPhoneState: Int,
    val hasRecording: Int, val deviceCode: String, val androidId: String
)
