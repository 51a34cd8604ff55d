package com.lansalix.ad.replacelib.support

import android.media.MediaPlayer

// 辅读：标语播完后播放广告音频的结束音
class PlaybackCallback(val helper: ReadHelper) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        helper.playEndAudio()
    }
}
