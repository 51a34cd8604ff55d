package com.lansalix.ad.replacelib.support

import com.lansalix.ad.R
import com.lansalix.ad.ui.activity.SpeechVoiceActivity
import com.lansalix.ad.ui.custom.CustomVoiceImage

// 朗读页提示
fun showTip(activity: SpeechVoiceActivity, key: String) = activity.showTip(key)

// 话筒复位：回到等待朗读
fun resetVoice(activity: SpeechVoiceActivity) {
    activity.isRecognizing = false
    activity.findViewById<CustomVoiceImage>(R.id.detail_record_btn).isEnabled = true
    activity.showTip("tip_waiting")
}
