/*
 * Prepares a MediaPlayer asynchronously from a URL and, acting as its own prepared listener,
 * starts playback as soon as preparation completes.
 */
package com.lansalix.ad.replacelib.support

import android.media.MediaPlayer

class MediaPlayerHelper : MediaPlayer.OnPreparedListener {

    companion object {
        @Volatile
        var instance: MediaPlayerHelper? = null
    }

    override fun onPrepared(mp: MediaPlayer?) {
        if (mp?.isPlaying == false) {
            mp.start()
        }
    }

    fun prepareSource(mediaPlayer: MediaPlayer?, url: String, listener: MediaPlayer.OnCompletionListener?) {
        // A blank URL leaves the player untouched.
        if (url.isBlank()) return
        mediaPlayer?.setOnPreparedListener(this)
        mediaPlayer?.setOnCompletionListener(listener)
        // reset returns the player to idle, so setDataSource is legal even on a player that was
        // used before.
        mediaPlayer?.reset()
        mediaPlayer?.setDataSource(url)
        mediaPlayer?.prepareAsync()
    }
}
