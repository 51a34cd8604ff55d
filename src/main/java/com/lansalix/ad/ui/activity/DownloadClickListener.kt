/*
 * Debounced click handler for the download button in SpeechWebViewActivity: an accepted click
 * posts a "start_download_app" event on the default EventBus with an empty Bundle, then closes the
 * activity.
 */
package com.lansalix.ad.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Checkable

import androidx.constraintlayout.widget.ConstraintLayout

import com.lansalix.ad.bean.eventbus.Speech_EventBusEntity
import com.lansalix.ad.replacelib.support.getLastClickTime
import com.lansalix.ad.replacelib.support.setLastClickTime

import org.greenrobot.eventbus.EventBus

/**
 * 防抖动点击：发送开始下载事件并关闭页面
 */
class DownloadClickListener : View.OnClickListener {
    private val boundView: View
    private val delayMillis: Long
    private val activity: SpeechWebViewActivity

    constructor(boundView: View, delayMillis: Long, activity: SpeechWebViewActivity) {
        this.boundView = boundView
        this.delayMillis = delayMillis
        this.activity = activity
    }

    /**
     * Accepts the click when more than delayMillis has passed since the last recorded time, or
     * always when the view is Checkable. With 800 ms and a last click at 1000, a click at 1500 is
     * ignored and a click at 1900 fires.
     */
    override fun onClick(v: View) {
        val check = System.currentTimeMillis()
        if (check - getLastClickTime(boundView) > delayMillis || boundView is Checkable) {
            // The time is stored before posting, so a second tap arriving during the post is still
            // throttled.
            setLastClickTime(boundView, check)
            val download = (boundView as ConstraintLayout)
            Speech_EventBusEntity(
                "start_download_app",
                Bundle()
            ).let { EventBus.getDefault().post(it) }
            activity.finish()
        }
    }

}
