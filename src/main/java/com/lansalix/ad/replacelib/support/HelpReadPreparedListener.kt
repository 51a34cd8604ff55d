/*
 * Starts the slogan once prepared and counts the play; the duration callback fires only while
 * ReadHelper.playCount is at most sloganPlayNum, using the configured duration when it is positive
 * and the player's otherwise.
 */
package com.lansalix.ad.replacelib.support

import android.media.MediaPlayer
import com.lansalix.ad.bean.response.HelpReadBean

internal class HelpReadPreparedListener(private val helpRead: HelpReadBean, private val helper: ReadHelper) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        if (helper.playCount <= helpRead.sloganPlayNum) {
            val duration = if (helpRead.sloganAudioDuration > 0) helpRead.sloganAudioDuration else mp.duration.toLong()
            helper.listener?.onSloganDuration(duration)
        }
        mp.start()
        helper.playCount++
    }
}
