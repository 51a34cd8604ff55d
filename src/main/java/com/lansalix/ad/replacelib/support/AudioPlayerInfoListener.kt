package com.lansalix.ad.replacelib.support

import android.media.MediaPlayer

object AudioPlayerInfoListener : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int) = false
}
