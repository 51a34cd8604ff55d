/*
 * Decides what plays after each clip in the help-read audio flow. The slogan plays again while
 * ReadHelper.playCount is within the slogan play count, then the ad audio plays if it has a URL,
 * and otherwise the end audio plays.
 */
package com.lansalix.ad.replacelib.support

import android.media.MediaPlayer
import android.text.TextUtils
import com.lansalix.ad.bean.response.HelpReadBean
import com.lansalix.ad.bean.response.SingleAdDetailBean

class HelpReadCompletionListener(
    private val helpRead: HelpReadBean,
    private val controller: ReadHelper
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        val helper = controller
        // The comparison is <=, so a playCount equal to sloganPlayNum still replays the slogan.
        if (helper.playCount <= helpRead.sloganPlayNum) {
            ReadHelper.playSloganAudio(helper)
        } else {
            // A missing ad detail, help-read block or audio URL all become an empty string, which
            // leads to the end audio.
            val url = helper.adDetail?.data?.helpRead?.advertiseAudio ?: ""
            if (TextUtils.isEmpty(url)) {
                helper.playEndAudio()
            } else {
                AudioPlayer.instance
                    .playUrl(url, PlaybackCallback(helper))
            }
        }
    }
}
