package com.lansalix.ad.replacelib.support

import android.media.MediaPlayer

object AudioPlayerErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int) = true
}
