/*
 * Drives the help-read audio for one ad detail. playSloganAudio plays the slogan through the
 * shared AudioPlayer with listeners that count plays, and playEndAudio plays the closing audio.
 * The ReadStateListener gets start notices and, at the end, the ad detail.
 */
package com.lansalix.ad.replacelib.support

import android.media.MediaPlayer
import android.text.TextUtils
import com.lansalix.ad.bean.response.SingleAdDetailBean

class ReadHelper {

    var adDetail :SingleAdDetailBean? = null

    /**
     * Starts at 1 and is raised by HelpReadPreparedListener on each prepare, so with sloganPlayNum
     * 2 the duration callback fires on plays 1 and 2 only.
     */
    var playCount :Int = 1
    var listener : ReadStateListener? = null

    //播放结束的音频
    fun playEndAudio() {
        listener?.onEndAudioStart()
        val end = adDetail?.data?.helpRead?.endAudio ?: ""

        if (!TextUtils.isEmpty(end)) {
            AudioPlayer.instance.playUrl(end,object : MediaPlayer.OnCompletionListener{
                override fun onCompletion(p0: MediaPlayer?) {
                    adDetail?.let {
                        listener?.onEndAudioComplete(it)
                    }
                }
            })
        } else {
            // With no end audio the completion callback fires at once, but only if adDetail is
            // set.
            adDetail?.let {
                listener?.onEndAudioComplete(it)
            }
        }
    }

    companion object {
        //播放标语音频
        fun playSloganAudio(helper :ReadHelper) {
            helper.listener?.onSloganStart()

            helper.adDetail?.let {
                // Missing help-read data returns here after onSloganStart was already sent, so
                // nothing plays.
                val helpRead = it.data?.helpRead?:return
                AudioPlayer.instance.playUrlWithListeners(helpRead.sloganAudio,
                        HelpReadCompletionListener(helpRead,helper),
                        HelpReadPreparedListener(helpRead,helper))
            }
        }
    }
}
