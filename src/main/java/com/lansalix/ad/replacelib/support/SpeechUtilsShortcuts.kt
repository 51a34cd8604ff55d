package com.lansalix.ad.replacelib.support

import android.view.View

fun getLastClickTime(view: View): Long = SpeechUtils.getLastClickTime(view)

fun setLastClickTime(view: View, time: Long) = SpeechUtils.setLastClickTime(view, time)

fun logError(msg: String) = SpeechUtils.logError(msg)
