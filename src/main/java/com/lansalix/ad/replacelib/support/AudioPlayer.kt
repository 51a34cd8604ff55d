/*
 * Plays one audio URL at a time through a single lazily created MediaPlayer shared by all callers.
 * Each play call swaps the listeners, resets the player, sets the new source and prepares
 * asynchronously, so a new URL replaces whatever was loaded before. playUrl relies on this
 * object's onPrepared to start playback, whereas playUrlWithListeners leaves starting to the
 * caller's listener.
 */
package com.lansalix.ad.replacelib.support

import android.media.MediaPlayer

/**
 * 辅读的播放工具
 */
internal class AudioPlayer : MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    companion object {
        val instance : AudioPlayer by lazy {
            AudioPlayer()
        }
    }

    internal var player :MediaPlayer? = null

    /**
     * Starts the shared player once prepared, unless it is already playing.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        player?.let {
            if (!it.isPlaying) it.start()
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
    }

    fun playUrlWithListeners(url :String,completionListener: MediaPlayer.OnCompletionListener?,preparedListener: MediaPlayer.OnPreparedListener?) {
        // A blank URL returns without touching the player, so the earlier listeners and playback
        // stay as they were.
        if (url.isBlank()) return

        if (player == null) {
            player = MediaPlayer().apply {
                setOnPreparedListener(this@AudioPlayer)
                setOnCompletionListener(this@AudioPlayer)
            }
        }

        player?.apply {
            setOnCompletionListener(completionListener)
            setOnPreparedListener(preparedListener)
            // reset() puts the player back into the idle state that setDataSource needs, so a
            // player that is playing or prepared can be reused.
            reset()
            setDataSource(url)
            prepareAsync()
        }
    }

    fun playUrl(url :String,completionListener: MediaPlayer.OnCompletionListener?) {
        if (url.isBlank()) return

        if (player == null) {
            player = MediaPlayer().apply {
                setOnPreparedListener(this@AudioPlayer)
                setOnCompletionListener(this@AudioPlayer)
                setOnInfoListener(AudioPlayerInfoListener)
                setOnErrorListener(AudioPlayerErrorListener)
            }
        }

        // The completion listener is replaced here and the prepared listener is restored to the
        // default that starts playback. Info and error listeners exist only if
        // this method created the player.
        player?.apply {
            setOnCompletionListener(completionListener)
            setOnPreparedListener(this@AudioPlayer)
            reset()
            setDataSource(url)
            prepareAsync()
        }
    }
}
