/*
 * Supplies a new MediaPlayer each time it is invoked.
 */
package com.lansalix.ad.ui.activity

import android.media.MediaPlayer

internal object MediaPlayerFactory : () -> MediaPlayer {
  override fun invoke(): MediaPlayer {
    return MediaPlayer()
  }
}
