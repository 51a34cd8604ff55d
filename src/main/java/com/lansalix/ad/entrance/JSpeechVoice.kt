package com.lansalix.ad.entrance

import android.app.Activity
import android.app.Application

/**
 * 给 Java 调用的静态入口
 */
object JSpeechVoice {
    @JvmStatic
    fun init(application: Application, appId: Int, appSecret: String) =
        SpeechVoice.init(application, appId, appSecret)

    @JvmStatic
    fun refreshOaid(oaid: String) = SpeechVoice.refreshOaid(oaid)

    @JvmStatic
    fun checkAdSpeechStatus(
        activity: Activity, mediaUserId: String, reward: String, userAge: Int, sex: Int,
        listener: IVoiceCheckStatusListener
    ) = SpeechVoice.checkAdSpeechStatus(activity, mediaUserId, reward, userAge, sex, listener)

    @JvmStatic
    fun loadRewardVoiceAd(
        activity: Activity, mediaUserId: String, reward: String, userAge: Int, sex: Int,
        listener: IVoiceResultListener?
    ) = SpeechVoice.loadRewardVoiceAd(activity, mediaUserId, reward, userAge, sex, listener)
}
